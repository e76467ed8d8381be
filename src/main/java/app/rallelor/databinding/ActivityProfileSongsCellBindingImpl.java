/*
 * Fills one song row from a ProfileItemViewModel and runs the row's selection logic against the
 * ProfileViewModel's editMode and checkedCount LiveData. Three sources are observed: the item
 * model in slot 0, the view model's editMode in slot 1 and the item's checkState in slot 2. Each
 * change sets a dirty bit and requests a rebind. executeBindings writes the file text, divider and
 * checkbox from the item, and the checkbox container's visibility from editMode, each only when
 * its bits are dirty. A long press outside edit mode starts edit mode with this row checked, and
 * later clicks toggle rows and adjust checkedCount.
 */
package app.rallelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.rallelor.generated.callback.BindingClickListener;
import app.di.listeners.LongClickCallbackListener;
import app.model.CheckState;
import app.rallelor.player.R;
import app.ui.ViewUtils;

import com.welvovo.rallelor.poko.SongMediaFile;
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel;

import it.sephiroth.android.library.checkbox3state.CheckBox3;

import java.util.Calendar;

/**
 * Binds one song row in the profile list. Dirty bits: 1 item model, 2 edit mode, 4 check state, 8
 * view model, 16 full rebind.
 */
public class ActivityProfileSongsCellBindingImpl extends ActivityProfileSongsCellBinding implements BindingClickListener.Listener, LongClickCallbackListener.Callback {
    /**
     * Maps view ids to binding slots for views found by id rather than by layout tag. It is static
     * and filled once.
     */
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox3 checkBox;
    /**
     * Root of the row. It receives both the click and the long-click listener.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View divider;
    /**
     * Click listener with sourceId 1 and long-click listener with sourceId 2. Both callbacks
     * ignore the id.
     */
    public final View.OnClickListener clickListener;
    public final View.OnLongClickListener longClickListener;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon lacks a layout tag, so it is placed in slot 7.
        sViewsWithIds.put(R.id.icon, 7);
    }

    public ActivityProfileSongsCellBindingImpl(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // Eight slots: seven tagged views, plus the icon placed by sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds));
    }

    /**
     * Slots from mapBindings: 0 rootLayout, 1 divider, 2 titleText, 3 subtitleText, 4
     * durationText, 5 container, 6 checkBox, 7 the icon. The base constructor assigns container
     * and the three text views, so their tags are cleared only after super returns.
     */
    private ActivityProfileSongsCellBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Three observed local fields: 0 item model, 1 edit mode, 2 check state.
        super(component, root, 3, (FrameLayout) bindings[5], (TextView) bindings[3], (ImageView) bindings[7], (TextView) bindings[2], (TextView) bindings[4]);
        // All bits stay set until invalidateAll, the constructor's last step, replaces them with
        // 16.
        this.mDirtyFlags = -1L;
        this.checkBox = (CheckBox3) bindings[6];
        this.checkBox.setTag((Object) null);
        this.container.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.divider = (View) bindings[1];
        this.divider.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.durationText.setTag((Object) null);
        root.setTag(R.id.dataBinding, (Object) this);
        this.clickListener = new BindingClickListener(this, 1);
        this.longClickListener = new LongClickCallbackListener(this, 2);
        this.invalidateAll();
    }

    /**
     * Stores the value, sets its bit under the lock, notifies observers with the same id and
     * requests a rebind. A new item model also replaces the observer in slot 0.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        // Id 3 is the item model, registered as local field 0. Id 7 is the view model, which is
        // not observed itself.
        if (3 == variableId) {
            final ProfileViewModel.ProfileItemViewModel itemModel = (ProfileViewModel.ProfileItemViewModel) value;
            this.updateRegistration(0, itemModel);
            this.itemModel = itemModel;
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(3);
            this.requestRebind();
        } else if (7 == variableId) {
            // The view model itself is not registered. Only its editMode LiveData is, in
            // executeBindings.
            this.viewModel = (ProfileViewModel) value;
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            this.notifyPropertyChanged(7);
            this.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Reads editMode and checkedCount with getValue at click time. New counts go out with
     * postValue, which sets the LiveData value on the main thread afterwards.
     */
    @Override
    public final void _internalCallbackOnClick(final int sourceId, @Nullable final View callbackArg0) {
        final ProfileViewModel viewModel = this.viewModel;
        final ProfileViewModel.ProfileItemViewModel itemModel = this.itemModel;
        // A null checkedCount value is counted as 0.
        final Integer defaultCount = 0;
        // Clicks toggle selection only when the edit-mode check passes. Otherwise the row ignores
        // them.
        if (viewModel != null && kotlin.jvm.internal.Intrinsics.areEqual(Boolean.TRUE, (Boolean) viewModel.editMode.getValue())) {
            final androidx.databinding.ObservableField checkState = itemModel.checkState;
            final Object isChecked = checkState.get();
            final CheckState currentState = (CheckState) isChecked;
            final CheckState checked = CheckState.CHECKED;
            // CHECKED becomes UNCHECKED and checkedCount gets its value minus one. Any other
            // state, including null, becomes CHECKED and gets plus one. Example: value 3 on a
            // checked row gives 2, and a null value on an unchecked row gives 1.
            if (currentState == checked) {
                final CheckState unchecked = CheckState.UNCHECKED;
                if (unchecked != isChecked) {
                    checkState.set(unchecked);
                }
                final androidx.lifecycle.MutableLiveData<Integer> checkedCount = viewModel.checkedCount;
                final Integer count = checkedCount.getValue();
                checkedCount.postValue((count != null ? count : defaultCount).intValue() - 1);
            } else {
                if (checked != isChecked) {
                    checkState.set(checked);
                }
                final androidx.lifecycle.MutableLiveData<Integer> checkedCount2 = viewModel.checkedCount;
                final Integer count2 = checkedCount2.getValue();
                checkedCount2.postValue((count2 != null ? count2 : defaultCount).intValue() + 1);
            }
        }
    }

    /**
     * Returns false, so the press is not consumed, when viewModel is null.
     */
    @Override
    public final boolean onLongClickInternal(final int sourceId, @Nullable final View callbackArg0) {
        final ProfileViewModel viewModel = this.viewModel;
        final ProfileViewModel.ProfileItemViewModel itemModel = this.itemModel;
        boolean result = false;
        if (!(viewModel != null)) {
            return false;
        }
        final androidx.lifecycle.MutableLiveData<Boolean> editMode = viewModel.editMode;
        // Outside edit mode, a long press enters edit mode, checks this row and passes the count
        // plus one (a null count gives 1), returning true to consume the press. Inside edit mode
        // it returns false.
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Boolean) editMode.getValue(), Boolean.TRUE)) {
            // editMode is posted, not set, so the new value reaches observers and executeBindings
            // after this callback returns.
            editMode.postValue(Boolean.TRUE);
            final androidx.databinding.ObservableField checkState = itemModel.checkState;
            // The field is set only when it is not already CHECKED.
            if (CheckState.CHECKED != checkState.get()) {
                checkState.set(CheckState.CHECKED);
            }
            final androidx.lifecycle.MutableLiveData<Integer> checkedCount = viewModel.checkedCount;
            final Integer count = checkedCount.getValue();
            checkedCount.postValue((count != null ? count : 0) + 1);
            result = true;
        }
        return result;
    }

    /**
     * Example: a checkState change alone gives bit 4, which passes 0x15 but not 0x11 or 0x1A. The
     * divider and checkbox are rewritten, and the text and container keep their values.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Bits are copied and cleared in one locked step, so a change during this pass leads to a
        // new pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both variables are read once into locals, so one pass sees a single item model and view
        // model.
        final ProfileViewModel.ProfileItemViewModel itemModel = this.itemModel;
        final ProfileViewModel viewModel = this.viewModel;
        Calendar fileDate = null;
        String fileName = null;
        long fileSize = 0L;
        CheckState checkStateValue = null;
        int dividerVisibility = 0;
        // 0x15 = bits 1, 4 and 16: item model, check state, or full rebind.
        if ((0x15L & dirtyFlags) != 0x0L) {
            // 0x11 = bits 1 and 16. The file text depends only on the item model, so a check-state
            // change skips it.
            if ((dirtyFlags & 0x11L) != 0x0L) {
                SongMediaFile file = null;
                if (itemModel != null) {
                    // song is the SongMediaFile behind this row. Its updateDate, fileSize and
                    // getName feed the three text views.
                    file = itemModel.song;
                }
                // With no item or no file, the date and name stay null and the size stays 0.
                if (file != null) {
                    fileDate = file.updateDate;
                    fileSize = file.fileSize;
                    fileName = file.getName();
                }
            }
            // checkState is read and registered again on any of bits 1, 4 or 16, even when the
            // file text is skipped.
            androidx.databinding.ObservableField checkStateObservable = null;
            if (itemModel != null) {
                checkStateObservable = itemModel.checkState;
            }
            // Slot 2 follows the current item's check state, so setting a new item moves the
            // observation.
            this.updateRegistration(2, checkStateObservable);
            if (checkStateObservable != null) {
                checkStateValue = (CheckState) checkStateObservable.get();
            }
            boolean objectsAreEqual = false;
            if (CheckState.CHECKED == checkStateValue) {
                objectsAreEqual = true;
            }
            if ((dirtyFlags & 0x15L) != 0x0L) {
                int n4;
                if (objectsAreEqual) {
                    n4 = 256;
                } else {
                    n4 = 128;
                }
                dirtyFlags |= n4;
            }
            // The divider shows only for a CHECKED row. A null or unchecked state hides it with
            // GONE.
            if (!objectsAreEqual) {
                dividerVisibility = 8;
            }
        }
        int containerVisibility = 0;
        // 0x1A = bits 2, 8 and 16: edit mode, view model, or full rebind.
        if ((0x1AL & dirtyFlags) != 0x0L) {
            // A null view model leaves editMode null.
            LiveData editMode = null;
            if (viewModel != null) {
                editMode = viewModel.editMode;
            }
            // updateLiveDataRegistration observes editMode in slot 1. LiveData updates reach the
            // binding only when a LifecycleOwner is set on it.
            this.updateLiveDataRegistration(1, editMode);
            // A null edit mode unboxes to false, which hides the checkbox container.
            final boolean b = ViewDataBinding.safeUnbox(editMode != null ? (Boolean) editMode.getValue() : null);
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                int n5;
                if (b) {
                    n5 = 64;
                } else {
                    n5 = 32;
                }
                dirtyFlags |= n5;
            }
            // Example: editMode true gives the container VISIBLE (0). False or null gives GONE
            // (8).
            if (b) {
                containerVisibility = 0;
            } else {
                containerVisibility = 8;
            }
        }
        if ((0x1AL & dirtyFlags) != 0x0L) {
            // Written only under 0x1A, so an item change alone never touches the container.
            this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0x0L) {
            // Date, name and size go through ViewUtils and the text adapter, which get the null or
            // zero defaults when no file is present.
            ViewUtils.setDateText(this.subtitleText, fileDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, fileName);
            ViewUtils.setFileSizeText(this.durationText, fileSize);
        }
        // Listeners are set once, on a full rebind.
        if ((0x10L & dirtyFlags) != 0x0L) {
            ViewUtils.setClickListenerSafe(this.rootLayout, this.clickListener);
            this.rootLayout.setOnLongClickListener(this.longClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0x0L) {
            this.divider.setVisibility(dividerVisibility);
            // The checkbox gets the raw state, which may be null.
            ViewUtils.setCheckState(this.checkBox, checkStateValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Bit 16 is in every mask, so this one value refreshes every view and attaches both listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field ids match the slots registered in setVariable and executeBindings.
        switch (localFieldId) {
            case 2: {
                return this.onChangeItemModelCheckState((androidx.databinding.ObservableField) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelEditMode((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            }
            case 0: {
                return this.onChangeItemModel((ProfileViewModel.ProfileItemViewModel) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Sets bit 4 when the current item's checkState changes, which redraws the divider and the
     * checkbox.
     */
    private boolean onChangeItemModelCheckState(final androidx.databinding.ObservableField itemModelCheckState, final int fieldId) {
        // Only fieldId 0 marks the binding dirty.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for editMode changes in slot 1. fieldId 0 sets bit 2.
     */
    private boolean onChangeViewModelEditMode(final androidx.lifecycle.MutableLiveData<Boolean> viewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemModel(final ProfileViewModel.ProfileItemViewModel itemModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
