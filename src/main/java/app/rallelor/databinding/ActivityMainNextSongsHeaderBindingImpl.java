/*
 * Binds one next-songs header row. setVariable stores the song item, sets a dirty bit and requests
 * a rebind. executeBindings later reads the song's name and userSelected flag and writes both to
 * the one TextView. Dirty bits live in mDirtyFlags and change only under the object's lock. The
 * constructor must map both view slots before its invalidateAll call schedules the first pass. The
 * MainViewModel variable is accepted but never read.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.rallelor.player.R;
import app.presentation.actions.SongLoadingViewModel.ListItem;
import app.ui.ViewUtils;

import com.welvovo.rallelor.poko.SongMediaFile;
import com.welvovo.rallelor.presentation.viewmodels.MainViewModel;
import com.welvovo.neumorphism.NeuGradientView;

/**
 * Shows a song's name and user-selected icon in a TextView inside a gradient root.
 */
public class ActivityMainNextSongsHeaderBindingImpl extends ActivityMainNextSongsHeaderBinding {

    /**
     * Starts at -1 so that every bit reads as pending until the constructor's invalidateAll
     * replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    /**
     * Slot 0 of mapBindings is the root gradient view. Its tag is cleared but no binding
     * expression writes to it.
     */
    public final NeuGradientView mboundView0;

    /**
     * Slot 1 receives both the song name text and the user-icon call on every dirty pass.
     */
    public final TextView mboundView1;

    public ActivityMainNextSongsHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the gradient root at 0 and the TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ActivityMainNextSongsHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so only setVariable and invalidateAll mark it dirty.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (NeuGradientView) bindings[0];
        // Clearing the tags removes the layout tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Tagging the root lets this binding be looked up again from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Bits are copied and cleared under the lock, so a setVariable that runs during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String songItemSongName = null;
        boolean songItemSongUserSelected = false;
        // The field is copied to a local once, so the whole pass uses one item even if setVariable
        // runs concurrently.
        ListItem.SongItem songItemValue = this.songItem;

        // 0x6 joins 0x2 (songItem set) and 0x4 (invalidateAll). Setting variable 3 raises 0x2, and
        // 0x2 & 0x6 is non-zero.
        if ((dirtyFlags & 0x6L) != 0) {


                // read songItem.song
                SongMediaFile songItemSong = (songItemValue != null) ? songItemValue.song : null;
                // Without a songItem or song, the text gets a null name and the icon flag stays
                // false.
                if (songItemSong != null) {
                    // Example: a song whose getName returns Intro and whose userSelected is true
                    // gives the text Intro and true for the icon call.
                    songItemSongName = songItemSong.getName();
                    songItemSongUserSelected = songItemSong.userSelected;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, songItemSongName);
            // The flag is passed on every dirty pass and is false when the song is missing, so the
            // icon call is made with false rather than skipped.
            ViewUtils.setUserIconCompound(this.mboundView1, songItemSongUserSelected);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 start value and a bit set by a
            // setVariable that has not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is 0x4, inside the 0x6 mask, so the first pass always fills the text.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0 and nothing is ever registered, so no field change applies
        // and this always reports false.
        return false;
    }

    @Override
    public boolean setVariable(int variable, Object variableValue) {
        boolean variableSet = true;
        // Id 7 is cast and then dropped. The call returns true but stores nothing, sets no bit and
        // requests no rebind.
        if (7 == variable) {
            // accepted but not bound to any view
            MainViewModel viewModel = (MainViewModel) variableValue;
        }
        else if (3 == variable) {
            // The field is assigned before the flag, so the next pass reads the new item.
            this.songItem = (ListItem.SongItem) variableValue;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            // Tells any property callbacks registered on this binding that variable 3 changed,
            // before the rebind is scheduled.
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else {
            // Any other id returns false, so the caller learns this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }
}
