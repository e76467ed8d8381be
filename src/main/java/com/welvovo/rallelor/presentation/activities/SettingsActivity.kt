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
import app.main.common.databinding.SettingsFragmentBinding
import app.player.view.PickerNavigator
import app.di.activity.SettingsActivityBase
import app.rallelor.player.R
import com.welvovo.rallelor.presentation.viewmodels.SettingsViewModel
import com.welvovo.neumorphism.NeuSeekBar
import com.welvovo.neumorphism.NeuVerticalSeekBar
import java.text.NumberFormat
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_settings.*

class SettingsActivity : SettingsActivityBase() {

    @Inject
    lateinit var navigator: PickerNavigator

    private val viewModel: SettingsViewModel by viewModels()

    // Keeps the scroll view from stealing the gesture while a band is being dragged
    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = View.OnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false lets the seek bar still handle the event itself.
                scrollView.requestDisallowInterceptTouchEvent(true)
                false
            }
            MotionEvent.ACTION_UP -> {
                scrollView.requestDisallowInterceptTouchEvent(false)
                true
            }
            MotionEvent.ACTION_MOVE -> {
                scrollView.requestDisallowInterceptTouchEvent(true)
                false
            }
            else -> true
        }
    }

    private val numberFormat = NumberFormat.getNumberInstance().apply {
        // Whole values print without decimals, e.g. 2.0 as "2".
        minimumFractionDigits = 0
    }

    class EqualizerProgressListener(
        private val viewModel: SettingsViewModel,
        private val band: SettingsViewModel.SettingsItem
    ) : NeuVerticalSeekBar.ProgressListener {
        override fun onProgress(progress: Float) {
            viewModel.changeEqualizerProgress(band, progress)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewUtils.observeEvent(this, viewModel.navigateToProfile) {
            navigator.openProfile(this)
        }

        ViewUtils.observeEvent(this, viewModel.navigateToConfigureEvent) {
            startActivity(Intent(this, ConfigureEventActivity::class.java))
        }

        ViewUtils.observeEvent(this, viewModel.navigateBack) {
            onBackPressedDispatcher.onBackPressed()
        }

        ViewUtils.observeEvent(this, viewModel.navigateToMain) {
            val intent = Intent(this, MainActivity::class.java).apply {
                // If MainActivity is already in the task, the activities above it are finished.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(intent)
        }

        ViewUtils.observeEvent(this, viewModel.navigateToSubscription) {
            val intent = Intent(this, SuscriptionActivity::class.java)
            startActivity(intent)
        }

        // LiveData delivers only once the activity is started, so equalizer_bands exists here
        // although the content view is set further down. Each emission rebuilds every cell from
        // scratch.
        viewModel.equalizerBands.observe(this) { bands ->
            while (equalizer_bands.childCount > 0) {
                equalizer_bands.getChildAt(0).findViewById<NeuSeekBar>(R.id.seekbar).let { seekBar ->
                    seekBar.setOnProgressListener(null)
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
                    seekBar.progress = band.progress.get()
                    seekBar.setOnProgressListener(EqualizerProgressListener(viewModel, band))
                    seekBar.setOnTouchListener(touchListener)
                }

                cell.findViewById<TextView>(R.id.freqs).let { freqs ->
                    freqs.text = getString(R.string.settings_equalizer_freqs, formatFrequency(this, band.equalizerBand.frequencyRange.first), formatFrequency(this, band.equalizerBand.frequencyRange.second))
                }

                // The cell was inflated with attachToRoot false to get the parent's layout params,
                // so it is added only here.
                equalizer_bands.addView(cell)
            }
        }

        DataBindingUtil.setContentView<SettingsFragmentBinding>(this, R.layout.activity_settings).also {
            it.viewModel = viewModel
            it.includedAdminBinding.progressBalance.setOnProgressListener { b ->
                viewModel.subscribe(viewModel.changeBalance.execute(b))
            }
            it.includedAdminBinding.volumeSeekBar.setOnProgressListener {
                viewModel.setVolume(it)
            }
            // Without a lifecycle owner, LiveData used in the layout would not update the views.
            it.lifecycleOwner = this
            it.executePendingBindings()
        }

        viewModel.load()
    }

    companion object {

        /*
         * From milliherts to either hertz or kiloherts
         */
        fun formatFrequency(activity: SettingsActivity, frequency: Int): String {
            val n = frequency / 1000
            // The value is taken as millihertz and integer-divided to hertz first; above 1000 Hz
            // it is shown in kilohertz, e.g. 2500000 gives n = 2500 and "2.5k", while 1000000
            // gives n = 1000 and "1000".
            return if (n > 1000) {
                "${activity.numberFormat.format(n / 1000.0)}k"
            } else {
                "${n}"
            }
        }
    }
}
