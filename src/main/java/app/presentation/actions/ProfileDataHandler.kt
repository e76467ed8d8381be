package app.presentation.actions

import app.model.AppEvent
import app.ui.Event

class ProfileDataHandler(private val action: AppEventLoadAction) : Function1<AppEvent, Unit> {
    override fun invoke(data: AppEvent) {
        // postValue allows a call from any thread. The title is also sent as a one-shot
        // errorMessage event.
        action.viewModel.title.postValue(data.title)
        action.viewModel.image.postValue(data.image)
        action.viewModel.loaded.postValue(true)
        action.viewModel.errorMessage.postValue(Event(data.title))
    }
}
