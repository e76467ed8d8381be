package app.presentation.actions

import app.model.AppEvent
import app.ui.ViewUtils
import io.reactivex.Observable
import io.reactivex.functions.Function

class ToggleSourceMapper(val parent: EventToggleHandler) : Function<Any, Any> {

    /**
     * Input must be a Boolean, or the cast throws; true returns the loadEvent stream.
     */
    override fun apply(t: Any): Any {
        parent.owner.apply {
            // When switched off, the state is cleared and nothing is emitted
            return if (t as Boolean) loadEvent(Unit) else ViewUtils.postEmptyValue(eventReset).let { Observable.empty<AppEvent>() }
        }
    }

}
