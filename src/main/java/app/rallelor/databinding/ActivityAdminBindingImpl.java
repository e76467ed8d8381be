/*
 * Binds the admin player screen to an AdminViewModel through dirty bits. setViewModel,
 * invalidateAll and the two field-change callbacks only set bits in mDirtyFlags under the lock and
 * request a rebind. executeBindings later copies and clears those bits, re-registers the songs
 * LiveData, and redraws only the views whose mask is hit. The included PartialPlayerAdminBinding
 * shares this binding's lifecycle owner, invalidation, pending state and flush, so the two behave
 * as one unit. Every click listener built in the constructor leads to _internalCallbackOnClick,
 * which posts an empty value to one of the view model's action fields.
 */
package app.rallelor.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.ui.ViewUtils;
import app.model.PlayerStatus;
import app.presentation.actions.BaseMediaViewModel;
import app.rallelor.generated.callback.BindingClickListener;
import app.rallelor.player.R;

import com.welvovo.rallelor.poko.SongMediaFile;
import com.welvovo.rallelor.presentation.viewmodels.AdminViewModel;
import com.welvovo.neumorphism.NeuBorderedRoundButton;
import com.welvovo.neumorphism.NeuGradientView;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Binds the admin player screen. Dirty bits: 0x1 viewModel.songs, 0x2 included player controls,
 * 0x4 viewModel, 0x8 full invalidation.
 */
public class ActivityAdminBindingImpl extends ActivityAdminBinding implements BindingClickListener.Listener {

    /**
     * The public constructor passes this and sViewsWithIds to mapBindings. The static block fills
     * both before any instance exists.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;
    static {
        // 12 binding slots. Slot 3 (backgroundView) includes partial_player_admin, whose binding
        // lands in slot 10 as playerControls. next_container sits in slot 11 and is found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.layouts[3] = new String[]{"partial_player_admin"};
        sIncludes.indexes[3] = new int[]{10};
        sIncludes.layoutIds[3] = new int[]{R.layout.partial_player_admin};
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.next_container, 11);
    }
    // views
    public final NeuGradientView mboundView0;
    /**
     * Each mboundViewN holds the view mapped to slot N of the bindings array. If the layout puts
     * another view type in that slot, the cast in the constructor throws ClassCastException.
     */
    public final LinearLayout mboundView1;
    public final NeuBorderedRoundButton mboundView2;
    public final NeuBorderedRoundButton mboundView4;
    public final NeuBorderedRoundButton mboundView5;
    public final NeuBorderedRoundButton mboundView6;
    public final ImageView mboundView7;
    public final TextView mboundView8;
    public final TextView mboundView9;
    // listeners
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback1;

