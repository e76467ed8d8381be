/*
 * Abstract data-binding base for the settings screen. The generated subclass maps its views and
 * passes them up through the constructor, and callers supply the model through setViewModel.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.welvovo.rallelor.presentation.viewmodels.SettingsViewModel;

/**
 * Base type for the settings layout binding. It holds the view model and the included admin
 * binding, which the subclass wires up.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {

    /**
     * The subclass reads this at click time and during executeBindings, and null is allowed.
     */
    public SettingsViewModel mViewModel;
    public final PartialPlayerAdminBinding includedAdminBinding;

    /**
     * localFieldCount is the number of observed fields ViewDataBinding tracks, and the subclass
     * passes 4.
     */
    public ActivitySettingsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout equalizerBands, PartialPlayerAdminBinding includedAdminBinding, NestedScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.includedAdminBinding = includedAdminBinding;
    }

    /**
     * The shown implementation stores the model and marks bit 0x10 dirty.
     */
    public abstract void setViewModel(SettingsViewModel ViewModel);
}
