/*
 * Abstract holder for two NeuBorderedRoundButtons, an EditText and a MaterialCheckBox. The
 * generated subclass passes each one once, and they stay fixed as public final fields.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.welvovo.neumorphism.NeuBorderedRoundButton;

/**
 * Base for the edit user layout. It holds the close and save buttons, the text field and the
 * checkbox, and declares no binding variables.
 */
public abstract class DialogPlaylistCreateBinding extends ViewDataBinding {
    /**
     * Receives the view with id close (slot 1) in DialogPlaylistCreateBindingImpl.
     */
    @NonNull
    public final NeuBorderedRoundButton closeButton;
    @NonNull
    public final EditText editText;
    @NonNull
    public final NeuBorderedRoundButton saveButton;
    @NonNull
    public final MaterialCheckBox userCheckBox;

    public DialogPlaylistCreateBinding(@NonNull final Object component, @NonNull final View rootView, final int localFieldCount, @NonNull final NeuBorderedRoundButton closeButton, @NonNull final EditText editText, @NonNull final NeuBorderedRoundButton saveButton, @NonNull final MaterialCheckBox userCheckBox) {
        super(component, rootView, localFieldCount);
        this.closeButton = closeButton;
        this.editText = editText;
        this.saveButton = saveButton;
        this.userCheckBox = userCheckBox;
    }
}
