/*
 * Drives a player panel from the view model's songs LiveData of PlayerStatus. Setting a model, or
 * a change to that LiveData, marks dirty bits and schedules executeBindings. executeBindings then
 * reads the current status once and pushes the toggles, play/pause icon, song and playlist names,
 * times, art icon and both sliders into the views. Seven BindingClickListener objects, created
 * once in the constructor, route clicks into _internalCallbackOnClick by source id; each branch
 * reads the model at click time and starts a use case through runWithLoading or sets the volume.
 * mDirtyFlags is shared by all these paths and is only touched under the object's lock.
 */
package app.rallelor.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.ViewUtils;
import app.rallelor.player.R;
import app.rallelor.generated.callback.BindingClickListener;
import app.model.PlayerStatus;
import app.presentation.actions.BaseMediaViewModel;
import app.presentation.actions.BaseViewModel;
import app.presentation.actions.SongLoadingViewModel;

import com.welvovo.rallelor.poko.SongMediaFile;
import com.welvovo.neumorphism.NeuBorderedRoundButton;
import com.welvovo.neumorphism.NeuSeekBar;

import kotlin.Unit;

/**
 * Binds the player status to the shuffle, repeat, play/pause, time, volume and position views, and
 * routes seven buttons to view-model actions. Dirty bits: 0x1 means the songs LiveData changed,
 * 0x2 means the view model was set, and 0x4 means a full refresh.
 */
public class PartialPlayerAdminBindingImpl extends PartialPlayerAdminBinding implements BindingClickListener.Listener {
    /**
     * Slot 0, the first layout root; every mboundViewN field below holds slot N.
     */
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Shuffle toggle: its checked state comes from status.shuffle, and its clicks go to source id
     * 1.
     */
    @NonNull
    public final NeuBorderedRoundButton mboundView1;
    /**
     * Volume-down button, source id 3.
     */
    @NonNull
    public final NeuBorderedRoundButton mboundView10;
    /**
     * Volume-up button, source id 4.
     */
    @NonNull
    public final NeuBorderedRoundButton mboundView12;
    /**
     * Next-song button, source id 5.
     */
    @NonNull
    public final NeuBorderedRoundButton mboundView13;
    /**
     * Play/pause button: its icon follows status.isPlaying, and its clicks use source id 6.
     */
    @NonNull
    public final NeuBorderedRoundButton mboundView14;
    /**
     * Play-library button, source id 7.
     */
    @NonNull
    public final NeuBorderedRoundButton mboundView15;
    /**
     * Repeat toggle: its checked state comes from status.repeat, and its clicks use source id 2.
     */
    @NonNull
    public final NeuBorderedRoundButton mboundView2;
    /**
     * Tagged and kept, but no value or listener is bound to it.
     */
    @NonNull
    public final LinearLayout mboundView3;
    /**
     * Shows the current song's name, or null when there is no song.
     */
    @NonNull
    public final TextView mboundView6;
    /**
     * Shows status.currentTimeMs through ViewUtils.setDurationText.
     */
    @NonNull
    public final TextView mboundView7;
    /**
     * Shows the song's duration through ViewUtils.setDurationText.
     */
    @NonNull
    public final TextView mboundView9;
    // listeners
    public final View.OnClickListener mCallback4;
    /**
     * The number in each mCallback name is not its source id; the constructor pairs them, for
     * example mCallback8 with id 2.
     */
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback11;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback7;

