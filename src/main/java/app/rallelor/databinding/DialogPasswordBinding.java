/*
 * Abstract holder that keeps the close and login buttons, an EditText and a TextView label as
 * public final fields. The generated subclass supplies each of them once, and no binding variables
 * are declared.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welvovo.neumorphism.NeuBorderedRoundButton;
import com.welvovo.neumorphism.NeuGradientView;

/**
 * Base for event edit bindings. It keeps the close and login buttons, the input and the label
 * as fields, and has no view model.
 */
public abstract class DialogPasswordBinding extends ViewDataBinding {
	public final NeuBorderedRoundButton closeButton;
	public final EditText input;
	public final TextView label;
	public final NeuBorderedRoundButton loginButton;
	/**
	 * Arguments are kept as given, with no null checks, and _localFieldCount is passed straight to
	 * ViewDataBinding.
	 */
	public DialogPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
			NeuBorderedRoundButton closeButton, EditText input, TextView label, ImageView pointer,
			NeuGradientView backgroundView, NeuBorderedRoundButton loginButton, TextView inputSize) {
		super(_bindingComponent, _root, _localFieldCount);
		this.closeButton = closeButton;
		this.input = input;
		this.label = label;
		this.loginButton = loginButton;
	}
}
