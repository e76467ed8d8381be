package app.data.local

import android.content.SharedPreferences

class SettingsPreferences(private val prefs: SharedPreferences) {

    companion object
}
