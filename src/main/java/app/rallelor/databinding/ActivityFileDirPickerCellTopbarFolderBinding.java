/*
 * Holds the folder breadcrumb and the view model as public fields; the subclass's setters fill
 * them, its bind pass reads the item's folder name, and its tap handler reads both.
 */
package app.rallelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel;

/**
 * The row subclass reads item and viewModel both while binding and at click time.
 */
public abstract class ActivityFileDirPickerCellTopbarFolderBinding extends ViewDataBinding {
  public FileDirPickerViewModel.BreadcrumbItem.FolderBreadcrumb item;

  public FileDirPickerViewModel viewModel;

  public ActivityFileDirPickerCellTopbarFolderBinding(Object _bindingComponent, View root,
        int localFieldCount
       ) {
    super(_bindingComponent, root, localFieldCount
);
  }
}
