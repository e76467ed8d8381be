/*
 * Binds a layout whose only mapped view is one TextView, with no binding expressions. The
 * constructor maps that view, tags the root and schedules a first pass. setVariable accepts ids 7
 * and 3 and routes them to setters that store nothing. onFieldChange can set bit 0x1 for slot 0,
 * but no setter registers anything in that slot. executeBindings only clears mDirtyFlags, so
 * hasPendingBindings turns false after any pass.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel;

/**
 * Writes nothing to its TextView: both setters are empty, and a rebind only clears the dirty bits.
 */
public class ActivityFileDirPickerCellTopbarHeaderBindingImpl extends ActivityFileDirPickerCellTopbarHeaderBinding {
    @NonNull
    public final TextView mboundView0;

    public ActivityFileDirPickerCellTopbarHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, field 0, for the item. No setter here registers anything in it.
        super(bindingComponent, root, 1);
        // With null include and id tables, the single slot is filled from binding tags, and the
        // TextView is found at index 0.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (TextView) bindings[0];
        // Removes the binding tag that mapBindings read, once the view is held in a field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x4 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh marker 0x4 replaces any pending bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x4 from the constructor, counts as pending until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false. A value of the wrong type throws ClassCastException before
        // the empty setter is reached.
        if (7 == variableId) {
            setViewModel((FileDirPickerViewModel) variable);
        }
        else if (3 == variableId) {
            setItem((FileDirPickerViewModel.BreadcrumbItem.RootBreadcrumb) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // neither variable is used by this layout
    public void setViewModel(@Nullable FileDirPickerViewModel ViewModel) {
    }
    public void setItem(@Nullable FileDirPickerViewModel.BreadcrumbItem.RootBreadcrumb Item) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((FileDirPickerViewModel.BreadcrumbItem.RootBreadcrumb) object, fieldId);
        }
        return false;
    }
    /**
     * The Item argument is never read. Only the id decides whether the change is handled.
     */
    private boolean onChangeItem(FileDirPickerViewModel.BreadcrumbItem.RootBreadcrumb Item, int fieldId) {
        // Only field id 0 marks bit 0x1. Other ids are reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
