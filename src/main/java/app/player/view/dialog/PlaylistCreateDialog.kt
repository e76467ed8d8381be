/*
 * Builds a playlist-name dialog for a Maybe on subscribe and wires its views. A watcher keeps
 * saveButton disabled and dimmed while the text is blank. The save listener emits the name
 * together with userCheckBox's state, and closeButton only dismisses. Because save dismisses right
 * after emitting, the Maybe ends either in success or, for close, back or outside taps, in
 * completion with no value.
 */
package app.player.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.rallelor.databinding.DialogPlaylistCreateBinding
import app.rallelor.player.R
import app.ui.ViewUtils
import androidx.appcompat.app.AlertDialog
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/**
 * On save, sends the trimmed name paired with forUsers through onSuccess. Any dismissal calls onComplete().
 */
class PlaylistCreateDialog(private val context: Context) : MaybeOnSubscribe<Pair<String, Boolean>> {
    override fun subscribe(emitter: MaybeEmitter<Pair<String, Boolean>>) {
        val binding = ViewUtils.inflateDialogBinding(context, R.layout.dialog_playlist_create) as DialogPlaylistCreateBinding
        binding.executePendingBindings()

        with(AlertDialog.Builder(context)) {
            setView(binding.root)
            setOnDismissListener(CreateDismissListener(emitter))
            val dialog = show()
            ViewUtils.fitDialogWidth(dialog, binding.root)
            // The watcher is added before the setText below, so that call runs afterTextChanged
            // and saveButton starts disabled at alpha 0.4.
            binding.editText.addTextChangedListener(CreateNameWatcher(binding))
            binding.saveButton.setOnClickListener(CreateClickListener(binding, emitter, dialog))
            binding.closeButton.setOnClickListener(CancelClickListener(dialog))
            binding.editText.setText("")
        }
    }

    private class CreateDismissListener(
        private val emitter: MaybeEmitter<Pair<String, Boolean>>
    ) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) = emitter.onComplete()
    }

    private class CreateNameWatcher(private val editBinding: DialogPlaylistCreateBinding) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // isNullOrBlank treats whitespace-only input such as "  " as empty, which matches the
            // trim in the save listener.
            val empty = s.isNullOrBlank()
            editBinding.saveButton.isEnabled = !empty
            editBinding.saveButton.alpha = if (empty) 0.4f else 1f
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    private class CreateClickListener(
        private val editBinding: DialogPlaylistCreateBinding,
        private val emitter: MaybeEmitter<Pair<String, Boolean>>,
        private val dialog: AlertDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val name = editBinding.editText.text.toString().trim()
            // This checks the name on every click even though the button is disabled for blank
            // text; for " My list " the emitted name is "My list".
            if (name.isNotEmpty()) {
                val forUsers = editBinding.userCheckBox.isChecked
                // After onSuccess the Maybe is finished, so the onComplete from the dismiss that
                // follows is ignored.
                emitter.onSuccess(name to forUsers)
                dialog.dismiss()
            }
        }
    }

    private class CancelClickListener(
        private val dialog: AlertDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) = dialog.dismiss()
    }
}
