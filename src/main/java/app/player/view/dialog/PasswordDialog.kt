/*
 * Shows a password prompt when the returned Single is subscribed, so each subscription builds a
 * new dialog. The Mapper checks the typed text as a Completable. ConfirmAction handles completion
 * and ShowErrorAction handles errors, and both get a DialogCapture holding the emitter, the dialog
 * and the binding.
 */
package app.player.view.dialog

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import app.domain.usecases.Mapper
import app.rallelor.databinding.DialogPasswordBinding
import app.rallelor.player.R
import app.ui.ViewUtils
import androidx.appcompat.app.AlertDialog
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

/**
 * Holds a Mapper from String keys: the admin password check.
 */
class PasswordDialog(private val checkPassword: Mapper<String, Completable>) {

    /**
     * Asks for the admin password. True once the check passes; a wrong password shows the error
     * and keeps the dialog open; closing or cancelling gives false.
     */
    fun askPassword(activity: Activity): Single<Boolean> = Single.create { emitter ->
        val binding = ViewUtils.inflateDialogBinding<DialogPasswordBinding>(activity, R.layout.dialog_password)
        binding.executePendingBindings()
        val dialog = AlertDialog.Builder(activity).setView(binding.root).show()
        ViewUtils.fitDialogWidth(dialog, binding.root)
        // A Single emitter delivers only its first result, so once true has been emitted, this
        // onSuccess(false) on a later dismiss has no effect.
        dialog.setOnDismissListener { emitter.onSuccess(false) }
        val capture = DialogCapture(emitter, dialog, binding)
        val validator = ValidationHelper.FieldValidator(true, binding.loginButton)
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = validator.validate(s, null)
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        // Setting text after the watcher is attached fires afterTextChanged once, so the validator
        // gives the login button its initial state.
        binding.input.setText("")
        binding.loginButton.setOnClickListener {
            // The field is read when the button is clicked, so each click checks what is typed at
            // that moment.
            checkPassword.apply(binding.input.text.toString()).subscribeBy(onError = ShowErrorAction(capture), onComplete = ConfirmAction(capture))
        }
        binding.closeButton.setOnClickListener { dialog.dismiss() }
    }
}
