package app.di.activity

import app.ui.ViewUtils
import com.getkeepsafe.taptargetview.TapTargetView
import com.welvovo.rallelor.presentation.activities.MainActivity

class MainDrawerListener(private val mainActivity: MainActivity) : TapTargetView.Listener() {
    override fun onTargetClick(view: TapTargetView) {
        // Dismiss the tap target first, then post the empty playSignal event.
        view.dismiss(true)
        ViewUtils.postEmptyValue(mainActivity.viewModel.playSignal)
    }
}
