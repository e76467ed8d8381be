/*
 * Builds and shows the edit dialog when the Maybe is subscribed and reports the result through the
 * emitter. The name is prefilled, and both fields are validated together to enable the save
 * button.
 */
package app.player.view.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import app.rallelor.databinding.DialogUserEditBinding
import app.rallelor.player.R
import app.ui.ViewUtils
import androidx.appcompat.app.AlertDialog
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/**
 * Edits the admin's user name and password. On save, sends the trimmed name paired with the
 * password (unless passwordRequired, a blank one keeps the stored one). Any dismissal completes
 * without a value.
 */
class UserEditDialog(
    private val name: String,
    private val context: Context,
    private val passwordRequired: Boolean = false
) : MaybeOnSubscribe<Pair<String, String>> {
    override fun subscribe(emitter: MaybeEmitter<Pair<String, String>>) {
        val binding = ViewUtils.inflateDialogBinding<DialogUserEditBinding>(context, R.layout.dialog_user_edit)
        binding.executePendingBindings()
        val dialog = AlertDialog.Builder(context).setView(binding.root).show()
        ViewUtils.fitDialogWidth(dialog, binding.root)
        dialog.setOnDismissListener { emitter.onComplete() }
        // One watcher instance is attached to both fields, so a change in either one revalidates
        // both texts together.
        val validator = ValidationHelper.FieldValidator(!passwordRequired, binding.saveButton)
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = validator.validate(binding.nameEditText.text, binding.passwordEditText.text)
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        }
        binding.nameEditText.addTextChangedListener(watcher)
        binding.passwordEditText.addTextChangedListener(watcher)
        // Setting the name after the watchers are attached runs validation once, so the save
        // button starts in the state the prefilled name gives.
        binding.nameEditText.setText(name)
        binding.saveButton.setOnClickListener {
            // Only the name is trimmed and the password is sent exactly as typed; for example, "
            // Ann " and "pw " give ("Ann", "pw ").
            emitter.onSuccess(binding.nameEditText.text.toString().trim() to binding.passwordEditText.text.toString())
            // Emitting before dismissing matters: dismiss triggers onComplete, which a Maybe
            // ignores after onSuccess. In the reverse order the subscriber would get completion
            // and no value.
            dialog.dismiss()
        }
        binding.cancelButton.setOnClickListener { dialog.dismiss() }
        binding.closeButton.setOnClickListener { dialog.dismiss() }
    }
}
