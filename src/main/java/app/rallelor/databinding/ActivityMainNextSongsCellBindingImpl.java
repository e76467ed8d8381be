/*
 * Binds one song item to a single root TextView. setVariable(3) stores songItem, sets 0x2 and
 * requests a rebind, while invalidateAll sets 0x4. executeBindings takes and clears the flags,
 * then, under mask 0x6, writes the song's name and passes its user-selected flag to
 * ViewUtils.setUserIconCompound. Nothing is observed, so a change inside an item that is already
 * set does not show until the next setVariable or invalidateAll.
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

/**
 * Shows a song's name and user-selected icon in a single TextView that is also the root.
 */
public class ActivityMainNextSongsCellBindingImpl extends ActivityMainNextSongsCellBinding {

    /**
     * Starts at -1 and becomes 4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public final TextView mboundView0;

    public ActivityMainNextSongsCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 1 slot: the root TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ActivityMainNextSongsCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so only setVariable and invalidateAll mark it dirty.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps a setVariable that arrives mid-pass
        // as a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String songItemSongName = null;
        boolean songItemSongUserSelected = false;
        // songItem is read once, so a concurrent setVariable cannot split the name and the icon
        // between two items.
        ListItem.SongItem songItemValue = this.songItem;

        // 0x6 covers 0x2 (songItem set) and 0x4 (invalidateAll). For example, setVariable(3, item)
        // sets 0x2, and 0x2 & 0x6 is 0x2.
        if ((dirtyFlags & 0x6L) != 0) {


                // read songItem.song
                SongMediaFile songItemSong = (songItemValue != null) ? songItemValue.song : null;
                // A null songItem or song binds a null name and no user icon.
                if (songItemSong != null) {
                    songItemSongName = songItemSong.getName();
                    songItemSongUserSelected = songItemSong.userSelected;
                }
        }
        // A null item still writes null text and false, so the view drops the previous song.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, songItemSongName);
            ViewUtils.setUserIconCompound(this.mboundView0, songItemSongUserSelected);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is 0x4, inside the 0x6 mask, so the first pass always binds.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so this always reports the change as unhandled.
        return false;
    }

    @Override
    public boolean setVariable(int variable, Object variableValue) {
        boolean variableSet = true;
        // Id 7 returns true without setting a dirty bit, but a value of the wrong type still
        // throws ClassCastException.
        if (7 == variable) {
            // accepted but not bound to any view
            MainViewModel viewModel = (MainViewModel) variableValue;
        }
        else if (3 == variable) {
            // The field is assigned before the flag, so the pass that follows reads the new value.
            this.songItem = (ListItem.SongItem) variableValue;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else {
            // Unknown ids return false and leave the flags untouched.
            variableSet = false;
        }
        return variableSet;
    }
}
