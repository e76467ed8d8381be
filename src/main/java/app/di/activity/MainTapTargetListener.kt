/*
 * Handles a click on the main screen's tap-target highlight by turning it into an admin login
 * request on the view model's adminLoginSignal.
 */
package app.di.activity

import app.ui.ViewUtils
import com.getkeepsafe.taptargetview.TapTargetView
import com.welvovo.rallelor.presentation.activities.MainActivity

class MainTapTargetListener(private val mainActivity: MainActivity) : TapTargetView.Listener() {
    override fun onTargetClick(view: TapTargetView) {
        // Dismiss the tap target first, then post the empty adminLoginSignal event.
        view.dismiss(true)
        ViewUtils.postEmptyValue(mainActivity.viewModel.adminLoginSignal)
    }
}
