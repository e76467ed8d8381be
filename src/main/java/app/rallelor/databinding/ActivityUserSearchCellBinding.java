/*
 * Abstract row binding that stores two @Bindable fields, mItem and mViewModel, and forwards the
 * component, root and field count. The subclass writes these fields from setVariable and reads
 * them when binding or on a click.
 */
package app.rallelor.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welvovo.rallelor.presentation.viewmodels.UserSearchViewModel;

/**
 * Holds the search item and view model variables; ActivityUserSearchCellBindingImpl reads both when binding a
 * row and on click.
 */
public abstract class ActivityUserSearchCellBinding extends ViewDataBinding {

  @Bindable
  public UserSearchViewModel.SearchItem mItem;

  @Bindable
  public UserSearchViewModel mViewModel;

  public ActivityUserSearchCellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
