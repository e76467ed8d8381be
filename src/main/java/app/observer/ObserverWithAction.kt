package app.observer

import app.player.view.TrueState

import g.o.r_2

class ObserverWithAction<T>(private val onEvent: () -> Unit) : r_2 {
    override fun c(event: Any?) {
        (event as TrueState).getContentIfNotHandled()?.let {
            onEvent()
        }
    }
}
