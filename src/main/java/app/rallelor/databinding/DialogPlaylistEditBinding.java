/*
 * Abstract holder for six dialog views that the generated subclass supplies once. Each is a public
 * final field, and the class adds no behavior of its own to ViewDataBinding.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.welvovo.neumorphism.NeuBorderedRoundButton;

/**
 * Base type for the dialog picker binding. It holds three buttons, an input field, a message text
 * and a confirm check box, which the generated subclass passes in constructor order.
 */
public abstract class DialogPlaylistEditBinding extends ViewDataBinding {

    /**
     * Filled from the view with id close (slot 1) in DialogPlaylistEditBindingImpl.
     */
    public final NeuBorderedRoundButton positiveButton;
    /**
     * Filled from delete_button (slot 5).
     */
    public final NeuBorderedRoundButton negativeButton;
    /**
     * Filled from edit_text (slot 3).
     */
    public final EditText inputField;
    /**
     * Filled from save_button (slot 6).
     */
    public final NeuBorderedRoundButton neutralButton;
    /**
     * Filled from title (slot 2).
     */
    public final TextView messageText;
    /**
     * Filled from user (slot 4).
     */
    public final MaterialCheckBox confirmCheckBox;

    /**
     * Arguments are stored as given, without null checks. localFieldCount goes straight to
     * ViewDataBinding.
     */
    public DialogPlaylistEditBinding(Object bindingComponent, View root, int localFieldCount, NeuBorderedRoundButton positiveButton, NeuBorderedRoundButton negativeButton, EditText inputField, NeuBorderedRoundButton neutralButton, TextView messageText, MaterialCheckBox confirmCheckBox) {
        super(bindingComponent, root, localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.inputField = inputField;
        this.neutralButton = neutralButton;
        this.messageText = messageText;
        this.confirmCheckBox = confirmCheckBox;
    }

}
