/*
 * Declares an empty class; PickerNavigator receives an instance as profileStore.
 */
package app.player.view.dialog

class ProfileRouter
