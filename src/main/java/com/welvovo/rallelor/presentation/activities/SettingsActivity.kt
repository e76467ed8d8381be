/*
 * Runs the settings screen. It turns one-shot view model events into navigation and builds one
 * vertical seek bar cell per equalizer band each time the band list changes. It also binds the
 * layout's position and volume sliders to the view model. Observers are registered first, the
 * content view is set next, and the view model is refreshed last.
 */
package com.welvovo.rallelor.presentation.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.ui.ViewUtils
import app.rallelor.databinding.ActivitySettingsBinding
import app.player.view.PickerNavigator
import app.di.activity.SettingsActivityBase
import app.rallelor.player.R
import com.welvovo.rallelor.presentation.viewmodels.SettingsViewModel
import com.welvovo.neumorphism.NeuSeekBar
import com.welvovo.neumorphism.NeuVerticalSeekBar
import java.text.NumberFormat
import javax.inject.Inject
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView

class SettingsActivity : SettingsActivityBase() {

    @Inject
    lateinit var navigator: PickerNavigator

    private val viewModel: SettingsViewModel by viewModels()

    // Keeps the scroll view from stealing the gesture while a band is being dragged
    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = View.OnTouchListener { v, event ->
        val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
        // DOWN, UP and MOVE return false so the seek bar still handles them; every other action,
        // such as a cancel, is consumed here and never reaches the seek bar.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                scrollView.requestDisallowInterceptTouchEvent(true)
                false
            }
            MotionEvent.ACTION_UP -> {
                // The seek bar still sees the release, so a tap sets the band.
                scrollView.requestDisallowInterceptTouchEvent(false)
                false
            }
            MotionEvent.ACTION_MOVE -> {
                scrollView.requestDisallowInterceptTouchEvent(true)
                false
            }
            else -> true
        }
    }

    /**
     * With zero minimum fraction digits, a whole value like 14.0 prints as "14", while fractions
     * keep the format's default maximum digits.
     */
    private val numberFormat = NumberFormat.getNumberInstance().apply {
        minimumFractionDigits = 0
    }

    /**
     * Holds one band so that each progress change sends that band's id paired with the new value
     * to the equalize use case, run through runWithLoading.
     */
    class EqualizerProgressListener(
        private val viewModel: SettingsViewModel,
        private val band: SettingsViewModel.SettingsItem
    ) : NeuVerticalSeekBar.ProgressListener {
        override fun onProgress(progress: Float) {
            viewModel.runWithLoading(viewModel.equalizeBand.apply(Pair(band.band.id, progress)))
        }
    }

    /**
     * LiveData only delivers while the activity is at least started, so the bands observer's
     * findViewById calls run after setContentView below has created the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewUtils.observeEvent(this, viewModel.navigateToProfile) {
            navigator.openProfile(this)
        }

        ViewUtils.observeEvent(this, viewModel.navigateToConfigureEvent) {
            startActivity(Intent(this, ConfigureEventActivity::class.java))
        }

        ViewUtils.observeEvent(this, viewModel.closeEvent) {
            onBackPressedDispatcher.onBackPressed()
        }

        ViewUtils.observeEvent(this, viewModel.themeChangedEvent) {
            val intent = Intent(this, MainActivity::class.java).apply {
                // CLEAR_TOP reuses a MainActivity already in the task and finishes everything
                // above it, including this screen.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(intent)
        }

        ViewUtils.observeEvent(this, viewModel.switchOneBlockedEvent) {
            val intent = Intent(this, SuscriptionActivity::class.java)
            startActivity(intent)
        }

        viewModel.bands.observe(this) { bands ->
            val equalizer_bands = findViewById<LinearLayout>(R.id.equalizer_bands)
            // Old seek bars lose their listeners before removal, so detached cells cannot keep
            // sending band changes to the view model.
            while (equalizer_bands.childCount > 0) {
                equalizer_bands.getChildAt(0).findViewById<NeuVerticalSeekBar>(R.id.seekbar).let { seekBar ->
                    seekBar.onProgressListener = null
                    seekBar.setOnTouchListener(null)
                }

                equalizer_bands.removeViewAt(0)
            }

            val inflater = LayoutInflater.from(this)
            bands.forEach { band ->
                val cell = inflater.inflate(
                        R.layout.activity_settings_equalizer_cell,
                        equalizer_bands,
                        false)

                cell.findViewById<NeuVerticalSeekBar>(R.id.seekbar).let { seekBar ->
                    seekBar.progress = band.value.get()
                    seekBar.onProgressListener = EqualizerProgressListener(viewModel, band)
                    seekBar.setOnTouchListener(touchListener)
                }

                cell.findViewById<TextView>(R.id.freqs).let { freqs ->
                    freqs.text = getString(R.string.settings_equalizer_freqs, formatFrequency(this, band.band.freqs?.first ?: 0), formatFrequency(this, band.band.freqs?.second ?: 0))
                }

                // The cell was inflated with attachToRoot false so it could be configured first;
                // adding it here gives it the parent's layout params.
                equalizer_bands.addView(cell)
            }
        }

        DataBindingUtil.setContentView<ActivitySettingsBinding>(this, R.layout.activity_settings).also {
            it.setViewModel(viewModel)
            it.includedAdminBinding.positionSlider.onProgressListener = NeuSeekBar.ProgressListener { b ->
                viewModel.runWithLoading(viewModel.seekUseCase.apply(b))
            }
            // Inside this lambda, it is the slider value, not the binding. Volume goes straight to
            // setVolume rather than through runWithLoading.
            it.includedAdminBinding.volumeSlider.onProgressListener = NeuSeekBar.ProgressListener {
                viewModel.setVolume(it)
            }
            // Without a lifecycle owner, LiveData-backed expressions in the layout would not
            // update; executePendingBindings applies the first values at once.
            it.lifecycleOwner = this
            it.executePendingBindings()
        }

        // Refresh runs after every observer is registered, so none of its results arrive
        // unobserved.
        viewModel.refresh()
    }

    companion object {

        /*
         * From milliherts to either hertz or kiloherts
         */
        fun formatFrequency(activity: SettingsActivity, frequency: Int): String {
            // Integer division truncates: 31500 gives n = 31 and prints "31", while 14000000 gives
            // n = 14000, which is over 1000, and prints "14k".
            val n = frequency / 1000
            // Exactly 1000 is not greater than 1000, so it prints "1000" and not "1k".
            return if (n > 1000) {
                "${activity.numberFormat.format(n / 1000.0)}k"
            } else {
                "${n}"
            }
        }
    }
}
