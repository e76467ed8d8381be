/*
 * Abstract data binding for the configure-event layout that ActivityConfigureEventBindingImpl
 * extends. Its constructor passes the root and local field count to ViewDataBinding and stores
 * saveButton, nameInput and backgroundView. It accepts content and rootView but does not keep
 * them, so the subclass holds any other views itself.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.welvovo.rallelor.presentation.viewmodels.ConfigureEventViewModel;
import com.welvovo.neumorphism.NeuBorderedRoundButton;
import com.welvovo.neumorphism.NeuGradientView;

/**
 * Base for configure-event bindings. It exposes the save button, the name input and the background
 * view, and subclasses take the view model through setViewModel.
 */
public abstract class ActivityConfigureEventBinding extends ViewDataBinding {
	public final NeuBorderedRoundButton saveButton;
	public final EditText nameInput;
	public final NeuGradientView backgroundView;
	/**
	 * Not assigned here. The subclass's setViewModel writes it before requesting a rebind.
	 */
	public ConfigureEventViewModel viewModel;
	public ActivityConfigureEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
			NeuBorderedRoundButton saveButton, EditText nameInput, LinearLayout content, NeuGradientView backgroundView,
			NeuGradientView rootView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.saveButton = saveButton;
		this.nameInput = nameInput;
		this.backgroundView = backgroundView;
	}
	public abstract void setViewModel(ConfigureEventViewModel value);
}
