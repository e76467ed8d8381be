package app.player.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.rallelor.databinding.EditUserBindingBase
import app.rallelor.player.R
import app.ui.ViewUtils
import g.b.c.d
import i.a.g_2
import i.a.i_2

/**
 * On save, sends the trimmed name paired with forUsers through b. Any dismissal calls a().
 */
class PlaylistCreateDialog<T>(private val context: Context) : i_2 {
    override fun a(emitter: g_2) {
        val binding = ViewUtils.inflateDialogBinding(context, R.layout.dialog_playlist_create) as EditUserBindingBase
        binding.p()

        with(d.a(context)) {
            b(binding.q)
            a.f = CreateDismissListener(emitter)
            val dialog = c()
            ViewUtils.fitDialogWidth(dialog, binding.q)
            // The watcher is attached before setText(""), so the initial empty text starts
            // saveButton disabled.
            binding.editText.addTextChangedListener(CreateNameWatcher(binding))
            binding.saveButton.setOnClickListener(CreateClickListener(binding, emitter, dialog))
            binding.closeButton.setOnClickListener(CancelClickListener(dialog))
            binding.editText.setText("")
        }
    }

    private class CreateDismissListener(
        private val emitter: g_2
    ) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) = (emitter as i.a.w.e.c.c.a).a()
    }

    private class CreateNameWatcher(private val editBinding: EditUserBindingBase) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Blank text counts as empty, so "  " disables save, matching the trim check on click.
            val empty = s.isNullOrBlank()
            editBinding.saveButton.isEnabled = !empty
            // An alpha of 0.4 shows the disabled state.
            editBinding.saveButton.alpha = if (empty) 0.4f else 1f
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    private class CreateClickListener(
        private val editBinding: EditUserBindingBase,
        private val emitter: g_2,
        private val dialog: d
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // The name is trimmed, so " Mix " saves as "Mix". A whitespace-only name emits nothing
            // and the dialog stays open.
            val name = editBinding.editText.text.toString().trim()
            if (name.isNotEmpty()) {
                val forUsers = editBinding.userCheckBox.isChecked
                (emitter as i.a.w.e.c.c.a).b(name to forUsers)
                // Emits before dismiss(), so the pair comes ahead of the a() call in the dismiss
                // listener.
                dialog.dismiss()
            }
        }
    }

    private class CancelClickListener(
        private val dialog: d
    ) : View.OnClickListener {
        override fun onClick(v: View) = dialog.dismiss()
    }
}
