/*
 * Binds the main screen. Mapped views show the current item's image and title, the player status
 * (user icon, song name, progress, elapsed time and two visualizers) and a RecyclerView of queued
 * items, and three views forward clicks. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes the bits, re-registers the LiveData
 * fields it reads from mainViewModel and writes only the views whose mask matched. Clicks arrive
 * through BindingClickListener instances numbered 1 to 3, which call _internalCallbackOnClick to
 * post to the view model's signals.
 */
package app.rallelor.databinding;

import app.rallelor.generated.callback.BindingClickListener;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AppEvent;
import app.model.PlayerStatus;
import app.rallelor.player.R;
import app.presentation.actions.SongLoadingViewModel;
import app.ui.ViewUtils;

import com.welvovo.rallelor.poko.SongMediaFile;
import com.welvovo.rallelor.presentation.viewmodels.MainViewModel;
import com.welvovo.rallelor.presentation.views.AudioVisualizerView;
import com.welvovo.neumorphism.NeuBorderedRoundButton;
import com.welvovo.neumorphism.NeuGradientView;
import com.welvovo.neumorphism.NeuSeekBar;

import java.io.File;
import java.util.List;

/**
 * Dirty bits are 0x1 queue, 0x2 currentItem and 0x4 playerStatus changed, 0x8 items set, 0x10
 * mainViewModel set and 0x20 invalidateAll. Bits 0x40 to 0x200 only record null branches within
 * one pass.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding implements BindingClickListener.Listener {

    /**
     * Starts at -1, meaning all bits set. The constructor's invalidateAll replaces it with 0x20,
     * and each pass clears it to 0.
     */
    public long mDirtyFlags = -1L;

    public final NeuGradientView mboundView0;

    public final LinearLayout mboundView1;

    public final ImageView mboundView11;

    public final TextView mboundView12;

    public final ImageView mboundView3;

    public final TextView mboundView4;

    public final NeuSeekBar mboundView5;

    public final TextView mboundView6;

    public final AudioVisualizerView mboundView8;

    public final AudioVisualizerView mboundView9;

    /**
     * The number passed to BindingClickListener selects the case in _internalCallbackOnClick: 3
     * for containerLayout, 1 for mboundView1, 2 for button.
     */
    public final android.view.View.OnClickListener mCallback3;

    public final android.view.View.OnClickListener mCallback1;

    public final android.view.View.OnClickListener mCallback2;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View view) {
        // No id table is passed, so all 13 slots, 0 to 12, come from binding tags on the views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, null, null));
    }

    /**
     * The named views come from slots 2, 7 and 10. Every other view becomes an mboundViewN field
     * whose suffix is its slot index.
     */
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields. Indexes 0 to 2 must match both updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
              , (NeuBorderedRoundButton) bindings[2]
              , (LinearLayout) bindings[7]
              , (RecyclerView) bindings[10]
        );
        // Each mapped view has the binding tag read by mapBindings cleared once it is held in a
        // field.
        this.button.setTag(null);
        this.containerLayout.setTag(null);
        this.mboundView0 = (NeuGradientView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (NeuSeekBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (AudioVisualizerView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (AudioVisualizerView) bindings[9];
        this.mboundView9.setTag(null);
        this.recyclerView.setTag(null);
        // Lets the binding be looked up from the root view later.
        root.setTag(R.id.dataBinding, this);
        // The listeners are final and must exist before the first pass, which attaches them under
        // 0x20.
        this.mCallback3 = new BindingClickListener(this, 3);
        this.mCallback1 = new BindingClickListener(this, 1);
        this.mCallback2 = new BindingClickListener(this, 2);
        // Sets 0x20 and requests the first pass, which attaches the listeners and writes every
        // view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags under the lock. A change arriving mid-pass sets fresh flags for
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once, so a setter running during the pass cannot mix old and new
        // values.
        me.tatarka.bindingcollectionadapter2.OnItemBind<SongLoadingViewModel.ListItem> itemsValue = mItems;
        MainViewModel mainViewModelValue = mMainViewModel;
        // Locals start at null, false or 0, so a branch that does not run, or a null anywhere in
        // the chain, leaves a neutral value for the view writes below.
        AppEvent mainViewModelCurrentItem = null;
        java.lang.String mainViewModelCurrentItemTitle = null;
        boolean mainViewModelCurrentItemTitleNull = false;
        java.lang.Float mainViewModelPlayerStatusProgress = null;
        boolean mainViewModelPlayerStatusProgressNull = false;
        float mainViewModelPlayerStatusProgressValue = 0.0F;
        java.lang.String mainViewModelPlayerStatusSongName = null;
        boolean mainViewModelPlayerStatusSongUserSelected = false;
        java.lang.Long mainViewModelPlayerStatusCurrentTimeMs = null;
        java.util.List<java.lang.Double> mainViewModelPlayerStatusFrequencies = null;
        java.util.List mainViewModelQueue = null;

        // 0x3f is the union of the six change bits. When none is set, no LiveData is read or
        // re-registered.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x39 means invalidate, viewModel, items or queue changed. For example, a queue
            // change (0x1) runs only this branch and the recycler update, since 0x1 & 0x32 and 0x1
            // & 0x34 are both 0.
            if ((dirtyFlags & 0x39L) != 0) {
                // read mainViewModel.items
                LiveData queueLiveData = (mainViewModelValue != null) ? mainViewModelValue.items : null;
                // Registering a null LiveData drops the previous one, so replacing or clearing the
                // view model stops updates from the old one.
                updateLiveDataRegistration(0, queueLiveData);
                // The current value is read directly. Later changes come back through
                // onFieldChange with slot 0, which sets 0x1.
                mainViewModelQueue = (queueLiveData != null) ? (List) queueLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read mainViewModel.currentItem
                LiveData currentItemLiveData = (mainViewModelValue != null) ? mainViewModelValue.currentItem : null;
                // Slot 1 watches currentItem, and its changes set 0x2.
                updateLiveDataRegistration(1, currentItemLiveData);
                mainViewModelCurrentItem = (currentItemLiveData != null) ? (AppEvent) currentItemLiveData.getValue() : null;
                // read mainViewModel.currentItem.title
                mainViewModelCurrentItemTitle = (mainViewModelCurrentItem != null) ? mainViewModelCurrentItem.title : null;
                mainViewModelCurrentItemTitleNull = (mainViewModelCurrentItemTitle) == (null);
                if ((dirtyFlags & 0x32L) != 0) {
                    if (mainViewModelCurrentItemTitleNull) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read mainViewModel.songs
                LiveData playerStatusLiveData = (mainViewModelValue != null) ? mainViewModelValue.songs : null;
                // Slot 2 watches mainViewModel.songs, whose value is cast to PlayerStatus. Its
                // changes set 0x4.
                updateLiveDataRegistration(2, playerStatusLiveData);
                PlayerStatus mainViewModelPlayerStatus = (playerStatusLiveData != null) ? (PlayerStatus) playerStatusLiveData.getValue() : null;
                SongMediaFile mainViewModelPlayerStatusSong = null;
                // With no player status every value keeps its default: progress 0, null name, time
                // and frequencies, and no user icon.
                if (mainViewModelPlayerStatus != null) {
                    // progress is a boxed Float, so it can be null even when the status itself is
                    // present.
                    mainViewModelPlayerStatusProgress = mainViewModelPlayerStatus.progress;
                    mainViewModelPlayerStatusSong = mainViewModelPlayerStatus.song;
                    mainViewModelPlayerStatusFrequencies = mainViewModelPlayerStatus.frequencies;
                    mainViewModelPlayerStatusCurrentTimeMs = mainViewModelPlayerStatus.currentTimeMs;
                }
                mainViewModelPlayerStatusProgressNull = (mainViewModelPlayerStatusProgress) == (null);
                if ((dirtyFlags & 0x34L) != 0) {
                    if (mainViewModelPlayerStatusProgressNull) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // A status with no song leaves the name null and the user-selected flag false.
                if (mainViewModelPlayerStatusSong != null) {
                    mainViewModelPlayerStatusSongUserSelected = mainViewModelPlayerStatusSong.userSelected;
                    mainViewModelPlayerStatusSongName = mainViewModelPlayerStatusSong.getName();
                }
            }
        }
        // Unboxing only a non-null Float avoids a NullPointerException. A null progress shows as
        // 0.
        if ((dirtyFlags & 0x34L) != 0 && !mainViewModelPlayerStatusProgressNull) {
            mainViewModelPlayerStatusProgressValue = mainViewModelPlayerStatusProgress;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // falls back to the app name while the current item has no title
            if (mainViewModelCurrentItemTitleNull) {
                // The string is read through the title view's Resources. For example, with 0x2 set
                // and a null title, the title becomes app_name.
                mainViewModelCurrentItemTitle = this.mboundView12.getResources().getString(R.string.app_name);
            }
        }
        else {
            // Cleared when the title is not dirty. It is only used under the same 0x32 mask below.
            mainViewModelCurrentItemTitle = null;
        }


        // Listeners are attached only on a full invalidation, not on every variable change.
        if ((dirtyFlags & 0x20L) != 0) {
                // Each listener goes through ViewUtils.setClickListenerSafe. The listeners never
                // change, so attaching them once per full refresh is enough.
                ViewUtils.setClickListenerSafe(mboundView1, mCallback1);
                ViewUtils.setClickListenerSafe(button, mCallback2);
                ViewUtils.setClickListenerSafe(containerLayout, mCallback3);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ImageView imageView = this.mboundView11;
            // A current item with no image file gets setImageURI(null), not the logo.
            if (mainViewModelCurrentItem != null) {
                // CENTER_CROP is set again on every item, because an earlier pass with no item may
                // have left CENTER_INSIDE.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                File mainViewModelCurrentItemImage = mainViewModelCurrentItem.image;
                // Uri.fromFile turns the item's image file into a file URI. A null image clears
                // the view's picture.
                imageView.setImageURI((mainViewModelCurrentItemImage != null) ? Uri.fromFile(mainViewModelCurrentItemImage) : null);
            }
            else {
                // the app logo is shown while there is no current item
                imageView.setImageResource(R.drawable.logo);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            // Writes either the item's title or the app_name fallback resolved above, never null
            // while this mask matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, mainViewModelCurrentItemTitle);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                // Runs even without a player status, resetting every player view to the defaults
                // above.
                ViewUtils.setUserIcon(mboundView3, mainViewModelPlayerStatusSongUserSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mainViewModelPlayerStatusSongName);
                // For example, a status with null progress binds 0.0F, because the unboxing step
                // above was skipped.
                this.mboundView5.setProgress(mainViewModelPlayerStatusProgressValue);
                // The boxed Long is passed as is, null included.
                ViewUtils.setDurationText(mboundView6, mainViewModelPlayerStatusCurrentTimeMs);
                // Both visualizers receive the same frequency list, or null when there is no
                // status.
                this.mboundView8.setValues(mainViewModelPlayerStatusFrequencies);
                this.mboundView9.setValues(mainViewModelPlayerStatusFrequencies);
        }
        if ((dirtyFlags & 0x39L) != 0) {
                // Runs on a queue, items, viewModel or full refresh. A null view model passes a
                // null queue.
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(itemsValue), mainViewModelQueue, null, null, null, null);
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
            // 32 is 0x20, which hits every mask (0x39, 0x32, 0x34), so all views refresh.
            mDirtyFlags = 32;
        }
        // Scheduling goes through requestRebind, so several invalidations before the pass still
        // lead to one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the index given to updateLiveDataRegistration. fieldId 0 means
                // the whole value changed.
                return onChangeMainViewModelQueue((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeMainViewModelCurrentItem((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeMainViewModelPlayerStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        // Slots other than 0 to 2 are not handled, so no rebind follows.
        return false;
    }

    /**
     * 0x1 refreshes only the queue read and the adapter.
     */
    private boolean onChangeMainViewModelQueue(androidx.lifecycle.MutableLiveData MainViewModelQueue, int fieldId) {
        // Any fieldId other than 0 returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 refreshes only the image and title views.
     */
    private boolean onChangeMainViewModelCurrentItem(androidx.lifecycle.MutableLiveData MainViewModelCurrentItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4 refreshes only the player views: icon, name, seek bar, time and visualizers.
     */
    private boolean onChangeMainViewModelPlayerStatus(androidx.lifecycle.MutableLiveData MainViewModelPlayerStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variable, Object variableValue) {
        boolean variableSet = true;
        // 4 and 7 are the variable ids. A value of the wrong type throws ClassCastException, and
        // an unknown id returns false.
        if (4 == variable) {
            setItems((me.tatarka.bindingcollectionadapter2.OnItemBind) variableValue);
        }
        else if (7 == variable) {
            setMainViewModel((MainViewModel) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItems(me.tatarka.bindingcollectionadapter2.OnItemBind<SongLoadingViewModel.ListItem> Items) {
        // The field is stored before the bit, so the pass that requestRebind schedules reads the
        // new value.
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notify observers of property 4, then schedule a pass with 0x8 set.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(MainViewModel MainViewModel) {
        // For example, setMainViewModel(null) sets 0x10. The next pass registers null in all three
        // slots, passes a null list to the adapter, shows the logo with the app_name title and
        // resets the player views.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public final void _internalCallbackOnClick(int virtualView, android.view.View callbackArg_0) {
        // mCallback1 (mboundView1) and mCallback2 (button) both post adminLoginSignal, and mCallback3
        // (containerLayout) posts userSearchSignal. With no view model a click does nothing.
        switch(virtualView) {
            case 1: {
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;
                // mainViewModel
                MainViewModel mainViewModel = mMainViewModel;


                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {

                    // Only the LiveData field is handed to ViewUtils.postEmptyValue. No value from
                    // the click is passed.
                    ViewUtils.postEmptyValue(mainViewModel.adminLoginSignal);
                }
                break;
            }
            case 2: {
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;
                // mainViewModel
                MainViewModel mainViewModel = mMainViewModel;


                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {

                    ViewUtils.postEmptyValue(mainViewModel.adminLoginSignal);
                }
                break;
            }
            case 3: {
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;
                // mainViewModel
                MainViewModel mainViewModel = mMainViewModel;


                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {

                    // Unlike cases 1 and 2, this click posts to userSearchSignal.
                    ViewUtils.postEmptyValue(mainViewModel.userSearchSignal);
                }
                break;
            }
        }
    }
}
