/*
 * Copies a loaded AppEvent into the configure-event view model, so the form shows the stored title
 * and image and counts as valid.
 */
package app.presentation.actions

import app.model.AppEvent
import app.player.view.ValueHolder

class ConfigureEventDataHandler(private val action: ConfigureEventSubscribeAction) : Function1<AppEvent, Unit> {
    override fun invoke(data: AppEvent) {
        // postValue allows a call from any thread. The title is also sent as a one-shot
        // errorMessage event.
        action.viewModel.nameText.postValue(data.title)
        action.viewModel.selectedFile.postValue(data.image)
        action.viewModel.isValid.postValue(true)
        // storedTitle gets a null title as an empty string, while nameText above gets the title as
        // is, null included.
        action.viewModel.storedTitle.postValue(ValueHolder(data.title.orEmpty()))
    }
}
