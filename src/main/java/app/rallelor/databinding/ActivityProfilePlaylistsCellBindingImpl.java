/*
 * Fills one playlist row of the profile list from a PlaylistItem and sends its two clicks to the
 * ProfileViewModel. setVariable and the onChange handlers only set dirty bits under the object
 * lock and ask for a rebind. executeBindings later takes and clears those bits and updates only
 * the views whose masks they hit. The item's three observables, flag, title and forUsers, are
 * registered again on each pass that reads them, so swapping the item moves the observers. The
 * click listeners are built once in the constructor and attached on the full-invalidation pass.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.ViewUtils;
import app.rallelor.generated.callback.BindingClickListener;
import app.rallelor.player.R;

import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel;
import com.welvovo.neumorphism.NeuGradientView;

/**
 * Binds one profile row. Dirty bits: 0x1 item, 0x2 item.expanded, 0x4 item.subtitleState, 0x8
 * item.highlighted, 0x10 viewModel, 0x20 full invalidation. Local field ids 0 to 3 follow the
 * order of the first four bits.
 */
public class ActivityProfilePlaylistsCellBindingImpl extends ActivityProfilePlaylistsCellBinding implements BindingClickListener.Listener {
    // views
    public final FrameLayout mboundView0;
    /**
     * Gradient layer that shows while item.flag is true. Clicking it hands the item to
     * removeRequest through callback 1.
     */
    public final NeuGradientView mboundView1;
    /**
     * Shows item.title, the same text as mboundView5.
     */
    public final TextView mboundView2;
    /**
     * Shown or hidden together with mboundView6 by item.forUsers.
     */
    public final ImageView mboundView3;
    /**
     * Holds the collapsed content. Its visibility is always the opposite of mboundView1, because
     * both are written together from one flag.
     */
    public final LinearLayout mboundView4;
    /**
     * Shows item.title like mboundView2, and through callback 2 passes the item to selectOne when
     * clicked.
     */
    public final TextView mboundView5;
    public final ImageView mboundView6;
    // listeners
    public final android.view.View.OnClickListener mCallback7;
    /**
     * Both listeners are final and call back into _internalCallbackOnClick with their own
     * sourceId.
     */
    public final android.view.View.OnClickListener mCallback8;

