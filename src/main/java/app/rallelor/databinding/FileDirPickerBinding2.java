package app.rallelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel;

/**
 * Base for a binding whose one variable is the current breadcrumb item.
 */
public abstract class FileDirPickerBinding2 extends ViewDataBinding {
   public FileDirPickerViewModel.BreadcrumbItem.CurrentBreadcrumb mItem;

   public FileDirPickerBinding2(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }
}
