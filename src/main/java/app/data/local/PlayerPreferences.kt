/*
 * Exposes a crossfade on/off flag backed by SharedPreferences.
 */
package app.data.local

import android.content.SharedPreferences

class PlayerPreferences(
    val prefs: SharedPreferences
) {

    /**
     * Reads false until first set; the setter saves with apply(), which writes to disk
     * asynchronously.
     */
    var isCrossfadeEnabled: Boolean
        get() = prefs.getBoolean("player_crossfade", false)
        set(value) = prefs.edit().putBoolean("player_crossfade", value).apply()

    companion object
}