    /**
     * Takes several root views. The layout has 16 mapped views, indexed as in the constructor
     * below.
     */
    public PartialPlayerAdminBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The count 16 must exceed the highest slot read below, which is 15 for the play-library
        // button; no id map is given here.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 16, null, null));
    }

    // the super constructor needs the mapped views
    private PartialPlayerAdminBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The single local field is the songs LiveData. The views at indexes 4, 5, 8 and 11 go to
        // the base class as the art image, subtitle, position slider and volume slider.
        super(bindingComponent, roots[0]
            , 1
            ,(ImageView) bindings[4]
            ,(TextView) bindings[5]
            ,(NeuSeekBar) bindings[8]
            ,(NeuSeekBar) bindings[11]
        );
        // Each bound view is cast from its slot and then has its general tag cleared.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (NeuBorderedRoundButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (NeuBorderedRoundButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (NeuBorderedRoundButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (NeuBorderedRoundButton) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (NeuBorderedRoundButton) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (NeuBorderedRoundButton) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (NeuBorderedRoundButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // The base-class views, cast in the super call, get the same tag clearing.
        this.artImage.setTag(null);
        this.subtitleText.setTag(null);
        this.positionSlider.setTag(null);
        this.volumeSlider.setTag(null);
        // Stores this binding on every root view; it is the multi-root form of
        // root.setTag(R.id.dataBinding, this).
        setRootTag(roots);
        // listeners
        mCallback4 = new BindingClickListener(this, 6);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1
        // shuffle, 2 repeat, 3 volume down, 4 volume up, 5 next, 6 play/pause and 7 play library.
        mCallback8 = new BindingClickListener(this, 2);
        mCallback11 = new BindingClickListener(this, 3);
        mCallback5 = new BindingClickListener(this, 7);
        mCallback6 = new BindingClickListener(this, 4);
        mCallback9 = new BindingClickListener(this, 5);
        mCallback7 = new BindingClickListener(this, 1);
        // Runs after the listeners exist, because the first pass, with bit 0x4, attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: a full refresh subsumes bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
        }
        // The rebind is requested after the lock is released, so the lock is not held while
        // scheduling.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that every writer uses.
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
        // Only variable id 7 is accepted. Any other id returns false and is ignored.
        if (7 == variableId) {
            // Id 7 matches the one setPlayerViewModel passes to notifyPropertyChanged. A null
            // value is accepted, but a value of another type fails the cast.
            setPlayerViewModel((BaseMediaViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlayerViewModel(@Nullable BaseMediaViewModel PlayerViewModel) {
        // The model is stored before the dirty bit is set, so the next bind reads it. The LiveData
        // registration moves in executeBindings, not here.
        this.playerViewModel = PlayerViewModel;
        synchronized(this) {
            // ORs bit 0x2 so bits already pending survive; for example, 0x1 becomes 0x3.
            mDirtyFlags |= 0x2L;
        }
        // Property listeners on this binding are told that id 7 changed.
        notifyPropertyChanged(7);
        // Schedules executeBindings, which moves the LiveData registration to the new model.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the songs LiveData that executeBindings registers with
            // updateLiveDataRegistration.
            case 0 :
                return onChangePlayerViewModelSongs((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        // Any other slot was never registered, so it reports no change.
        return false;
    }
    private boolean onChangePlayerViewModelSongs(androidx.lifecycle.MutableLiveData PlayerViewModelSongs, int fieldId) {
        // Only field id 0 marks the songs bit. Other ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is ORed in, keeping any 0x2 or 0x4 already pending.
                    mDirtyFlags |= 0x1L;
            }
            // A true return tells the framework that this change needs a rebind.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so changes made during binding set
            // new bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy of the field, so the whole pass reads one model even if setPlayerViewModel
        // runs meanwhile; that call sets 0x2 and schedules another pass.
        SongLoadingViewModel playerViewModel = this.playerViewModel;
        boolean playerRepeatToggle = false;
        float playerVolumeSliderFloatVolume = 0f;
        boolean playerShuffleToggle = false;
        Drawable playerPlayButtonJavaLangObjectNullPlayerViewModelPlayButtonAndroidDrawableIcPauseAndroidDrawableIcPlay = null;
        boolean playerStatusSongUserSelected = false;
        Long playerStatusCurrentTimeMs = null;
        Long playerStatusSongDuration = null;
        Float playerSeekbarProgress1 = null;
        boolean playerSeekbarIsNull = false;
        String playerCurrentPlaylistName = null;
        String playerCurrentSongName = null;
        float playerSeekbarFloatProgressFloatProgress = 0f;

        // 0x7 covers every bit, so any change recomputes every displayed value. A null view model,
        // LiveData or status leaves the defaults: toggles off, position 0, volume 0 and no time.
        if ((dirtyFlags & 0x7L) != 0) {

                // read playerViewModel.songs
                LiveData<PlayerStatus> playerViewModelSongs = (playerViewModel != null) ? playerViewModel.songs : null;
                // Moves slot 0 to the current model's LiveData, so a previous model's songs stop
                // triggering rebinds.
                updateLiveDataRegistration(0, playerViewModelSongs);

                // read playerViewModel.songs.value
                PlayerStatus playerViewModelSongsData = (playerViewModelSongs != null) ? playerViewModelSongs.getValue() : null;

                // This stays false when there is no status, so the play icon is shown.
                boolean playerIsPlaying = false;
                // Stays null without a status, which leaves the song name null, the duration null
                // and the user flag false.
                SongMediaFile playerStatusSong = null;
                if (playerViewModelSongsData != null) {
                    // Every value comes from one getValue() snapshot, so the views show a single
                    // consistent status.
                    playerRepeatToggle = playerViewModelSongsData.repeat;
                    // Kept boxed, so a missing progress can be told apart from 0 further down.
                    playerSeekbarProgress1 = playerViewModelSongsData.progress;
                    playerIsPlaying = playerViewModelSongsData.isPlaying;
                    playerVolumeSliderFloatVolume = playerViewModelSongsData.volume;
                    playerShuffleToggle = playerViewModelSongsData.shuffle;
                    playerStatusSong = playerViewModelSongsData.song;
                    playerStatusCurrentTimeMs = playerViewModelSongsData.currentTimeMs;
                    playerCurrentPlaylistName = playerViewModelSongsData.playlistName;
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(playerIsPlaying) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read playerViewModel.songs.value.progress == null
                playerSeekbarIsNull = (playerSeekbarProgress1) == (null);

                // read playerViewModel.songs.value.isPlaying ? @drawable/ic_pause : @drawable/ic_play
                playerPlayButtonJavaLangObjectNullPlayerViewModelPlayButtonAndroidDrawableIcPauseAndroidDrawableIcPlay = (playerIsPlaying) ? (AppCompatResources.getDrawable(this.mboundView14.getContext(), R.drawable.ic_pause)) : (AppCompatResources.getDrawable(this.mboundView14.getContext(), R.drawable.ic_play));
            if((dirtyFlags & 0x7L) != 0) {
                if(playerSeekbarIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                    // read playerStatusSong.userSelected, playerStatusSong.name and playerStatusSong.duration
                    if (playerStatusSong != null) {
                        // Read only when the status carries a song; the current time comes from
                        // the status itself, not from the song.
                        playerStatusSongUserSelected = playerStatusSong.userSelected;
                        playerCurrentSongName = playerStatusSong.getName();
                        playerStatusSongDuration = playerStatusSong.duration;
                    }
        }
        // A null progress is shown as 0f instead of unboxing null.
        if ((dirtyFlags & 0x7L) != 0) {
                // read playerViewModel.songs.value.progress == null ? 0.0f : playerViewModel.songs.value.progress
                playerSeekbarFloatProgressFloatProgress = (playerSeekbarIsNull) ? 0f : playerSeekbarProgress1.floatValue();
        }
        // Listeners are attached only on a full refresh. Because they read the view model when
        // clicked, a new model needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            // Each view gets the listener whose source id matches its action: for example, view 1
            // gets mCallback7 (id 1, shuffle) and view 14 gets mCallback4 (id 6, play/pause).
            ViewUtils.setClickListenerSafe(this.mboundView1, mCallback7);
            ViewUtils.setClickListenerSafe(this.mboundView10, mCallback11);
            ViewUtils.setClickListenerSafe(this.mboundView12, mCallback6);
            ViewUtils.setClickListenerSafe(this.mboundView13, mCallback9);
            ViewUtils.setClickListenerSafe(this.mboundView14, mCallback4);
            ViewUtils.setClickListenerSafe(this.mboundView15, mCallback5);
            ViewUtils.setClickListenerSafe(this.mboundView2, mCallback8);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Every view is written on each pass, even if only one status value changed.
            this.mboundView1.setChecked(playerShuffleToggle);
            // Example: isPlaying true shows ic_pause, and a click on this button then runs
            // pauseUseCase.
            this.mboundView14.setIcon(playerPlayButtonJavaLangObjectNullPlayerViewModelPlayButtonAndroidDrawableIcPauseAndroidDrawableIcPlay);
            this.mboundView2.setChecked(playerRepeatToggle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, playerCurrentSongName);
            ViewUtils.setDurationText(this.mboundView7, playerStatusCurrentTimeMs);
            ViewUtils.setDurationText(this.mboundView9, playerStatusSongDuration);
            // Passes the song's userSelected flag, which is false when there is no song, to
            // ViewUtils.setUserIcon.
            ViewUtils.setUserIcon(this.artImage, playerStatusSongUserSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, playerCurrentPlaylistName);
            // Example: a progress of 0.25 gives 0.25, and a null progress gives 0.
            this.positionSlider.setProgress(playerSeekbarFloatProgressFloatProgress);
            // The volume is 0 when there is no status.
            this.volumeSlider.setProgress(playerVolumeSliderFloatVolume);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the number each BindingClickListener was built with; an unknown id falls
        // through to default and does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel.shuffleUseCase(!viewModel.songs.value.shuffle)
                BaseMediaViewModel playerViewModel = this.playerViewModel;
                // Every branch reads the model field at click time and does nothing while it is
                // null.
                if (playerViewModel != null) {
                    // With no status, shuffle is taken as off, so the press turns it on.
                    PlayerStatus playerViewModelSongsData = playerViewModel.songs.getValue();
                    playerViewModel.runWithLoading(playerViewModel.shuffleUseCase.apply(!(playerViewModelSongsData != null ? playerViewModelSongsData.shuffle : false)), null);
                }
                break;
            }
            case 2: {
                // viewModel.repeatUseCase(!viewModel.songs.value.repeat)
                BaseMediaViewModel playerViewModel = this.playerViewModel;
                if (playerViewModel != null) {
                    PlayerStatus playerViewModelSongsData = playerViewModel.songs.getValue();
                    // With no status, repeat is taken as off, so the press turns it on.
                    playerViewModel.runWithLoading(playerViewModel.repeatUseCase.apply(!(playerViewModelSongsData != null ? playerViewModelSongsData.repeat : false)), null);
                }
                break;
            }
            case 3: {
                // viewModel.volume(Math.max(0, viewModel.songs.value.volume - 0.1f))
                BaseMediaViewModel playerViewModel = this.playerViewModel;
                // The volume branches call setVolume directly instead of going through
                // runWithLoading.
                if (playerViewModel != null) {
                    PlayerStatus playerViewModelSongsData = playerViewModel.songs.getValue();
                    // Steps down by 0.1 with a floor of 0. For example, 0.05 gives 0 and 0.5 gives
                    // about 0.4. With no status the result is 0.
                    playerViewModel.setVolume(Math.max(0.0f, (playerViewModelSongsData != null ? playerViewModelSongsData.volume : 0.0f) - 0.1f));
                }
                break;
            }
            case 4: {
                // viewModel.volume(Math.min(1, viewModel.songs.value.volume + 0.1f))
                BaseMediaViewModel playerViewModel = this.playerViewModel;
                if (playerViewModel != null) {
                    PlayerStatus playerViewModelSongsData = playerViewModel.songs.getValue();
                    // Steps up by 0.1 with a ceiling of 1. For example, 0.95 gives 1 and 0.5 gives
                    // about 0.6. With no status the result is 0.1.
                    playerViewModel.setVolume(Math.min(1.0f, (playerViewModelSongsData != null ? playerViewModelSongsData.volume : 0.0f) + 0.1f));
                }
                break;
            }
            case 5: {
                // viewModel.nextUseCase
                BaseMediaViewModel playerViewModel = this.playerViewModel;
                if (playerViewModel != null) {
                    // Unit.INSTANCE is passed as the use case input, and every runWithLoading call
                    // here passes null as its second argument.
                    playerViewModel.runWithLoading(playerViewModel.nextUseCase.apply(Unit.INSTANCE), null);
                }
                break;
            }
            case 6: {
                // viewModel.songs.value.isPlaying ? viewModel.pauseUseCase : viewModel.playUseCase
                BaseMediaViewModel playerViewModel = this.playerViewModel;
                if (playerViewModel != null) {
                    // Reads isPlaying fresh at click time, not from the icon set by the last pass.
                    PlayerStatus playerViewModelSongsData = playerViewModel.songs.getValue();
                    // Pauses when the status says playing. With no status, the play use case runs.
                    playerViewModel.runWithLoading((playerViewModelSongsData != null && playerViewModelSongsData.isPlaying ? playerViewModel.pauseUseCase : playerViewModel.playUseCase).apply(Unit.INSTANCE), null);
                }
                break;
            }
            case 7: {
                // viewModel.playLibraryUseCase
                BaseMediaViewModel playerViewModel = this.playerViewModel;
                if (playerViewModel != null) {
                    // Follows the same pattern as next: apply with Unit.INSTANCE, then
                    // runWithLoading.
                    playerViewModel.runWithLoading(playerViewModel.playLibraryUseCase.apply(Unit.INSTANCE), null);
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
