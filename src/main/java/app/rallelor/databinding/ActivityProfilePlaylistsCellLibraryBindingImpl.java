/*
 * Drives a placeholder header row whose only changing state is the PlaceholderItem's flag
 * observable. Setting a variable or a flag change marks bits and requests a rebind.
 * executeBindings then registers the current item's flag again, swaps the visibility of shadowView
 * and titleText, and attaches the single click listener on a full rebind. A click on titleText
 * passes the item to the view model's selectOne.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.rallelor.generated.callback.BindingClickListener;
import app.rallelor.player.R;
import app.ui.ViewUtils;

import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel;
import com.welvovo.neumorphism.NeuGradientView;

/**
 * Binds a placeholder header row. Dirty bits: 1 list item, 2 its expanded flag, 4 view model, 8
 * full rebind.
 */
public class ActivityProfilePlaylistsCellLibraryBindingImpl extends ActivityProfilePlaylistsCellLibraryBinding implements BindingClickListener.Listener {
    @NonNull
    public final FrameLayout container;
    /**
     * Shown while the item's flag is true.
     */
    @NonNull
    public final NeuGradientView shadowView;
    /**
     * Only its visibility and its click listener are set by this binding.
     */
    @NonNull
    public final TextView titleText;
    /**
     * Built once with sourceId 1. _internalCallbackOnClick ignores the id, since there is only one
     * listener.
     */
    public final View.OnClickListener clickListener;
    public long mDirtyFlags;

    public ActivityProfilePlaylistsCellLibraryBindingImpl(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // Three slots, all found through layout tags, so no id table is needed.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null));
    }

    /**
     * bindings holds index 0 for the root container, 1 for shadowView and 2 for titleText.
     */
    private ActivityProfilePlaylistsCellLibraryBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Two observed local fields: 0 is the list item and 1 is its expanded flag.
        super(component, root, 2);
        // All bits stay set until invalidateAll, the last step below, replaces them with 8.
        this.mDirtyFlags = -1L;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag((Object) null);
        this.shadowView = (NeuGradientView) bindings[1];
        this.shadowView.setTag((Object) null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag((Object) null);
        root.setTag(R.id.dataBinding, (Object) this);
        this.clickListener = new BindingClickListener(this, 1);
        // Called after the listener exists, so the first pass can attach it.
        this.invalidateAll();
    }

    /**
     * As in the other rows, the value is stored, its bit is set under the lock, observers are
     * notified with the same id, and a rebind is requested.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        // Id 7 sets the view model and id 3 sets the placeholder item. Other ids return false.
        if (7 == variableId) {
            this.viewModel = (ProfileViewModel) value;
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            this.notifyPropertyChanged(7);
            this.requestRebind();
        } else if (3 == variableId) {
            final ProfileViewModel.ProfileItem.PlaceholderItem listItem = (ProfileViewModel.ProfileItem.PlaceholderItem) value;
            // Registering the item in slot 0 makes its changes arrive as local field 0.
            this.updateRegistration(0, listItem);
            this.listItem = listItem;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(3);
            this.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, @Nullable final View callbackArg0) {
        // The item is passed even when it is null. Only a missing view model suppresses the call.
        final ProfileViewModel viewModel = this.viewModel;
        final ProfileViewModel.ProfileItem.PlaceholderItem listItem = this.listItem;
        if (viewModel != null) {
            viewModel.selectOne(listItem);
        }
    }

    /**
     * Example: a flag change alone gives bit 2, which passes 0xB. Both visibilities are recomputed
     * and written, and the listener is left alone because bit 8 is clear.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Bits are taken and cleared together under the lock, so changes made during the pass wait
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ProfileViewModel.ProfileItem listItem = this.listItem;
        // Both start at 0, which is VISIBLE, but they are written only when 0xB matches, and then
        // they have been computed.
        int shadowViewVisibility = 0;
        int titleTextVisibility = 0;
        // 0xB = bits 1, 2 and 8. The view model bit 4 is left out because visibility never reads
        // the view model.
        if ((0xBL & dirtyFlags) != 0x0L) {
            androidx.databinding.ObservableBoolean expandedFlag = null;
            boolean expanded = false;
            if (listItem != null) {
                expandedFlag = listItem.flag;
            }
            // Observes the current item's expanded flag in slot 1, so toggling it triggers a
            // rebind.
            this.updateRegistration(1, expandedFlag);
            if (expandedFlag != null) {
                // A missing item or flag counts as collapsed.
                expanded = expandedFlag.get();
            }
            int n7;
            if ((dirtyFlags & 0xBL) != 0x0L) {
                if (expanded) {
                    n7 = 32;
                } else {
                    n7 = 16;
                }
                dirtyFlags |= n7;
            }
            if ((dirtyFlags & 0xBL) != 0x0L) {
                if (expanded) {
                    n7 = 128;
                } else {
                    n7 = 64;
                }
                dirtyFlags |= n7;
            }
            // When expanded, the shadow shows and the title is INVISIBLE (4), which keeps its
            // layout space. When collapsed, the reverse applies.
            shadowViewVisibility = (expanded ? 0 : 4);
            titleTextVisibility = (expanded ? 4 : 0);
        }
        if ((dirtyFlags & 0xBL) != 0x0L) {
            this.shadowView.setVisibility(shadowViewVisibility);
            this.titleText.setVisibility(titleTextVisibility);
        }
        // The listener is set only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            // The listener reads viewModel and listItem only at click time, so later variable
            // changes need no new listener.
            ViewUtils.setClickListenerSafe(this.titleText, this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Bit 8 is in both masks, so this one value refreshes visibility and attaches the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    /**
     * Routes by the slot given to updateRegistration: 0 for the item and 1 for its flag. An
     * unknown slot reports no change.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 1: {
                return this.onChangeListItemExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            }
            case 0: {
                return this.onChangeListItem((ProfileViewModel.ProfileItem.PlaceholderItem) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeListItemExpanded(final androidx.databinding.ObservableBoolean listItemExpanded, final int fieldId) {
        // Only fieldId 0 marks the binding dirty.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 1, the same bit that setVariable uses for a new item.
     */
    private boolean onChangeListItem(final ProfileViewModel.ProfileItem.PlaceholderItem listItem, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
