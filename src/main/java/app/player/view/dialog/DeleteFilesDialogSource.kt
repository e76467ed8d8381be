package app.player.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import app.rallelor.databinding.ProfileButtonsBinding
import app.rallelor.player.R
import app.ui.ViewUtils
import g.b.c.d
import i.a.o_2
import i.a.q_2
import i.a.w.e.f.a.a_2

/**
 * Emits true only from deleteButton. cancelButton, confirmButton and any dismissal all emit false.
 */
class DeleteFilesDialogSource<T>(
    private val context: Context,
    private val permanently: Boolean,
    private val count: Int
) : q_2<Boolean> {
    override fun a(emitter: o_2<Boolean>) {
        with(ViewUtils.inflateDialogBinding(context, R.layout.dialog_confirm_delete_files) as ProfileButtonsBinding) {
            // count is passed twice, once to pick the plural form and once as the format argument.
            // For example, 3 selects the plural form for 3 and prints 3.
            statusText.text = if (permanently) context.resources.getQuantityString(R.plurals.dialog_confirm_delete_files_permanently_title, count, count)
            else context.resources.getQuantityString(R.plurals.dialog_confirm_delete_files_title, count, count)
            // The extra hint appears only for permanent deletion.
            hintText.visibility = if (permanently) View.VISIBLE else View.GONE
            deleteButton.setText(
                    if (permanently) R.string.dialog_confirm_delete_files_permanently_button
                    else R.string.dialog_confirm_delete_files_button)
            p()

            with(d.a(context)) {
                a.j = q
                a.f = ConfirmDismissListener(emitter)
                val dialog = c()
                ViewUtils.fitDialogWidth(dialog, q)
                // Flag 0 accepts, and flags 1 and 2 both decline. Only these three flags are ever
                // constructed.
                val clickListener = ConfirmClickListener(0, emitter, dialog)
                deleteButton.setOnClickListener(clickListener)
                cancelButton.setOnClickListener(ConfirmClickListener(1, emitter, dialog))
                confirmButton.setOnClickListener(ConfirmClickListener(2, emitter, dialog))
            }
        }
    }

    private class ConfirmDismissListener(
        private val emitter: o_2<Boolean>
    ) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) = (emitter as a_2).a(false)
    }

    private class ConfirmClickListener(
        private val flag: Int,
        private val emitter: o_2<Boolean>,
        private val dialog: d
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Each branch emits before dismiss(), so the click result comes before the false sent
            // by the dismiss listener.
            when (flag) {
                0 -> {
                    (emitter as a_2).a(true)
                    dialog.dismiss()
                }
                1 -> {
                    (emitter as a_2).a(false)
                    dialog.dismiss()
                }
                2 -> {
                    (emitter as a_2).a(false)
                    dialog.dismiss()
                }
                else -> throw KotlinNullPointerException()
            }
        }
    }
}
