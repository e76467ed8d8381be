/*
 * Runs a no-argument action when a TrueState event yields unhandled content; any other event type
 * fails the cast.
 */
package app.observer

import app.player.view.TrueState

import androidx.lifecycle.Observer

class ObserverWithAction<T>(private val onEvent: () -> Unit) : Observer<Any?> {
    override fun onChanged(event: Any?) {
        (event as TrueState).getContentIfNotHandled()?.let {
            onEvent()
        }
    }
}
