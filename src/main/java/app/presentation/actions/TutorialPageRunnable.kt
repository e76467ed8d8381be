/*
 * An Rx Action that posts step 2 to the tutorial view model when it runs.
 */
package app.presentation.actions

import com.welvovo.rallelor.presentation.viewmodels.TutorialViewModel
import io.reactivex.functions.Action

class TutorialPageRunnable(val viewModel: TutorialViewModel) : Action {

    override fun run() {
        viewModel.step.postValue(2)
    }

}