    /**
     * 12 is the slot count and matches sIncludes. mapBindings returns an array of that length in
     * which each slot holds a view, except slot 10, which holds the included binding.
     */
    public ActivityAdminBindingImpl(DataBindingComponent bindingComponent, View root) {
        // the views are mapped before the base constructor runs
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityAdminBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 is the songs LiveData and field 1 is the included player
        // controls.
        super(bindingComponent, root, 2
            , (NeuGradientView) bindings[11]
            , (PartialPlayerAdminBinding) bindings[10]
            , (NeuGradientView) bindings[3]
            );
        this.mboundView0 = (NeuGradientView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (NeuBorderedRoundButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (NeuBorderedRoundButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (NeuBorderedRoundButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (NeuBorderedRoundButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // registers this binding as the container of the included player controls
        ViewDataBinding includedBinding = this.playerControls;
        // Registration happens only when mapBindings produced an included binding for slot 10.
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        // backgroundView is mapped slot 3, so its tag is cleared like the others.
        this.backgroundView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be looked up from
        // that view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback4 = new BindingClickListener(this, 4);
        mCallback5 = new BindingClickListener(this, 5);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        // invalidateAll also invalidates playerControls, so the included layout starts fully dirty
        // as well.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner. LiveData registrations observe only while an
        // owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        this.playerControls.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 7 is viewModel. Every other id returns false.
        if (7 == variableId) {
            // A value of another type fails this cast with ClassCastException. A null passes the
            // cast and leaves the binding with no view model, so later passes fall back to null
            // texts, a GONE playlist name and a hidden marker.
            setViewModel((AdminViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AdminViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both the songs mask 0xd and the player controls mask 0xc, so a new
            // view model refreshes both.
            mDirtyFlags |= 0x4L;
        }
        // Property id 7 is the same id setVariable accepts. Listeners on this binding hear of the
        // change before requestRebind schedules executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observed object was registered under: 0 for songs and 1 for
        // playerControls. Any other id is ignored. A true result tells ViewDataBinding that the
        // change matters, and it then schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSongs((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeIncludePlayerControls((PartialPlayerAdminBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts. Bit 0x1 lies in the 0xd mask, so the next pass rereads the songs
     * value and redraws the marker, the playlist name and the next song name. It leaves the view
     * model of playerControls alone.
     */
    private boolean onChangeViewModelSongs(androidx.lifecycle.MutableLiveData viewModelSongs, int fieldId) {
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
     * Bit 0x2 matches none of the update masks in executeBindings, so a change here redraws
     * nothing on this screen. Its effect comes from the rebind request that follows a true return.
     */
    private boolean onChangeIncludePlayerControls(PartialPlayerAdminBinding IncludePlayerControls, int fieldId) {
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
     * Each pass ends by flushing playerControls, even when only bit 0x2 was set, so the included
     * layout updates in the same pass.
     */
    @Override
    public void executeBindings() {
        // Example: setViewModel followed by a songs change before the pass gives 0x4 | 0x1 = 0x5.
        // One pass handles both and leaves 0, and a bit set after the copy waits for the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so every step of this pass uses the same one even if
        // setViewModel swaps it meanwhile.
        AdminViewModel viewModel = this.viewModel;
        // 0xd is 0x1|0x4|0x8: the songs value changed, the view model was replaced, or a full
        // invalidation.
        long songsDirtyFlags = dirtyFlags & 0xdL;
        // These defaults are also the results when the view model, the songs LiveData, its value
        // or the next song is null.
        boolean nextSongUserSelected = false;
        java.lang.String playlistName = null;
        java.lang.String nextSongName;
        int playlistNameVisibility;

        if (songsDirtyFlags != 0) {
            LiveData viewModelSongs = null;
            if (viewModel != null) {
                // read viewModel.songs
                viewModelSongs = viewModel.songs;
            }
            // Moves the observer to the current view model's songs. A null view model passes null.
            updateLiveDataRegistration(0, viewModelSongs);
            // LiveData.getValue returns null until a value has been set, and then the next song
            // and the playlist name stay null.
            PlayerStatus viewModelSongsGet = null;
            if (viewModelSongs != null) {
                // read viewModel.songs.get()
                viewModelSongsGet = (PlayerStatus) viewModelSongs.getValue();
            }
            SongMediaFile nextSong = null;
            if (viewModelSongsGet != null) {
                // A status here needs a non-null nextSongs. getLastIndex is size - 1, so two songs
                // give 1 and pick index 0, and an empty list gives -1 and no song.
                List nextSongs = viewModelSongsGet.nextSongs;
                // first song of the queue, or null when the queue is empty
                nextSong = (SongMediaFile) (CollectionsKt.getLastIndex(nextSongs) >= 0 ? nextSongs.get(0) : null);
                playlistName = viewModelSongsGet.playlistName;
            }
            // Without a next song, the name stays null and the user-selected marker stays hidden.
            nextSongName = null;
            if (nextSong != null) {
                nextSongUserSelected = nextSong.userSelected;
                nextSongName = nextSong.getName();
            }
            // Both null and "" count as empty and hide the playlist name with GONE, which removes
            // it from the layout.
            boolean playlistNameEmpty = TextUtils.isEmpty(playlistName);
            if (songsDirtyFlags != 0) {
                if (playlistNameEmpty) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            playlistNameVisibility = playlistNameEmpty ? View.GONE : View.VISIBLE;
        }
        else {
            // Placeholders only. The views are written under the same 0xd mask.
            playlistNameVisibility = 0;
            nextSongName = null;
        }

        // The callbacks are final, so they are attached only on a full invalidation. mboundView1
        // and mboundView2 eject, mboundView4 goes to the next song, mboundView5 to the previous
        // one, and mboundView6 stops.
        if ((dirtyFlags & 0x8L) != 0) {
            // By the cases in _internalCallbackOnClick, mboundView1 and mboundView2 both post
            // ejectAction. mboundView4 posts openPlaylistsAction, mboundView5 posts
            // openSettingsAction and mboundView6 posts openEventAction.
            ViewUtils.setClickListenerSafe(this.mboundView1, mCallback1);
            ViewUtils.setClickListenerSafe(this.mboundView2, mCallback2);
            ViewUtils.setClickListenerSafe(this.mboundView4, mCallback3);
            ViewUtils.setClickListenerSafe(this.mboundView5, mCallback4);
            ViewUtils.setClickListenerSafe(this.mboundView6, mCallback5);
        }
        // Example: a songs change alone gives 0x1. 0x1 & 0xd is nonzero, so views 7 to 9 are
        // rewritten. 0x1 & 0xc is zero, so playerControls keeps its view model.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewUtils.setVisible(this.mboundView7, nextSongUserSelected);
            this.mboundView8.setVisibility(playlistNameVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, playlistName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, nextSongName);
        }
        // The included binding gets the view model when it is replaced or on a full invalidation,
        // not on songs changes.
        if ((dirtyFlags & 0xcL) != 0) {
            this.playerControls.setPlayerViewModel(viewModel);
        }
        // batch finished
        executeBindingsOn(this.playerControls);
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is released before the included binding is asked. Its pending work counts as
        // pending for this binding too.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.playerControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // This assigns instead of ORing, so pending bits are replaced by 0x8. Since 0x8 lies in
        // every mask (0xd, 0x8 and 0xc), nothing pending is lost.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        this.playerControls.invalidateAll();
        // A single request follows after both bindings are marked, so one pass redraws the screen
        // and then flushes playerControls.
        requestRebind();
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener. Each case reads viewModel once
        // into a local and does nothing when it is null.
        switch(sourceId) {
            // openSettingsAction is read through the BaseMediaViewModel type, so AdminViewModel
            // has to be assignable to it for this line to compile. Cases 5 and 3 rely on the same.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BaseMediaViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ViewUtils.postEmptyValue(viewModel.openSettingsAction);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                BaseMediaViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ViewUtils.postEmptyValue(viewModel.openEventAction);
                }
                break;
            }
            // Cases 2 and 1 are identical, so mboundView2 and mboundView1 do the same thing when
            // clicked.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AdminViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ViewUtils.postEmptyValue(viewModel.ejectAction);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                BaseMediaViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ViewUtils.postEmptyValue(viewModel.openPlaylistsAction);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                AdminViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ViewUtils.postEmptyValue(viewModel.ejectAction);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
