package app.player.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import app.rallelor.databinding.ConfirmDialogBase
import app.rallelor.player.R
import app.ui.ViewUtils
import g.b.c.d
import i.a.o_2
import i.a.q_2
import i.a.w.e.f.a.a_2

/**
 * Emits true only from okButton. cancelButton, closeButton and any dismissal all emit false.
 */
class SwitchUserDialogSource<T>(
    private val context: Context,
    private val userName: String
) : q_2<Boolean> {
    override fun a(emitter: o_2<Boolean>) {
        with(ViewUtils.inflateDialogBinding(context, R.layout.dialog_switch_user_view) as ConfirmDialogBase) {
            // The name also serves as the image's accessibility description.
            imageView.contentDescription = userName
            titleView.text = userName
            p()

            with(d.a(context)) {
                a.j = q
                a.f = SwitchDismissListener(emitter)
                val dialog = c()
                ViewUtils.fitDialogWidth(dialog, q)
                // Flag 0 accepts, and flags 1 and 2 both decline. Only these three flags are ever
                // constructed.
                val clickListener = SwitchClickListener(0, emitter, dialog)
                okButton.setOnClickListener(clickListener)
                cancelButton.setOnClickListener(SwitchClickListener(1, emitter, dialog))
                closeButton.setOnClickListener(SwitchClickListener(2, emitter, dialog))
            }
        }
    }

    private class SwitchDismissListener(
        private val emitter: o_2<Boolean>
    ) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) = (emitter as a_2).a(false)
    }

    private class SwitchClickListener(
        private val flag: Int,
        private val emitter: o_2<Boolean>,
        private val dialog: d
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Each branch emits before dismiss(), so the click result comes before the false from
            // SwitchDismissListener.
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
