package app.presentation.actions

import app.model.AppEvent

class SelectionForwarder(val parent: EventToggleHandler) : (AppEvent) -> Unit {

    override fun invoke(event: AppEvent) {
        // Each forwarded event replaces the selected event; setValue requires the main thread.
        parent.owner.selectedEvent.value = event
    }

}
