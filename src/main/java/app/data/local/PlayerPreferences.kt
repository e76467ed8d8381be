package app.data.local

import android.content.SharedPreferences

class PlayerPreferences(
    private val prefs: SharedPreferences
) {

    /**
     * Crossfade stays off unless the key has been stored as true.
     */
    fun isCrossfadeEnabled(): Boolean =
        prefs.getBoolean("player_crossfade", false)

    companion object
}
