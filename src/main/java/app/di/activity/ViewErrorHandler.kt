/*
 * Passes each Throwable it is invoked with to the activity's onError.
 */
package app.di.activity

import android.view.View

class ViewErrorHandler(private val activity: BaseThemedActivity, private val view: View) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        activity.onError(it)
    }
}
