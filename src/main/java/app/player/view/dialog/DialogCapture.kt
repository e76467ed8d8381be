package app.player.view.dialog

import androidx.appcompat.app.AlertDialog
import app.rallelor.databinding.DialogPasswordBinding
import io.reactivex.SingleEmitter

/**
 * What the admin password dialog's actions act on: the answer's emitter, the dialog and its views.
 */
class DialogCapture(
    val emitter: SingleEmitter<Boolean>,
    val dialog: AlertDialog,
    val binding: DialogPasswordBinding
)
