package app.player.view.dialog

import android.content.DialogInterface
import i.a.o_2
import i.a.w.e.f.a.a_2

/**
 * Every dismissal emits false, so closing the dialog without a choice reads as a refusal.
 */
class CancelDismissListener(
    private val emitter: o_2<Boolean>
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        (emitter as a_2).a(false)
    }
}
