/*
 * Robolectric tests of SuscriptionActivity and its plan views, with BillingClient.Store as the
 * only source of prices and purchases. Store is one object that lives for the whole run, so
 * emptyTheStore clears it after every test. Each test fills Store first and then calls open, which
 * stores the admin and builds the activity, so the first billing queries see that content. The
 * last test also builds ProfileActivity to show that an owned pro product lifts the playlist
 * limit.
 */
package com.welvovo.rallelor.presentation.activities

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.rallelor.databinding.ActivitySuscriptionBindingImpl
import app.rallelor.player.R
import com.android.billingclient.api.BillingClient
import com.welvovo.rallelor.presentation.views.PlanFeaturesView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The subscription screen over the billing stand-in, whose store holds only what a test puts in it. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun emptyTheStore() {
        // Without this clearing, a price, purchase or flow left by one test would change what the
        // next test sees.
        BillingClient.Store.prices.clear()
        BillingClient.Store.owned.clear()
        BillingClient.Store.launchedFlows.clear()
    }

    private fun open(): Pair<SuscriptionActivity, ActivitySuscriptionBindingImpl> {
        storeAdmin(app)
        val activity = Robolectric.buildActivity(SuscriptionActivity::class.java).setup().get()
        return activity to DataBindingUtil.findBinding(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    }

    private fun ActivitySuscriptionBindingImpl.status() = proStatus.text.toString()

    @Test
    fun theFreePlanShowsItsFeaturesAndBuysOnlyAKnownProduct() {
        val (activity, binding) = open()
        // The view tree is walked level by level: each level is the children of the previous
        // level's ViewGroups, and takeIf ends the sequence at the first empty level. flatten then
        // yields every view, and exactly one of them must be a PlanFeaturesView.
        val features = (binding.root as ViewGroup).let { root -> generateSequence(listOf<View>(root)) { level -> level.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() } }.flatten() }
            .filterIsInstance<PlanFeaturesView>().single()
        // There is one child per pro feature string.
        assertEquals(app.resources.getStringArray(R.array.suscriptions_pro_features).size, features.childCount)
        awaitValue { binding.status().takeIf { it == app.getString(R.string.suscriptions_using_free) } }
        // The second row must be both shown and laid out with a height.
        assertTrue(features.getChildAt(1).isShown && features.getChildAt(1).height > 0)
        // With no price in the store there is no product. So buying shows the unavailable dialog,
        // and no billing flow starts.
        tap(binding.secondaryButton)
        val info = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(app.getString(R.string.suscriptions_pro_unavailable), info.findViewById<TextView>(R.id.title).text.toString())
        tap(info.findViewById<View>(R.id.close))
        assertFalse(info.isShowing)
        assertTrue(BillingClient.Store.launchedFlows.isEmpty())
        // The primary button finishes the screen.
        tap(binding.primaryButton)
        awaitValue { activity.isFinishing.takeIf { it } }
    }

    @Test
    fun aKnownProductIsBoughtThroughTheStore() {
        // The price is put in before open, so the product query at start returns it and the
        // description shows 1.99 €.
        BillingClient.Store.prices["pro_subscription"] = "1.99 €"
        val (_, binding) = open()
        awaitValue { binding.descriptionView.text.toString().takeIf { it == app.getString(R.string.suscriptions_pro_pricing, "1.99 €") } }
        tap(binding.secondaryButton)
        // singleOrNull waits for exactly one launched flow.
        awaitValue { BillingClient.Store.launchedFlows.singleOrNull() }
    }

    @Test
    fun withProThePaidPlanShowsAndTheProfileHasNoLimit() {
        // An owned pro product makes queryPurchases report it as purchased, so the screen shows
        // the paid plan.
        BillingClient.Store.owned += "pro_subscription"
        val (_, binding) = open()
        awaitValue { binding.status().takeIf { it == app.getString(R.string.suscriptions_using_paid) } }
        // Three playlists plus the library make four items. At that count ProfileTest is sent to
        // SuscriptionActivity; with pro, save must open a dialog instead.
        repeat(3) { seedPlaylist(app, "list$it", emptyList()) }
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        awaitValue { profile.viewModel.items.value?.takeIf { it.size == 4 } }
        awaitValue { profile.viewModel.isLoading.value?.takeIf { !it } }
        profile.viewModel.save()
        awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
    }
}
