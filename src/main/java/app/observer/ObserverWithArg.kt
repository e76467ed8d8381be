/*
 * Passes the content of a ValueHolder event to the callback, but only when getContentIfNotHandled
 * returns non-null.
 */
package app.observer

import app.player.view.ValueHolder

import androidx.lifecycle.Observer

class ObserverWithArg<T>(private val onEvent: (T) -> Unit) : Observer<Any?> {
    override fun onChanged(event: Any?) {
        (event as ValueHolder<T>).getContentIfNotHandled()?.let {
            onEvent(it)
        }
    }
}
