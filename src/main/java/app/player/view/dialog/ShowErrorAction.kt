/*
 * On any error, makes the capture binding's label visible and ignores the error itself.
 */
package app.player.view.dialog

import android.view.View

class ShowErrorAction(private val capture: DialogCapture) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        capture.binding.label.visibility = View.VISIBLE
    }
}
