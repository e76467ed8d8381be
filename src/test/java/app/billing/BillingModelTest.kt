/*
 * Checks that InAppBillingModel offers and grants the pro subscription only as the shared
 * BillingClient.Store holds it. With no price it is not offered. With a price it is offered at
 * that exact text. An owned entry makes it purchased.
 */
package app.billing

import android.app.Application
import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * InAppBillingModel over the billing stand-in, whose store holds only what a test puts in it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingModelTest {
    @After
    fun tearDown() {
        // The store is static, so it is emptied after each test to keep its entries from leaking
        // into the next one.
        BillingClient.Store.prices.clear()
        BillingClient.Store.owned.clear()
    }

    @Test
    fun proIsOfferedAndOwnedOnlyAsTheStoreSays() {
        val unpaid = InAppBillingModel(RuntimeEnvironment.getApplication())
        assertFalse(unpaid.proStatus.value!! || unpaid.proPurchased.value!!)

        BillingClient.Store.prices["pro_subscription"] = "1.99 €"
        // A fresh model is built after each store change, and each model sees the store as it
        // stood at that moment.
        val offered = InAppBillingModel(RuntimeEnvironment.getApplication())
        assertTrue(offered.proStatus.value!!)
        assertEquals("1.99 €", offered.proPrice.value)
        assertFalse(offered.proPurchased.value!!)

        BillingClient.Store.owned.add("pro_subscription")
        assertTrue(InAppBillingModel(RuntimeEnvironment.getApplication()).proPurchased.value!!)
    }
}
