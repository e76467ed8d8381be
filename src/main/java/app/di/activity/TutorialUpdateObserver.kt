package app.di.activity

import app.presentation.actions.TutorialLookupAction
import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.activities.TutorialActivity
import io.reactivex.functions.Consumer

/**
 * The pair is (title, image). Both go to TutorialLookupAction, started through runIfNotSet with
 * this view model's isLoading.
 */
class TutorialUpdateObserver(private val activity: TutorialActivity) : Consumer<Pair<String, String>> {
    override fun accept(o: Pair<String, String>) {
        val title: String
        val image: String
        title = o.first
        image = o.second
        val viewModel = activity.viewModel
        ViewUtils.runIfNotSet(viewModel.isLoading, TutorialLookupAction(viewModel, title, image))
    }
}
