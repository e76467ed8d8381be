/*
 * Shows a delete-files confirmation dialog when the Single is subscribed, and emits true only when
 * deleteButton is pressed. permanently picks the plural title, the delete button label and whether
 * hintText is shown. count picks the plural form and fills its placeholder. Every other path emits
 * false: the cancel and confirm buttons, and any dismissal.
 */
package app.player.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import app.rallelor.databinding.DialogConfirmDeleteFilesBinding
import app.rallelor.player.R
import app.ui.ViewUtils
import androidx.appcompat.app.AlertDialog
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class DeleteFilesDialogSource(
    private val context: Context,
    private val permanently: Boolean,
    private val count: Int
) : SingleOnSubscribe<Boolean> {
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        with(ViewUtils.inflateDialogBinding(context, R.layout.dialog_confirm_delete_files) as DialogConfirmDeleteFilesBinding) {
            // count is passed twice, once to choose the plural form and once as the format
            // argument, so in English 3 selects the plural form and shows 3.
            statusText.text = if (permanently) context.resources.getQuantityString(R.plurals.dialog_confirm_delete_files_permanently_title, count, count)
            else context.resources.getQuantityString(R.plurals.dialog_confirm_delete_files_title, count, count)
            hintText.visibility = if (permanently) View.VISIBLE else View.GONE
            deleteButton.setText(
                    if (permanently) R.string.dialog_confirm_delete_files_permanently_button
                    else R.string.dialog_confirm_delete_files_button)
            executePendingBindings()

            with(AlertDialog.Builder(context)) {
                setView(root)
                // Set on the builder before show() so the created dialog carries it, and back
                // presses or outside taps also emit false.
                setOnDismissListener(ConfirmDismissListener(emitter))
                val dialog = show()
                ViewUtils.fitDialogWidth(dialog, root)
                // Once onSuccess has run, the Single drops the later false from the dismiss
                // listener, so a delete press still yields true.
                val clickListener = ConfirmClickListener(0, emitter, dialog)
                deleteButton.setOnClickListener(clickListener)
                cancelButton.setOnClickListener(ConfirmClickListener(1, emitter, dialog))
                confirmButton.setOnClickListener(ConfirmClickListener(2, emitter, dialog))
            }
        }
    }

    private class ConfirmDismissListener(
        private val emitter: SingleEmitter<Boolean>
    ) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) = emitter.onSuccess(false)
    }

    private class ConfirmClickListener(
        private val flag: Int,
        private val emitter: SingleEmitter<Boolean>,
        private val dialog: AlertDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (flag) {
                0 -> {
                    emitter.onSuccess(true)
                    dialog.dismiss()
                }
                1 -> {
                    emitter.onSuccess(false)
                    dialog.dismiss()
                }
                2 -> {
                    emitter.onSuccess(false)
                    dialog.dismiss()
                }
                else -> throw KotlinNullPointerException()
            }
        }
    }
}