    /**
     * The slot count 7 covers mboundView0 to mboundView6. No view is looked up by id, so no id
     * table is passed.
     */
    public ActivityProfilePlaylistsCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        // the views are mapped before the base constructor runs
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    /**
     * bindings holds the views in slot order: index 0 is the root FrameLayout and index 6 is the
     * last image.
     */
    private ActivityProfilePlaylistsCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observables watched: item, expanded, subtitleState and highlighted.
        super(bindingComponent, root, 4);
        // Each mapped view has its tag cleared after lookup, so the layout tags do not stay on the
        // views.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (NeuGradientView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback7 = new BindingClickListener(this, 1);
        // The numbers 1 and 2 are the sourceId values that _internalCallbackOnClick switches on.
        mCallback8 = new BindingClickListener(this, 2);
        // Sets the full-invalidation bit, so the first pass attaches the listeners and fills every
        // view.
        invalidateAll();
    }

    /**
     * Each accepted variable is stored, its dirty bit is set under the lock, observers of the
     * binding are notified with the same id, and a rebind is requested. executeBindings runs
     * later, not here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 is item and id 7 is viewModel. Any other id returns false, so the caller knows this
        // layout has no such variable.
        if (3 == variableId) {
            // A value of any other type fails this cast with a ClassCastException.
            ProfileViewModel.ProfileItem.PlaylistItem Item = (ProfileViewModel.ProfileItem.PlaylistItem) variable;
            // Registered as local field 0, so changes on the item itself set bit 0x1.
            updateRegistration(0, Item);
            this.item = Item;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            // Several setVariable calls made before the rebind runs are handled in one pass,
            // because their bits accumulate in mDirtyFlags.
            super.requestRebind();
        } else {
            if (7 != variableId) {
                return false;
            }
            // The view model is read only by the click callbacks, so bit 0x10 is in none of the
            // view masks in executeBindings.
            this.viewModel = (ProfileViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        }
        return true;
    }

    /**
     * Called when a registered observable reports a change. Returning true tells the base class
     * that a rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the local field id given to updateRegistration. An unknown id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ProfileViewModel.ProfileItem.PlaylistItem) object, fieldId);
            case 1 :
                return onChangeItemExpanded((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemSubtitleState((ObservableField) object, fieldId);
            case 3 :
                return onChangeItemHighlighted((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ProfileViewModel.ProfileItem.PlaylistItem item, int fieldId) {
        // Only fieldId 0, meaning the whole object changed, marks the item dirty. Other property
        // ids are ignored, here and in the three handlers below.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule as onChangeItem, for the observable held in item.flag, and sets bit 0x2.
     */
    private boolean onChangeItemExpanded(ObservableBoolean itemExpanded, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Tracks item.title in slot 2 and sets bit 0x4.
     */
    private boolean onChangeItemSubtitleState(ObservableField itemSubtitleState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Tracks item.forUsers in slot 3 and sets bit 0x8.
     */
    private boolean onChangeItemHighlighted(ObservableBoolean itemHighlighted, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs with all accumulated bits. Example: a change to item.title alone gives 0x4, which
     * passes 0x2f and 0x25 but not 0x23 or 0x29. So only mboundView2 and mboundView5 get new text,
     * and the visibilities and images stay as they are.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works on one item even if setVariable replaces
        // the field in the meantime.
        ProfileViewModel.ProfileItem.PlaylistItem item = this.item;
        int listVisibility;
        java.lang.String itemSubtitle;
        boolean itemHighlighted;
        int gradientVisibility;

        // 0x2f is 0x1|0x2|0x4|0x8|0x20, so any item field or a full invalidation qualifies. A
        // viewModel-only change skips all view work.
        if ((dirtyFlags & 0x2fL) != 0) {
            // 0x23 covers a replaced item, a changed expanded flag or a full invalidation.
            long expandedDirtyFlags = dirtyFlags & 0x23L;
            if (expandedDirtyFlags != 0) {
                ObservableBoolean itemExpandedFlag = null;
                if (item != null) {
                    // read item.expanded
                    itemExpandedFlag = item.flag;
                }
                // Registering again on each pass moves the observer to the current item's field. A
                // null item passes null.
                updateRegistration(1, itemExpandedFlag);
                boolean itemExpanded = false;
                if (itemExpandedFlag != null) {
                    itemExpanded = itemExpandedFlag.get();
                }
                if (expandedDirtyFlags != 0) {
                    if (itemExpanded) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }
                // The two views swap: expanded shows the gradient and hides the list, and a null
                // item counts as collapsed. INVISIBLE keeps the space of both views in the layout.
                gradientVisibility = itemExpanded ? View.VISIBLE : View.INVISIBLE;
                listVisibility = itemExpanded ? View.INVISIBLE : View.VISIBLE;
            }
            else {
                // Placeholder only. The views are written under the same 0x23 mask, so this value
                // is never applied.
                listVisibility = 0;
                gradientVisibility = 0;
            }
            // 0x25 covers item, subtitleState or a full invalidation.
            if ((dirtyFlags & 0x25L) != 0) {
                ObservableField itemSubtitleState = null;
                if (item != null) {
                    // read item.subtitleState
                    itemSubtitleState = item.title;
                }
                // Slot 2 now follows the current item's title field, or nothing when the item is
                // null.
                updateRegistration(2, itemSubtitleState);
                if (itemSubtitleState != null) {
                    // read item.subtitleState.value
                    itemSubtitle = (String) itemSubtitleState.get();
                }
                else {
                    // A null item or subtitle state leaves the subtitle null.
                    itemSubtitle = null;
                }
            }
            else {
                // Not read below, because the text views are written only under 0x25.
                itemSubtitle = null;
            }
            // 0x29 covers item, highlighted or a full invalidation. A missing flag counts as not
            // highlighted.
            if ((dirtyFlags & 0x29L) != 0) {
                ObservableBoolean itemHighlightedFlag = null;
                if (item != null) {
                    // read item.highlighted
                    itemHighlightedFlag = item.forUsers;
                }
                // Slot 3 likewise follows the current item's forUsers field.
                updateRegistration(3, itemHighlightedFlag);
                if (itemHighlightedFlag != null) {
                    itemHighlighted = itemHighlightedFlag.get();
                }
                else {
                    itemHighlighted = false;
                }
            }
            else {
                // Not read below, because the images are written only under 0x29.
                itemHighlighted = false;
            }
        }
        else {
            // Nothing in the 0x2f set is dirty, so none of these values is written below.
            listVisibility = 0;
            itemSubtitle = null;
            gradientVisibility = 0;
            itemHighlighted = false;
        }

        // batch finished
        if ((dirtyFlags & 0x23L) != 0) {
            // Example: item.flag true gives mboundView1 VISIBLE and mboundView4 INVISIBLE. A false
            // flag or a null item gives the reverse.
            this.mboundView1.setVisibility(gradientVisibility);
            this.mboundView4.setVisibility(listVisibility);
        }
        // The callbacks are final, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            // Because they are attached only here, a later item swap keeps the same listeners, and
            // those listeners read this.item at click time.
            ViewUtils.setClickListenerSafe(this.mboundView1, mCallback7);
            ViewUtils.setClickListenerSafe(this.mboundView5, mCallback8);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Both text views show the same subtitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemSubtitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Both images follow the highlighted flag together.
            ViewUtils.setVisible(this.mboundView3, itemHighlighted);
            ViewUtils.setVisible(this.mboundView6, itemHighlighted);
        }
    }

    /**
     * True while any bit is set, including bits set by setVariable or a field change before the
     * rebind runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Also run by the constructor, where it replaces the all-ones starting value of mDirtyFlags
     * with the single bit 0x20.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 is in every view mask, so the earlier bits are not
            // needed.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 on mboundView1 removes the item, and 2 on mboundView5 selects it. A null
        // viewModel makes the click a no-op, and a null item is passed on as is.
        switch(sourceId) {
            // Both cases copy viewModel and item into locals first, so a concurrent setVariable
            // cannot change them between the null check and the call.
            case 1: {
                // localize variables for thread safety
                // viewModel
                ProfileViewModel viewModel = this.viewModel;
                // item
                ProfileViewModel.ProfileItem.PlaylistItem item = this.item;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The item reaches viewModel.removeRequest through ViewUtils.postValue, not
                    // through a direct call on the view model.
                    ViewUtils.postValue(viewModel.removeRequest, item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ProfileViewModel viewModel = this.viewModel;
                // item
                ProfileViewModel.ProfileItem.PlaylistItem item = this.item;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectOne(item);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
