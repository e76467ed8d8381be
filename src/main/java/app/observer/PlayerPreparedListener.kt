/*
 * Shared listener that starts a MediaPlayer as soon as it finishes preparing.
 */
package app.observer

import android.media.MediaPlayer

object PlayerPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        mediaPlayer.start()
    }
}
