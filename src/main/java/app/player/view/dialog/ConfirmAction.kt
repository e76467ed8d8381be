package app.player.view.dialog

import i.a.w.e.f.a.a_2

/**
 * Emits true before dismissing, so it comes ahead of any false from a dismiss listener.
 */
class ConfirmAction(private val capture: DialogCapture) : Function0<Unit> {
    override fun invoke() {
        (capture.emitter as a_2).a(true)
        capture.dialog.dismiss()
    }
}
