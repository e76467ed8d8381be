/*
 * Keeps one TextView showing the name of the folder behind the current breadcrumb. setItem and
 * changes on the item set bit 0x2, and changes on item.folder set 0x1. Each of these schedules
 * executeBindings, which re-reads item.folder, points slot 0 at it and writes
 * item.folder.folder.getName() into the view.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvovo.rallelor.poko.FolderMediaFile;
import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel;

/**
 * Shows the current breadcrumb's folder name in one TextView. Dirty bits: 0x1 means item.folder
 * changed, 0x2 means the item was set or changed, and 0x8 means a full refresh.
 */
public class ActivityFileDirPickerCellTopbarCurrentBindingImpl extends ActivityFileDirPickerCellTopbarCurrentBinding {
    /**
     * The layout's root and only bound view.
     */
    @NonNull
    public final TextView mboundView0;

    public ActivityFileDirPickerCellTopbarCurrentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed slots: slot 0 is item.folder and slot 1 is the item itself.
        super(bindingComponent, root, 2);
        // One slot for the root TextView, so no id map is needed.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so that the binding can be looked up from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so all pending bits collapse into the full-refresh
                // bit. During construction it also overwrites the all-ones field initializer.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, since the constructor leaves 0x8
        // pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 goes to a setter that stores nothing and sets no bit, so it never causes a rebind;
        // id 3 sets the item, and any other id returns false.
        if (7 == variableId) {
            setViewModel((FileDirPickerViewModel) variable);
        }
        else if (3 == variableId) {
            setItem((FileDirPickerViewModel.BreadcrumbItem.CurrentBreadcrumb) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // the view model is not used by this layout
    public void setViewModel(@Nullable FileDirPickerViewModel ViewModel) {
    }
    public void setItem(@Nullable FileDirPickerViewModel.BreadcrumbItem.CurrentBreadcrumb Item) {
        // The item is registered before it is stored, so the old item's changes stop marking this
        // binding and the new item's changes mark bit 0x2.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs observers of this binding, and requestRebind schedules the
        // bind pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class to request a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemFolder((FileDirPickerViewModel.PickerNode.FolderNode) object, fieldId);
            case 1 :
                return onChangeItem((FileDirPickerViewModel.BreadcrumbItem.CurrentBreadcrumb) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemFolder(FileDirPickerViewModel.PickerNode.FolderNode ItemFolder, int fieldId) {
        // Only field id 0 counts. Any other property id is reported as unhandled and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when the item notifies as a whole, even if its folder is unchanged; the pass then
     * re-reads the full chain.
     */
    private boolean onChangeItem(FileDirPickerViewModel.BreadcrumbItem.CurrentBreadcrumb Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A change that arrives during the bind
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works from one item even if setItem runs meanwhile.
        FileDirPickerViewModel.BreadcrumbItem.CurrentBreadcrumb Item = mItem;
        String itemFolderName = null;
        FileDirPickerViewModel.PickerNode.FolderNode itemFolder = null;

        // 0xb is 0x8|0x2|0x1, which covers every bit this class sets. A null item, folder or inner
        // folder yields a null name.
        if ((dirtyFlags & 0xbL) != 0) {

                    // read item.folder
                    itemFolder = (Item != null) ? Item.folder : null;
                    // Each pass re-points slot 0 at the current folder, so a replaced folder no
                    // longer triggers rebinds.
                    updateRegistration(0, itemFolder);

                    // read item.folder.folder
                    FolderMediaFile itemFolderFolder = (itemFolder != null) ? itemFolder.folder : null;

                    // read item.folder.folder.name
                    itemFolderName = (itemFolderFolder != null) ? itemFolderFolder.getName() : null;
        }
        // Example: for an item whose folder is null, itemFolderName stays null, so the text is set
        // to null and slot 0 is cleared.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemFolderName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
