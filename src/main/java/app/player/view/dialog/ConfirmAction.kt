/*
 * Emits true to the capture's emitter, then dismisses its dialog.
 */
package app.player.view.dialog


class ConfirmAction(private val capture: DialogCapture) : Function0<Unit> {
    override fun invoke() {
        capture.emitter.onSuccess(true)
        capture.dialog.dismiss()
    }
}
