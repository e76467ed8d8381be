/*
 * Binds one folder breadcrumb to a TextView that both shows the folder's name and acts as its
 * button. The item sits in slot 1 and item.folder in slot 0. Changes on these and calls to the two
 * setters set dirty bits, and executeBindings rewrites the text and, on a full refresh, attaches
 * the click listener. A tap reaches _internalCallbackOnClick, which reads item and viewModel as
 * they are at that moment, so replacing either later needs no new listener.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.ViewUtils;
import app.rallelor.generated.callback.BindingClickListener;

import com.welvovo.rallelor.poko.FolderMediaFile;
import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel;

/**
 * One tappable breadcrumb row: it shows item.folder.folder.name, and on click it asks the view
 * model to select item.folder. Dirty bits: 0x1 means the folder changed, 0x2 means the item, 0x4
 * means the view model, and 0x8 means a full refresh.
 */
public class ActivityFileDirPickerCellTopbarFolderBindingImpl extends ActivityFileDirPickerCellTopbarFolderBinding implements BindingClickListener.Listener {
    /**
     * The root and only bound view; it shows the name and carries the one click listener.
     */
    @NonNull
    public final TextView mboundView0;
    // listeners
    public final View.OnClickListener mCallback1;

    public ActivityFileDirPickerCellTopbarFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed slots: slot 0 is item.folder and slot 1 is the item.
        super(bindingComponent, root, 2
        );
        // One slot, because the root TextView is the only bound view.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // Runs after mCallback1 is built, since the first full-refresh pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone falls in both the text mask 0xb and the
                // listener mask 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true after setViewModel alone, whose bit 0x4 causes no view work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the view model and id 3 the item; any other id returns false and sets nothing.
        if (7 == variableId) {
            setViewModel((FileDirPickerViewModel) variable);
        }
        else if (3 == variableId) {
            setItem((FileDirPickerViewModel.BreadcrumbItem.FolderBreadcrumb) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FileDirPickerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is outside the text mask 0xb, so a view model change alone leaves the text
            // unchanged.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setItem(@Nullable FileDirPickerViewModel.BreadcrumbItem.FolderBreadcrumb Item) {
        // The item is registered first, so the old item's changes stop marking this row and the
        // new item's changes mark bit 0x2.
        updateRegistration(1, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class request a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemFolder((FileDirPickerViewModel.PickerNode.FolderNode) object, fieldId);
            case 1 :
                return onChangeItem((FileDirPickerViewModel.BreadcrumbItem.FolderBreadcrumb) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemFolder(FileDirPickerViewModel.PickerNode.FolderNode ItemFolder, int fieldId) {
        // Fires when the folder notifies as a whole; the pass then re-reads its name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(FileDirPickerViewModel.BreadcrumbItem.FolderBreadcrumb Item, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the text and the registration come from the same item.
        FileDirPickerViewModel.BreadcrumbItem.FolderBreadcrumb Item = item;
        String itemFolderName = null;
        FileDirPickerViewModel.PickerNode.FolderNode itemFolder = null;

        // For example, calling setItem and then setViewModel before a frame gives flags 0x6. 0x6 &
        // 0xb is 0x2, so the name is re-read, while the listener is left alone because 0x8 is
        // clear.
        if ((dirtyFlags & 0xbL) != 0) {

                    // read item.folder
                    itemFolder = (Item != null) ? Item.folder : null;
                    // Re-targets slot 0 to the current folder, so a replaced folder stops causing
                    // rebinds.
                    updateRegistration(0, itemFolder);

                    // read item.folder.folder
                    FolderMediaFile itemFolderFolder = (itemFolder != null) ? itemFolder.folder : null;

                    // read item.folder.folder.name
                    itemFolderName = (itemFolderFolder != null) ? itemFolderFolder.getName() : null;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full refresh. The handler reads item and viewModel when clicked.
            ViewUtils.setClickListenerSafe(this.mboundView0, mCallback1);
        }
        // Example: when the inner folder is null, the name is null and the text is set to null.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemFolderName);
        }
    }

    /**
     * sourceId is never checked, since mCallback1 is the only listener.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // item
        FileDirPickerViewModel.BreadcrumbItem.FolderBreadcrumb item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // item.folder
        FileDirPickerViewModel.PickerNode.FolderNode itemFolder = null;
        // viewModel
        FileDirPickerViewModel viewModel = this.viewModel;

        // Both checks use the fields' current values, not those seen by the last bind.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        itemJavaLangObjectNull = (item) != (null);

        // Nothing happens unless both are set. item.folder itself may be null and is passed on as
        // it is.
        if ((viewModelJavaLangObjectNull) && (itemJavaLangObjectNull)) {
                // read item.folder
                itemFolder = item.folder;

            // The view model receives item.folder, the node, instead of the breadcrumb itself.
            viewModel.selectFolder(itemFolder);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
