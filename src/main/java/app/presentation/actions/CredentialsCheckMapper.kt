/*
 * Maps a has-credentials flag to an event stream. When the flag is false, it sends the main screen
 * to the tutorial and returns a stream with no events.
 */
package app.presentation.actions

import app.model.AppEvent
import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.viewmodels.MainViewModel
import io.reactivex.Observable
import io.reactivex.functions.Function

class CredentialsCheckMapper(val parent: MainViewModel) : Function<Boolean, Observable<AppEvent>> {

    /**
     * True (credentials are stored) returns the loadEvent stream.
     */
    override fun apply(t: Boolean): Observable<AppEvent> {
        parent.apply {
            // Without credentials, the tutorial is asked for and nothing is emitted
            return if (t) loadEvent.apply(Unit) else ViewUtils.postEmptyValue(tutorialSignal).let { Observable.empty<AppEvent>() }
        }
    }

}
