/*
 * Binds one song row of the picker to a SongNode and turns a tap on the row into a check toggle.
 * setVariable and the two change handlers set bits and request a rebind. executeBindings copies
 * and clears those bits, reads the song's name, size, date and duration along with the check
 * state, and writes each group of views only when its bits are set. The row watches the SongNode
 * under local id 0 and its checkState under id 1, registering id 1 again on every pass so it
 * follows the current item. A click flips checkState, updates the parent's children list and calls
 * recalculate.
 */
package app.rallelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.rallelor.generated.callback.BindingClickListener;
import app.model.CheckState;
import app.rallelor.player.R;
import app.ui.ViewUtils;

import com.welvovo.rallelor.poko.SongMediaFile;
import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel;

import it.sephiroth.android.library.checkbox3state.CheckBox3;

import java.util.Calendar;

/**
 * Binds one song row of the file picker. Bits in dirtyFlags: 0x1 item, 0x2 item check state, 0x4
 * view model, 0x8 full refresh. 0x9 drives the song text and 0xb the check views.
 */
public class ActivityFileDirPickerCellAudioBindingImpl extends ActivityFileDirPickerCellAudioBinding implements BindingClickListener.Listener {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // R.id.icon is slot 7 and R.id.checkbox is slot 8. The iconView and checkboxView fields
        // below are slots 1 and 6, not these views.
        sViewIds.put(R.id.icon, 7);
        sViewIds.put(R.id.checkbox, 8);
    }
    // views
    public final @NonNull ConstraintLayout root;
    public final @NonNull View iconView;
    /**
     * Three-state checkbox in slot 6, set from the item's check state through
     * ViewUtils.setCheckState.
     */
    public final @NonNull CheckBox3 checkboxView;
    /**
     * Attached to the row's root view, so a tap anywhere on the row reaches
     * _internalCallbackOnClick.
     */
    public final View.OnClickListener itemClickListener;

    /**
     * It starts with all bits set, but invalidateAll in the constructor replaces it with 0x8
     * before any pass runs.
     */
    public long dirtyFlags = -1;

    public ActivityFileDirPickerCellAudioBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in total: 0 to 6 are tagged views, and 7 and 8 come from sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewIds));
    }
    /**
     * The base constructor keeps slot 3 as nameView, 5 as durationView, 2 as sizeView and 4 as
     * titleView. Slots 8 and 7 are passed to it but not stored.
     */
    private ActivityFileDirPickerCellAudioBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 2 matches the two observed fields that y handles, ids 0 and 1.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (ImageView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.titleView.setTag(null);
        this.durationView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.iconView = (View) bindings[1];
        this.iconView.setTag(null);
        this.checkboxView = (CheckBox3) bindings[6];
        this.checkboxView.setTag(null);
        this.nameView.setTag(null);
        this.sizeView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be found from the
        // row view.
        root.setTag(R.id.dataBinding, this);
        // Source id 1 is the only one, so onClick ignores sourceId.
        itemClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes arriving during this pass
            // set bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FileDirPickerViewModel.PickerNode.SongNode itemModel = mItemModel;
        long itemModelSongFileSize;
        String itemModelSongName;
        int itemModelCheckedVisibility;
        CheckState itemModelCheckStateValue;
        Long itemModelSongDuration;
        Calendar itemModelSongUpdateDate;
        int itemModelDurationVisibility;

        // 0xb means item, check state or full refresh. The view-model bit 0x4 alone updates no
        // view.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                SongMediaFile itemModelSong;
                if (itemModel != null) {
                    itemModelSong = itemModel.song;
                } else {
                    itemModelSong = null;
                }
                if (itemModelSong != null) {
                    itemModelSongDuration = itemModelSong.duration;
                    itemModelSongUpdateDate = itemModelSong.updateDate;
                    itemModelSongFileSize = itemModelSong.fileSize;
                    itemModelSongName = itemModelSong.getName();
                } else {
                    // A null item or song gives size 0 and a null name, date and duration, and the
                    // null duration hides durationView with GONE.
                    itemModelSongFileSize = 0;
                    itemModelSongDuration = null;
                    itemModelSongUpdateDate = null;
                    itemModelSongName = null;
                }
                boolean itemModelDurationMissing = itemModelSongDuration == null;
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= itemModelDurationMissing ? 0x20L : 0x10L;
                }
                itemModelDurationVisibility = itemModelDurationMissing ? View.GONE : View.VISIBLE;
            } else {
                // These are placeholders. Each view that takes them is written only under 0x9,
                // which is unset here.
                itemModelSongFileSize = 0;
                itemModelDurationVisibility = 0;
                itemModelSongDuration = null;
                itemModelSongUpdateDate = null;
                itemModelSongName = null;
            }
            androidx.databinding.ObservableField itemModelCheckState;
            if (itemModel != null) {
                itemModelCheckState = itemModel.checkState;
            } else {
                itemModelCheckState = null;
            }
            // This runs on every 0xb pass, so a new item moves the id-1 observer onto its own
            // checkState, and a null item drops it.
            updateRegistration(1, itemModelCheckState);
            if (itemModelCheckState != null) {
                itemModelCheckStateValue = (CheckState) itemModelCheckState.get();
            } else {
                itemModelCheckStateValue = null;
            }
            // Any state other than CHECKED, including null, hides iconView.
            boolean itemModelChecked = CheckState.CHECKED == itemModelCheckStateValue;
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= itemModelChecked ? 0x80L : 0x40L;
            }
            itemModelCheckedVisibility = itemModelChecked ? View.VISIBLE : View.GONE;
        } else {
            itemModelSongDuration = null;
            itemModelCheckStateValue = null;
            itemModelSongUpdateDate = null;
            itemModelDurationVisibility = 0;
            itemModelCheckedVisibility = 0;
            itemModelSongName = null;
            itemModelSongFileSize = 0;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // All five writes come from one snapshot of item.song taken above, so a row never
            // mixes fields from two songs.
            ViewUtils.setDateText(this.titleView, itemModelSongUpdateDate);
            this.durationView.setVisibility(itemModelDurationVisibility);
            ViewUtils.setDurationText(this.durationView, itemModelSongDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemModelSongName);
            ViewUtils.setFileSizeText(this.sizeView, itemModelSongFileSize);
        }
        // The row click listener is set only on a full refresh (0x8), not on every item change.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewUtils.setClickListenerSafe(this.root, itemClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.iconView.setVisibility(itemModelCheckedVisibility);
            ViewUtils.setCheckState(this.checkboxView, itemModelCheckStateValue);
        }
    }

    // toggles the song between checked and unchecked and keeps the parent's checked list in sync
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Both variables are read once at tap time, and nothing happens while the view model is
        // unset.
        FileDirPickerViewModel viewModel = mViewModel;
        FileDirPickerViewModel.PickerNode.SongNode itemModel = mItemModel;
        if (viewModel != null) {
            // Removing first keeps the list consistent. CHECKED becomes UNCHECKED and the item
            // stays out. Any other state becomes CHECKED, is added back once and fires
            // selectionEvent.
            itemModel.parent.children.remove(itemModel);
            androidx.databinding.ObservableField checkState = itemModel.checkState;
            Object currentState = checkState.get();
            if (CheckState.CHECKED == (CheckState) currentState) {
                if (CheckState.UNCHECKED != currentState) {
                    // Setting checkState notifies the observer registered under id 1, which marks
                    // 0x2 so the icon and checkbox are redrawn.
                    checkState.set(CheckState.UNCHECKED);
                }
            } else {
                if (CheckState.CHECKED != currentState) {
                    checkState.set(CheckState.CHECKED);
                }
                itemModel.parent.children.add(itemModel);
                // Only the checking branch passes songCheckedEvent to ViewUtils.setEmptyValue;
                // unchecking sends nothing.
                ViewUtils.setEmptyValue(viewModel.songCheckedEvent);
            }
            // Runs in both branches, after checkedChildren has been updated.
            itemModel.parent.recalculate();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 3 stores the item and marks 0x1. Id 7 stores the view model and marks 0x4, which
            // no mask in j reads, so it matters only to later clicks. Other ids return false.
            case 3 : {
                FileDirPickerViewModel.PickerNode.SongNode item = (FileDirPickerViewModel.PickerNode.SongNode) variable;
                // Moves the id-0 observer from the previous item to this one, or only drops it
                // when the item is null, before the field is replaced.
                updateRegistration(0, item);
                mItemModel = item;
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(3);
                requestRebind();
                return true;
            }
            case 7 : {
                mViewModel = (FileDirPickerViewModel) variable;
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                notifyPropertyChanged(7);
                requestRebind();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true until the first pass, because invalidateAll leaves 0x8 set.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x8, which lies in both 0x9 and 0xb, so the next pass
            // refreshes every view and the click listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemModel((FileDirPickerViewModel.PickerNode.SongNode) object, fieldId);
            case 1 :
                return onChangeItemModelCheckState((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemModel(FileDirPickerViewModel.PickerNode.SongNode ItemModel, int fieldId) {
        // Only field id 0 marks the row dirty; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelCheckState(androidx.databinding.ObservableField ItemModelCheckState, int fieldId) {
        // 0x2 is in 0xb but not in 0x9, so a check change redraws iconView and checkboxView but
        // not the song text.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
