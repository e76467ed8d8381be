/*
 * Base activity that keeps the screen on while it is shown, picks the light or dark app theme from
 * the light_theme preference (dark when unset), and treats the toolbar home button as a back
 * press.
 */
package app.di.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.data.local.SettingsPreferences
import app.rallelor.player.R

@SuppressLint("Registered")
open class BaseThemedActivity : AppCompatActivity() {
    /**
     * Must be assigned before onCreate runs, because onCreate reads its preferences and an
     * unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var uiConfig: SettingsPreferences
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (uiConfig.prefs.getBoolean("light_theme", false)) {
            setTheme(R.style.AppTheme_Light)
        } else {
            setTheme(R.style.AppTheme_Dark)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow is consumed here as a back press; every other item goes to the superclass.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun onError(throwable: Throwable?) {}
}
