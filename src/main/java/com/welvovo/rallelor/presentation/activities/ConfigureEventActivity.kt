/*
 * Lets the user name an event and pick one image, writing both into ConfigureEventViewModel and
 * re-running its validity check after each change. The EasyImage instance built in onCreate opens
 * the chooser on the pick event and later reads the returned result in onActivityResult, so
 * onCreate must run first. Close events leave through onBackPressed, and a stored title is written
 * into the edit_text field.
 */
package com.welvovo.rallelor.presentation.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.di.activity.ConfigureEventActivityBase
import app.rallelor.player.R
import app.rallelor.databinding.ActivityConfigureEventBinding
import app.presentation.actions.ConfigureEventSubscribeAction
import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.viewmodels.ConfigureEventViewModel
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

class ConfigureEventActivity : ConfigureEventActivityBase() {
    private val viewModel: ConfigureEventViewModel by viewModels()
    private lateinit var easyImage: EasyImage

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every activity result is passed to EasyImage, and only the picked-files callback is
        // overridden. It keeps the first file and does nothing on an empty array.
        easyImage.handleActivityResult(requestCode, resultCode, data, this, object : DefaultCallback() {

            override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                imageFiles.firstOrNull()?.file?.let { selectedFile ->
                    viewModel.selectedFile.setValue(selectedFile)
                    viewModel.updateValidity()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Single selection fits the callback, which reads only the first file.
        easyImage =
            EasyImage.Builder(applicationContext).allowMultiple(false).setChooserTitle("").build()

        ViewUtils.observeEvent(this, viewModel.closeEvent) { onBackPressed() }

        ViewUtils.observeValue(this, viewModel.storedTitle) { findViewById<EditText>(R.id.edit_text).setText(it) }
        ViewUtils.observeEvent(this, viewModel.pickImageEvent) {
            easyImage.openChooser(this)
        }

        DataBindingUtil.setContentView<ActivityConfigureEventBinding>(this, R.layout.activity_configure_event).apply {
            setViewModel(this@ConfigureEventActivity.viewModel)
            nameInput.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // A null Editable is stored as an empty string, so this path never writes
                        // null to nameText.
                        this@ConfigureEventActivity.viewModel.nameText.setValue(s?.toString() ?: "")
                        this@ConfigureEventActivity.viewModel.updateValidity()
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) = Unit

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) = Unit
                }
            )
            // The watcher is already attached, so this call fires afterTextChanged once and sets
            // nameText and the validity state before any typing.
            nameInput.setText("")
            lifecycleOwner = this@ConfigureEventActivity
            executePendingBindings()
        }

        // This is the last step, after the binding and listeners exist. The subscribe action gets
        // the same view model, and isLoading is passed to runIfNotSet.
        ViewUtils.runIfNotSet(viewModel.isLoading, ConfigureEventSubscribeAction(viewModel))
    }
}
