package app.observer

import app.player.view.ValueHolder

import g.o.r_2

class ObserverWithArg<T>(private val onEvent: (T) -> Unit) : r_2 {
    override fun c(event: Any?) {
        (event as ValueHolder<T>).getContentIfNotHandled()?.let {
            onEvent(it)
        }
    }
}
