/*
 * Holds the two variables of a playlist row, a PlaylistItem and the ProfileViewModel, and passes
 * the binding component, root view and observed-slot count straight to ViewDataBinding.
 */
package app.rallelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel;

/**
 * Base for profile row bindings. item and viewModel are plain fields with no setter here, so
 * subclasses assign them and schedule the rebind themselves.
 */
public abstract class ActivityProfilePlaylistsCellBinding extends ViewDataBinding {
	public ProfileViewModel.ProfileItem.PlaylistItem item;
	public ProfileViewModel viewModel;
	public ActivityProfilePlaylistsCellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
