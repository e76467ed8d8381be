package app.presentation.actions

import app.model.AppEvent
import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.viewmodels.MainViewModel
import io.reactivex.Observable
import io.reactivex.functions.Function

class CredentialsCheckMapper(val parent: MainViewModel) : Function<Boolean, Observable<AppEvent>> {

    /**
     * Input must be a Boolean, or the cast throws; true returns the loadEvent stream.
     */
    override fun apply(t: Boolean): Observable<AppEvent> {
        parent.apply {
            // When switched off, the state is cleared and nothing is emitted
            return if (t as Boolean) loadEvent.apply(Unit) else ViewUtils.postEmptyValue(tutorialSignal).let { Observable.empty<AppEvent>() }
        }
    }

}
