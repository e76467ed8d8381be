/*
 * Shows the subscription screen and links its view model to billing. In onCreate, each of three
 * view-model button events gets its own action: going back, starting the purchase flow with stored
 * SKU details, or showing an info dialog. The layout is then bound to the view model. Finally, the
 * view model's previous billing-state subscription is replaced by a new one that feeds combined
 * purchase, price and status values into a consumer on the main thread.
 */
package com.welvovo.rallelor.presentation.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.rallelor.player.R
import app.di.activity.SuscriptionActivityBase
import app.billing.InAppBillingModel
import app.rallelor.databinding.DialogInfoBinding
import app.rallelor.databinding.ActivitySuscriptionBinding
import app.player.view.PickerNavigator
import app.player.view.dialog.CancelDismissListener
import app.presentation.actions.SuscriptionLoadAction
import app.presentation.actions.SuscriptionStateConsumer
import app.ui.ViewUtils
import com.android.billingclient.api.BillingFlowParams
import com.welvovo.rallelor.presentation.viewmodels.SuscriptionViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SuscriptionActivity : SuscriptionActivityBase() {
    @Inject
    lateinit var navigator: PickerNavigator
    /**
     * Holds the SKU details and billing client used when the auto-renew button starts a purchase.
     */
    @Inject
    lateinit var inAppModel: InAppBillingModel

    private val viewModel: SuscriptionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.observeEvent(this, viewModel.primaryButtonEvent) {
            onBackPressed()
        }
        ViewUtils.observeEvent(this, viewModel.autoRenewButtonEvent) {
            val model = inAppModel
            val details = model.skuDetails
            // If no SKU details have been loaded yet, the tap does nothing.
            if (details != null) {
                val params = BillingFlowParams.newBuilder().setSkuDetails(details).build()
                model.billingClient.launchBillingFlow(this@SuscriptionActivity, params)
            }
        }
        ViewUtils.observeEvent(this, viewModel.secondaryButtonEvent) {
            val message = getString(R.string.suscriptions_pro_unavailable)
            // Info dialog that completes the Single when it is closed or cancelled
            Single.create<Boolean> { emitter ->
                val dialogBinding = ViewUtils.inflateDialogBinding(this@SuscriptionActivity, R.layout.dialog_info) as DialogInfoBinding
                dialogBinding.image.contentDescription = message
                dialogBinding.titleView.text = message
                dialogBinding.executePendingBindings()
                val builder = AlertDialog.Builder(this@SuscriptionActivity)
                builder.setView(dialogBinding.root)
                builder.setOnDismissListener(CancelDismissListener(emitter))
                val dialog = builder.show()
                ViewUtils.fitDialogWidth(dialog, dialogBinding.root)
                dialogBinding.okButton.setOnClickListener {
                    // A Single emits only its first result, so the dismiss listener firing after
                    // this call cannot change the value.
                    emitter.onSuccess(true)
                    dialog.dismiss()
                }
                dialogBinding.closeButton.setOnClickListener {
                    emitter.onSuccess(false)
                    dialog.dismiss()
                }
            }.subscribe()
        }
        val binding = DataBindingUtil.setContentView<ActivitySuscriptionBinding>(this, R.layout.activity_suscription)
        binding.viewModel = viewModel
        // Lets the layout's bound view-model values follow this activity's lifecycle.
        binding.lifecycleOwner = this@SuscriptionActivity
        binding.executePendingBindings()
        // Re-subscribe the view model to the purchase state of the in-app model
        val model = viewModel
        // viewModels() keeps the view model across recreation, so the old subscription is disposed
        // first to keep one consumer attached.
        model.disposable.dispose()
        val inApp = model.billing
        // combineLatest emits only after all three streams have emitted, then again whenever any
        // one of them changes.
        model.disposable = Observables.combineLatest(inApp.proPurchased, inApp.proPrice, inApp.proStatus)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SuscriptionStateConsumer(model))
        ViewUtils.runIfNotSet(model.isLoading, SuscriptionLoadAction(model))
    }

    companion object
}
