/*
 * Shows an edit dialog for an existing Playlist when the Maybe is subscribed, prefilled with its
 * name and forUsers flag. The name watcher enables neutralButton, the save action, only for
 * non-blank text. negativeButton reports a request with no name and a true second value, and
 * positiveButton only dismisses. Each emitting listener dismisses right after onSuccess, so the
 * dismiss listener's onComplete then has no effect.
 */
package app.player.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.model.Playlist
import app.rallelor.databinding.DialogPlaylistEditBinding
import app.rallelor.player.R
import app.ui.ViewUtils
import androidx.appcompat.app.AlertDialog
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/**
 * Save emits ((name, checkbox), false), negativeButton emits (null, true), and any dismissal calls
 * onComplete().
 */
class PlaylistEditDialog(
    private val context: Context,
    private val playlist: Playlist
) : MaybeOnSubscribe<Pair<Pair<String, Boolean>?, Boolean>> {
    override fun subscribe(emitter: MaybeEmitter<Pair<Pair<String, Boolean>?, Boolean>>) {
        // The binding@ label lets the nested builder scope pass the binding itself to the watcher
        // and save listener, since this there means the builder.
        with(ViewUtils.inflateDialogBinding(context, R.layout.dialog_playlist_edit) as DialogPlaylistEditBinding) binding@{
            messageText.text = context.getString(R.string.profile_edit_title, playlist.name)
            executePendingBindings()

            with(AlertDialog.Builder(context)) {
                setView(root)
                setOnDismissListener(EditDismissListener(emitter))
                val dialog = show()
                ViewUtils.fitDialogWidth(dialog, root)
                // Added before the setText below, so prefilling the name runs the watcher and sets
                // neutralButton's state from playlist.name.
                inputField.addTextChangedListener(EditNameWatcher(this@binding))
                negativeButton.setOnClickListener(ClearClickListener(emitter, dialog))
                neutralButton.setOnClickListener(SaveClickListener(this@binding, emitter, dialog))
                positiveButton.setOnClickListener(EditCancelListener(dialog))
                inputField.setText(playlist.name)
                confirmCheckBox.isChecked = playlist.forUsers
            }
        }
    }

    private class EditDismissListener(
        private val emitter: MaybeEmitter<Pair<Pair<String, Boolean>?, Boolean>>
    ) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) = emitter.onComplete()
    }

    private class EditNameWatcher(private val binding: DialogPlaylistEditBinding) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val empty = s.isNullOrBlank()
            binding.neutralButton.isEnabled = !empty
            binding.neutralButton.alpha = if (empty) 0.4f else 1f
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    private class ClearClickListener(
        private val emitter: MaybeEmitter<Pair<Pair<String, Boolean>?, Boolean>>,
        private val dialog: AlertDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // The first element is null here, so subscribers must check the Boolean before reading
            // a name.
            emitter.onSuccess(null to true)
            dialog.dismiss()
        }
    }

    private class SaveClickListener(
        private val binding: DialogPlaylistEditBinding,
        private val emitter: MaybeEmitter<Pair<Pair<String, Boolean>?, Boolean>>,
        private val dialog: AlertDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Trimmed to match the watcher's blank check, so a whitespace-only name emits nothing.
            val name = binding.inputField.text.toString().trim()
            if (name.isNotEmpty()) {
                // Infix to is left-associative, so name to checked to false builds ((name,
                // checked), false), for example (("Rock", true), false).
                emitter.onSuccess(name to binding.confirmCheckBox.isChecked to false)
                dialog.dismiss()
            }
        }
    }

    private class EditCancelListener(
        private val dialog: AlertDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) = dialog.dismiss()
    }
}
