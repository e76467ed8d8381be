/*
 * Disables and dims a target view while input is invalid: only the name is required when enabled
 * is true, otherwise both name and password.
 */
package app.player.view.dialog

import android.view.View

class ValidationHelper {
    class FieldValidator(
        private val enabled: Boolean,
        private val target: View
    ) {

        fun validate(nameInput: CharSequence?, passwordInput: CharSequence?) {
            val invalid = if (enabled)
                nameInput.isNullOrBlank()
            else
                nameInput.isNullOrBlank() || passwordInput.isNullOrBlank()
            target.isEnabled = !invalid
            target.alpha = if (invalid) 0.4f else 1f
        }
    }
}
