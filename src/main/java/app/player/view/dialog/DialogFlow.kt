package app.player.view.dialog

/**
 * Declares no members; PickerNavigator only takes it as a constructor argument.
 */
class DialogFlow
