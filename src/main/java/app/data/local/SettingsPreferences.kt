/*
 * Holds a SharedPreferences instance, exposed to Java as a plain field.
 */
package app.data.local

import android.content.SharedPreferences

class SettingsPreferences(@JvmField val prefs: SharedPreferences) {

    companion object
}
