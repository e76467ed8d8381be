package app.player.view.dialog

import android.app.Activity
import io.reactivex.Single

/**
 * The confirmation dialogs the screens ask through the navigator.
 */
class DialogFlow {
    /**
     * True only when the user confirms the switch.
     */
    fun switchUser(activity: Activity, title: String): Single<Boolean> = Single.create(SwitchUserDialogSource(activity, title))
}
