/*
 * Shows a confirmation dialog naming userName, as both its title and its image content
 * description, when the Single is subscribed. Only okButton emits true; cancelButton, closeButton
 * and any dismissal emit false. DialogFlow.switchUser wraps it in Single.create, so each
 * subscription shows a new dialog.
 */
package app.player.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import app.rallelor.databinding.DialogSwitchUserViewBinding
import app.rallelor.player.R
import app.ui.ViewUtils
import androidx.appcompat.app.AlertDialog
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class SwitchUserDialogSource(
    private val context: Context,
    private val userName: String
) : SingleOnSubscribe<Boolean> {
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        with(ViewUtils.inflateDialogBinding(context, R.layout.dialog_switch_user_view) as DialogSwitchUserViewBinding) {
            imageView.contentDescription = userName
            titleView.text = userName
            executePendingBindings()

            with(AlertDialog.Builder(context)) {
                setView(root)
                // Set on the builder before show(), so back presses and outside taps on the
                // created dialog also emit false.
                setOnDismissListener(SwitchDismissListener(emitter))
                val dialog = show()
                ViewUtils.fitDialogWidth(dialog, root)
                val clickListener = SwitchClickListener(0, emitter, dialog)
                okButton.setOnClickListener(clickListener)
                cancelButton.setOnClickListener(SwitchClickListener(1, emitter, dialog))
                closeButton.setOnClickListener(SwitchClickListener(2, emitter, dialog))
            }
        }
    }

    private class SwitchDismissListener(
        private val emitter: SingleEmitter<Boolean>
    ) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) = emitter.onSuccess(false)
    }

    private class SwitchClickListener(
        private val flag: Int,
        private val emitter: SingleEmitter<Boolean>,
        private val dialog: AlertDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // The flag values come from subscribe: 0 for okButton, 1 for cancelButton and 2 for
            // closeButton.
            when (flag) {
                0 -> {
                    // The dismiss listener's false arrives after this success and is dropped by
                    // the Single, so an okButton press yields true.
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
