package app.presentation.actions

import app.model.AppEvent
import com.welvovo.rallelor.presentation.viewmodels.MainViewModel

class SelectionForwarder(val parent: MainViewModel) : (AppEvent) -> Unit {

    override fun invoke(event: AppEvent) {
        // Each forwarded event replaces the selected event; it arrives on an io thread.
        parent.currentItem.postValue(event)
    }

}
