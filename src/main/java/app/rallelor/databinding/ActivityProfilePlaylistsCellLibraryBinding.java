/*
 * Declares the two variables of a placeholder row, the PlaceholderItem shown and the
 * ProfileViewModel that receives its click, and forwards construction to ViewDataBinding
 * unchanged.
 */
package app.rallelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel;

/**
 * Base for a profile placeholder row. listItem holds a PlaceholderItem, not a ProfileItem, and
 * subclasses set both fields directly.
 */
public abstract class ActivityProfilePlaylistsCellLibraryBinding extends ViewDataBinding {
	public ProfileViewModel.ProfileItem.PlaceholderItem listItem;
	public ProfileViewModel viewModel;
	public ActivityProfilePlaylistsCellLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
