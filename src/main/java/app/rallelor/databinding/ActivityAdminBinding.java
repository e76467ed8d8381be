/*
 * Abstract data binding for the admin screen that ActivityAdminBindingImpl extends. Its
 * constructor passes the root and local field count to ViewDataBinding and stores playerControls
 * and backgroundView. It accepts nextContainer but does not keep it.
 */
package app.rallelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvovo.rallelor.presentation.viewmodels.AdminViewModel;
import com.welvovo.neumorphism.NeuGradientView;

/**
 * Base for admin screen bindings. It keeps the background view and the included player controls
 * binding, and leaves storing viewModel to setViewModel in subclasses.
 */
public abstract class ActivityAdminBinding extends ViewDataBinding {
	public final NeuGradientView backgroundView;
	public final PartialPlayerAdminBinding playerControls;
	/**
	 * Nothing here assigns it. The subclass's setViewModel writes it, and executeBindings reads
	 * it.
	 */
	public AdminViewModel viewModel;
	public ActivityAdminBinding(Object _bindingComponent, View _root, int _localFieldCount,
			NeuGradientView nextContainer, PartialPlayerAdminBinding playerControls, NeuGradientView backgroundView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.backgroundView = backgroundView;
		this.playerControls = playerControls;
	}
	public abstract void setViewModel(AdminViewModel value);
}
