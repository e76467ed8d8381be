/*
 * Abstract binding base whose only member is a constructor; a concrete subclass calls it with its
 * component, root view and observed-field count.
 */
package app.rallelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Adds nothing to ViewDataBinding beyond passing the local field count.
 */
public abstract class ActivityFileDirPickerCellTopbarHeaderBinding extends ViewDataBinding {

  public ActivityFileDirPickerCellTopbarHeaderBinding(Object _bindingComponent, View root,
        int localFieldCount
       ) {
    super(_bindingComponent, root, localFieldCount
);
  }
}
