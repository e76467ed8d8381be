/*
 * Abstract holder that keeps the cancel, close and save buttons and the name and password
 * EditTexts as public final fields. The generated subclass sets each of them once.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.welvovo.neumorphism.NeuBorderedRoundButton;
import com.welvovo.neumorphism.NeuGradientView;

/**
 * Binds no variables; it exposes the two text fields and three buttons of the form to its callers.
 */
public abstract class DialogUserEditBinding extends ViewDataBinding {
   /**
    * Filled from cancel (slot 7) in DialogUserEditBindingImpl.
    */
   public final NeuBorderedRoundButton cancelButton;
   public final NeuBorderedRoundButton closeButton;
   /**
    * Filled from edit_text_name (slot 4).
    */
   public final EditText nameEditText;
   /**
    * Filled from edit_text_password (slot 6).
    */
   public final EditText passwordEditText;
   /**
    * Filled from save_button (slot 8).
    */
   public final NeuBorderedRoundButton saveButton;

   /**
    * Arguments follow the slot order chosen by the subclass, not the order of the fields.
    */
   public DialogUserEditBinding(Object bindingComponent, View root, int localFieldCount, NeuBorderedRoundButton cancelButton, NeuBorderedRoundButton closeButton, EditText editTextName, EditText editTextPassword, ImageView image, NeuGradientView inputName, NeuGradientView inputPassword, NeuBorderedRoundButton saveButton) {
      // localFieldCount goes unchanged to ViewDataBinding, and the views are stored without null
      // checks.
      super(bindingComponent, root, localFieldCount);
      this.cancelButton = cancelButton;
      this.closeButton = closeButton;
      this.nameEditText = editTextName;
      this.passwordEditText = editTextPassword;
      this.saveButton = saveButton;
   }
}
