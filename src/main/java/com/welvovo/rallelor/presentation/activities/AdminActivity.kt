/*
 * Hosts the admin player screen: it binds AdminViewModel to the layout, turns the view model's
 * one-shot events into navigation through the injected PickerNavigator, and feeds slider moves and
 * picker results back into the view model's use cases. Back navigation, including the eject event,
 * waits for a switch-user confirmation.
 */
package com.welvovo.rallelor.presentation.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.di.activity.AdminActivityBase
import app.rallelor.player.R
import app.rallelor.databinding.ActivityAdminBinding
import app.player.view.PickerNavigator
import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.viewmodels.AdminViewModel
import com.welvovo.neumorphism.NeuSeekBar
import javax.inject.Inject

class AdminActivity : AdminActivityBase() {
    private val viewModel: AdminViewModel by viewModels()

    @Inject
    lateinit var navigator: PickerNavigator

    /**
     * Acts only on OK results with data for REQUEST_CODE_PICK_FILE. If the navigator returns an
     * id, that playlist is played; if getResultId yields null, the whole library is played
     * instead. Both run inside runWithLoading.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (navigator.isResultOk(resultCode) && data != null) {
            when (requestCode) {
                REQUEST_CODE_PICK_FILE -> {
                    navigator.getResultId(data)?.let { id ->
                        viewModel.runWithLoading(viewModel.playPlaylistUseCase.apply(id))
                    } ?: viewModel.runWithLoading(viewModel.playLibraryUseCase.apply(Unit))
                }
            }
        }
    }

    // Leaves the admin view only after the user confirms the switch.
    public override fun onBackPressed() {
        navigator.dialogs
            .switchUser(
                activity = this,
                title = getString(R.string.dialog_switch_user_view_title)
            )
            .subscribe { switchUser ->
                if (switchUser) super.onBackPressed()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewUtils.observeEvent(this, viewModel.openPlaylistsAction) { navigator.openProfile(this) }
        ViewUtils.observeEvent(this, viewModel.openSettingsAction) { navigator.openSettings(this) }
        ViewUtils.observeEvent(this, viewModel.openEventAction) {
            navigator.openConfigureEvent(this)
        }
        // Eject goes through onBackPressed, so it gets the same switch-user confirmation as the
        // back key.
        ViewUtils.observeEvent(this, viewModel.ejectAction) { onBackPressed() }

        DataBindingUtil.setContentView<ActivityAdminBinding>(this, R.layout.activity_admin).apply {
            setViewModel(this@AdminActivity.viewModel)
            // Seeking runs a use case inside runWithLoading, while volume changes below call
            // setVolume directly.
            playerControls.positionSlider.onProgressListener = NeuSeekBar.ProgressListener { position ->
                this@AdminActivity.viewModel.runWithLoading(this@AdminActivity.viewModel.seekUseCase.apply(position))
            }
            playerControls.volumeSlider.onProgressListener = NeuSeekBar.ProgressListener { position ->
                this@AdminActivity.viewModel.setVolume(position)
            }
            // The lifecycle owner lets bound LiveData update the views, and executePendingBindings
            // applies the first binding at once.
            lifecycleOwner = this@AdminActivity
            executePendingBindings()
        }

        // This runs after the observers and the binding exist, so refreshed state reaches the UI.
        viewModel.refresh()
    }

    companion object {
        const val REQUEST_CODE_PICK_FILE = 2
    }
}
