/*
 * Declares the field for the current breadcrumb; the subclass stores it in setItem and reads
 * item.folder from it on every bind to fill its one TextView.
 */
package app.rallelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel;

/**
 * Base for a binding whose one variable is the current breadcrumb item.
 */
public abstract class ActivityFileDirPickerCellTopbarCurrentBinding extends ViewDataBinding {
   public FileDirPickerViewModel.BreadcrumbItem.CurrentBreadcrumb mItem;

   public ActivityFileDirPickerCellTopbarCurrentBinding(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }
}
