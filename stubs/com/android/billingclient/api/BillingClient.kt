// Stand-in for the Play Billing library (billing and billing-ktx, not served). No store is
// reached: the store below owns nothing and offers no product, so every answer is "unpaid",
// until a test's own call on BillingClient.Store puts a product or a purchase in it.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingResult(val responseCode: Int)

class SkuDetails(val sku: String, val price: String)

class Purchase(val sku: String, val purchaseToken: String) {
    val purchaseState: Int = PurchaseState.PURCHASED
    val isAcknowledged: Boolean get() = purchaseToken in BillingClient.Store.acknowledged

    object PurchaseState {
        const val PURCHASED = 1
    }

    class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>?)
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(result: BillingResult, skuDetailsList: List<SkuDetails>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected()
}

class SkuDetailsParams(val skus: List<String>, val type: String) {
    class Builder {
        private var skus = listOf<String>()
        private var type = ""
        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams(val skuDetails: SkuDetails?) {
    class Builder {
        private var details: SkuDetails? = null
        fun setSkuDetails(details: SkuDetails) = apply { this.details = details }
        fun build() = BillingFlowParams(details)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    /** The stand-in store: empty unless a test fills it. */
    object Store {
        val prices = mutableMapOf<String, String>()
        val owned = mutableSetOf<String>()
        internal val acknowledged = mutableSetOf<String>()
        /** The flows started by launchBillingFlow, newest last. */
        val launchedFlows = mutableListOf<BillingFlowParams>()
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object SkuType {
        const val SUBS = "subs"
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        /**
         * This does nothing, and build accepts a null listener; the library's build rejects a
         * missing listener and requires pending purchases to be enabled.
         */
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener)
    }

    fun startConnection(stateListener: BillingClientStateListener) {
        // It reports OK at once on the calling thread, while the library binds to the Play service
        // and reports later.
        stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    /**
     * type is ignored: every owned product is returned as purchased, whatever its kind.
     */
    fun queryPurchases(type: String) = Purchase.PurchasesResult(
        BillingResult(BillingResponseCode.OK),
        Store.owned.map { Purchase(it, "token-$it") }
    )

    fun querySkuDetailsAsync(params: SkuDetailsParams, responseListener: SkuDetailsResponseListener) {
        val details = params.skus.mapNotNull { sku -> Store.prices[sku]?.let { SkuDetails(sku, it) } }
        // It answers at once on the calling thread, and the params' type is not read.
        responseListener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), details)
    }

    /** No payment sheet exists here: the flow is recorded and the user is taken to cancel it. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        Store.launchedFlows.add(params)
        listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        return BillingResult(BillingResponseCode.OK)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    BillingClient.Store.acknowledged.add(params.purchaseToken)
    return BillingResult(BillingClient.BillingResponseCode.OK)
}
