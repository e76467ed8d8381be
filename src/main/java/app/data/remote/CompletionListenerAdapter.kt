/*
 * Adapts a Kotlin lambda to MediaPlayer.OnCompletionListener, forwarding each completed player to
 * it.
 */
package app.data.remote

import android.media.MediaPlayer

class CompletionListenerAdapter(private val listener: (MediaPlayer) -> Unit) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) {
        listener.invoke(player)
    }
}
