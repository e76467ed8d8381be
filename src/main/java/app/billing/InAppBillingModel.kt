/*
 * Connects to Google Play Billing as soon as it is built and publishes the pro subscription state
 * through three BehaviorSubjects, seeded with defaults so new subscribers always get a value. Once
 * setup succeeds, owned subscriptions are read and passed to processPurchases, then the
 * pro_subscription details are requested and, when found, its price is emitted and proStatus turns
 * true. Later purchase changes arrive through onPurchasesUpdated, which goes through the same
 * processPurchases path to acknowledge new purchases and re-emit proPurchased.
 */
package app.billing

import android.content.Context
import android.util.Log
import app.ui.ViewUtils

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.acknowledgePurchase

import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InAppBillingModel(context: Context) : PurchasesUpdatedListener {
    /**
     * Ids sent in the details query; the lookup below and the ownership check in processPurchases
     * compare against the literal separately, so a renamed id must change in all three places.
     */
    private val skuList = listOf(
            "pro_subscription"
    )
    /**
     * False until details for pro_subscription load, then true; no shown path sets it back to
     * false.
     */
    val proStatus = BehaviorSubject.create<Boolean>()
    /**
     * Empty string until the store price arrives.
     */
    val proPrice = BehaviorSubject.create<String>()
    /**
     * Exposed as a plain field so Java callers can reach it without a getter.
     */
    @JvmField
    val proPurchased = BehaviorSubject.create<Boolean>()
    /**
     * Stays null if the details query fails or returns no matching id.
     */
    var skuDetails: SkuDetails? = null
    var billingClient: BillingClient

    init {
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
        // Defaults go out before the connection starts, so observers never wait on the network for
        // a first value.
        proStatus.onNext(false)
        proPurchased.onNext(false)
        proPrice.onNext("")
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // On a failed setup only a log is written; all subjects keep their defaults.
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    Log.e(
                            ViewUtils.getClassName(this), "onBillingSetupFinished with error: ${result.responseCode}"
                    )
                } else {
                    ViewUtils.getClassName(this)
                    // Synchronous read of subscriptions the client already knows about, possible
                    // only once setup has finished.
                    val result = billingClient.queryPurchases(
                            BillingClient.SkuType.SUBS
                    )
                    if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        Log.e(
                                ViewUtils.getClassName(this),
                                "Error querying for purchases:$result"
                        )
                    } else {
                        // Ownership is published before the price request, so proPurchased can
                        // update while proPrice is still empty.
                        processPurchases(result.purchasesList)
                        billingClient.querySkuDetailsAsync(
                                SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.SUBS).build(),
                                SkuDetailsResponseListener { result, skuDetailsList ->
                                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                                        // A null list or no matching id leaves this null, the
                                        // apply block is skipped and proStatus stays false.
                                        skuDetails =
                                                skuDetailsList?.firstOrNull { it -> it.sku == "pro_subscription" }
                                        skuDetails?.apply {
                                            sku
                                            price
                                            ViewUtils.getClassName(this)
                                            proPrice.onNext(price)
                                            // Emitted after the price, so a true status always
                                            // comes with a price already published.
                                            proStatus.onNext(true)
                                        }

                                    }

                                }
                        )
                    }


                }
            }

            override fun onBillingServiceDisconnected() {
                ViewUtils.getClassName(this)
            }
        })
    }

    /**
     * The response code is not checked; a null list reaches processPurchases and makes it emit
     * false.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        processPurchases(purchases)
    }

    private fun processPurchases(purchases: List<Purchase>?) {
        val purchasesText = "Purchases $purchases"
        ViewUtils.getClassName(this@InAppBillingModel)
        if (purchases != null) {
            for (purchase in purchases) {
                // Only completed purchases that are not yet acknowledged get acknowledged
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED
                        || purchase.isAcknowledged
                ) {
                    continue
                }
                // Built inside the coroutine, after the loop has moved on.
                val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                // acknowledgePurchase is the suspending extension, so it needs a coroutine;
                // GlobalScope ties the call to no screen or object lifetime.
                GlobalScope.launch(Dispatchers.IO) {
                    billingClient.acknowledgePurchase(params.build())
                }
            }
        }
        // True if any purchase of pro_subscription is PURCHASED, acknowledged or not; a list
        // holding only a PENDING one gives false, and so does a null list.
        val hasPro = purchases?.firstOrNull { p ->
            "pro_subscription" == p.sku
                    && p.purchaseState == Purchase.PurchaseState.PURCHASED
        } != null
        ViewUtils.getClassName(this@InAppBillingModel)
        // Emitted on every call, even when the value is unchanged.
        proPurchased.onNext(hasPro)
    }

    companion object
}
