package app.data.local

import android.content.SharedPreferences

class SettingsPreferences(val prefs: SharedPreferences) {

    companion object
}
