/*
 * Starts the app's other screens and passes a result back from the current one. Each open or pick
 * method builds an explicit Intent for one activity class. openFileDirPicker, openProfile and
 * showTutorial start their screen for a result, each with its own request code. finishWithResult
 * and getResultId work as a pair: the first stores an optional Long under KEY_RESULT and finishes,
 * and the second reads it back. isResultOk lets a caller check the result code it receives.
 */
package app.player.view

import android.app.Activity
import android.content.Intent
import app.player.view.dialog.DialogFlow
import app.player.view.dialog.PasswordDialog
import app.player.view.dialog.PlaylistFlow
import app.player.view.dialog.PlaylistRepository
import app.player.view.dialog.ProfileRouter
import app.player.view.dialog.SettingsBundle
import app.player.view.dialog.ValidationHelper
import com.welvovo.rallelor.presentation.activities.AdminActivity
import com.welvovo.rallelor.presentation.activities.ConfigureEventActivity
import com.welvovo.rallelor.presentation.activities.FileDirPickerActivity
import com.welvovo.rallelor.presentation.activities.SettingsActivity
import com.welvovo.rallelor.presentation.activities.TutorialActivity
import com.welvovo.rallelor.presentation.activities.UserSearchActivity
import com.welvovo.rallelor.presentation.activities.ProfileActivity

class PickerNavigator(
    val passwordDialog: PasswordDialog,
    private val settings: SettingsBundle,
    private val playlistStore: PlaylistRepository,
    private val fileStore: PlaylistFlow,
    private val profileStore: ProfileRouter,
    val dialogs: DialogFlow,
    private val userStore: ValidationHelper
) {

    /**
     * hasExtra is checked first, so a missing extra gives null rather than the 0 default, and only
     * a stored 0 comes back as 0.
     */
    fun getResultId(intent: Intent): Long? = if (intent.hasExtra(KEY_RESULT)) intent.getLongExtra(KEY_RESULT, 0) else null

    /**
     * RESULT_OK is set even when resultId is null; the caller then finds no extra and getResultId
     * gives null.
     */
    fun finishWithResult(activity: Activity, resultId: Long?) {
        with(Intent()) {
            resultId?.let { putExtra(KEY_RESULT, it) }
            activity.setResult(Activity.RESULT_OK, this)
            activity.finish()
        }
    }

    fun openFileDirPicker(activity: Activity, playlistId: Long?) = with(Intent(activity, FileDirPickerActivity::class.java)) {
        playlistId?.let { putExtra(KEY_PLAYLIST_ID, it) }
        activity.startActivityForResult(this, FILE_DIR_PICKER_REQ)
    }

    fun openProfile(activity: Activity) = activity.startActivityForResult(Intent(activity, ProfileActivity::class.java), PROFILES_REQ)

    fun isResultOk(resultCode: Int) = Activity.RESULT_OK == resultCode

    fun pickAdminPage(activity: Activity) = activity.startActivity(Intent(activity, AdminActivity::class.java))

    fun pickUserPage(activity: Activity) = activity.startActivity(Intent(activity, UserSearchActivity::class.java))

    fun showTutorial(activity: Activity) = activity.startActivityForResult(Intent(activity, TutorialActivity::class.java), TUTORIAL_REQ)

    fun openSettings(activity: Activity) = activity.startActivity(Intent(activity, SettingsActivity::class.java))

    fun openConfigureEvent(activity: Activity) = activity.startActivity(Intent(activity, ConfigureEventActivity::class.java))

    companion object {
        private const val KEY_RESULT = "result"
        private const val KEY_PLAYLIST_ID = "playlist_id"

        // The request codes are distinct so onActivityResult can tell which of the three started
        // screens returned.
        private const val FILE_DIR_PICKER_REQ = 1
        private const val PROFILES_REQ = 2
        private const val TUTORIAL_REQ = 3
    }
}
