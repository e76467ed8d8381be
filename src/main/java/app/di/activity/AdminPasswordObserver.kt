/*
 * Reacts to a Boolean from an Rx stream by posting an empty value to the main view model's
 * adminAccessSignal when the value is true.
 */
package app.di.activity

import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.activities.MainActivity
import io.reactivex.functions.Consumer

class AdminPasswordObserver(private val activity: MainActivity) : Consumer<Any> {
    override fun accept(o: Any) {
        // A non-Boolean payload throws; false is ignored.
        if (o as Boolean) {
            ViewUtils.postEmptyValue(activity.viewModel.adminAccessSignal)
        }
    }
}
