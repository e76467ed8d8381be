/*
 * Ends a Boolean Single with false whenever its dialog is dismissed.
 */
package app.player.view.dialog

import android.content.DialogInterface
import io.reactivex.SingleEmitter

class CancelDismissListener(
    private val emitter: SingleEmitter<Boolean>
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        emitter.onSuccess(false)
    }
}
