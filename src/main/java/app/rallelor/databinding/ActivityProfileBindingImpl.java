/*
 * Binds the profile screen to a ProfileViewModel. Five of the view model's LiveData fields are
 * observed. Each LiveData change or variable setter ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then snapshots the bits, re-reads and re-registers only the LiveData
 * whose masks overlap, and writes text, visibilities and RecyclerView adapters for just those
 * views. Click listeners built in the constructor route every button to _internalCallbackOnClick
 * by a numeric id. That method reads mViewModel at click time and posts events to it or calls its
 * methods. The constructor must map all 22 view slots before its invalidateAll call schedules the
 * first full pass.
 */
package app.rallelor.databinding;

import app.ui.ViewUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.CheckState;

import app.rallelor.generated.callback.BindingClickListener;
import app.rallelor.player.R;

import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel;
import com.welvovo.neumorphism.NeuBorderedRoundButton;
import com.welvovo.neumorphism.NeuGradientView;

import java.util.Iterator;
import java.util.List;

/**
 * Implements BindingClickListener.Listener, so each click listener created in the constructor
 * calls back into this binding with its own numeric id.
 */
public class ActivityProfileBindingImpl extends ActivityProfileBinding implements BindingClickListener.Listener {

  /**
   * Views with ids but no binding expressions. Their slots 18 to 21 follow the bound views 0 to
   * 17, which is why mapBindings gets 22 slots.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id pairs with a slot that the constructor hands to the base class. Example:
    // R.id.cancel_exit maps to slot 18, which is passed as cancelExit.
    sViewsWithIds.put(R.id.cancel_exit, 18);
    sViewsWithIds.put(R.id.profile_edit, 19);
    sViewsWithIds.put(R.id.icon, 20);
    sViewsWithIds.put(R.id.playlist_buttons, 21);
  }

  /**
   * Dirty bits: 0x1 checkedCount, 0x2 selectables, 0x4 editMode, 0x8 nameText, 0x10 items LiveData, 0x20
   * songs variable, 0x40 view model, 0x80 playlists variable, 0x100 full rebind. Higher bits are only set on
   * the local copy while binding.
   */
  public long mDirtyFlags = -1L;

  /**
   * The root gradient view at slot 0. It is untagged but never written to by a binding expression.
   */
  @Nullable
  public final NeuGradientView mboundView0;

  @NonNull
  public final LinearLayout profileContainer;

  @NonNull
  public final LinearLayout buttonsRow;

  @NonNull
  public final TextView selectionText;

  @Nullable
  public final NeuBorderedRoundButton mboundView12;

  @Nullable
  public final NeuBorderedRoundButton mboundView13;

  @NonNull
  public final LinearLayout selectionLayout;

  @Nullable
  public final NeuBorderedRoundButton mboundView2;

  @NonNull
  public final LinearLayout statsLayout;

  @Nullable
  public final NeuBorderedRoundButton statsButton;

  @NonNull
  public final TextView nameText;

  @Nullable
  public final NeuBorderedRoundButton mboundView4;

  @NonNull
  public final LinearLayout historyLayout;

  @Nullable
  public final NeuBorderedRoundButton mboundView6;

  @Nullable
  public final NeuBorderedRoundButton saveButton;

  /**
   * Created once in the constructor and attached only on a full rebind. A view model swap does not
   * reattach them, which is fine because each click reads mViewModel when it happens.
   */
  public final View.OnClickListener mCallback10;

  public final View.OnClickListener mCallback11;

  public final View.OnClickListener mCallback14;

  public final View.OnClickListener mCallback15;

  public final View.OnClickListener mCallback16;

  public final View.OnClickListener mCallback17;

  public final View.OnClickListener mCallback18;

  public final View.OnClickListener mCallback19;

  public ActivityProfileBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 22 slots. It gets null for includes because this layout includes none, and
    // sViewsWithIds places the id-only views at slots 18 to 21.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
  }
  /**
   * Takes the filled slot array so that the base-class views can be passed into super before this
   * class assigns its own fields.
   */
  private ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five observed fields, one per view model LiveData. Their ids 0 to 4 match onFieldChange and
    // the updateLiveDataRegistration calls.
    super(bindingComponent, root, 5
        , (android.widget.FrameLayout) bindings[18]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.LinearLayout) bindings[21]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (android.widget.LinearLayout) bindings[19]
        , (com.welvovo.neumorphism.NeuBorderedRoundButton) bindings[16]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        );
    // Slots 0 to 17 hold the views that have binding expressions. Field suffixes do not match
    // slots: mboundView4 is slot 6 and mboundView6 is slot 8.
    this.mboundView0 = (com.welvovo.neumorphism.NeuGradientView) bindings[0];
    // Clearing each tag removes the layout tag that mapBindings used to find the view.
    this.mboundView0.setTag(null);
    this.profileContainer = (android.widget.LinearLayout) bindings[1];
    this.profileContainer.setTag(null);
    this.buttonsRow = (android.widget.LinearLayout) bindings[10];
    this.buttonsRow.setTag(null);
    this.selectionText = (android.widget.TextView) bindings[11];
    this.selectionText.setTag(null);
    this.mboundView12 = (com.welvovo.neumorphism.NeuBorderedRoundButton) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (com.welvovo.neumorphism.NeuBorderedRoundButton) bindings[13];
    this.mboundView13.setTag(null);
    this.selectionLayout = (android.widget.LinearLayout) bindings[17];
    this.selectionLayout.setTag(null);
    this.mboundView2 = (com.welvovo.neumorphism.NeuBorderedRoundButton) bindings[2];
    this.mboundView2.setTag(null);
    this.statsLayout = (android.widget.LinearLayout) bindings[3];
    this.statsLayout.setTag(null);
    this.statsButton = (com.welvovo.neumorphism.NeuBorderedRoundButton) bindings[4];
    this.statsButton.setTag(null);
    this.nameText = (android.widget.TextView) bindings[5];
    this.nameText.setTag(null);
    this.mboundView4 = (com.welvovo.neumorphism.NeuBorderedRoundButton) bindings[6];
    this.mboundView4.setTag(null);
    this.historyLayout = (android.widget.LinearLayout) bindings[7];
    this.historyLayout.setTag(null);
    this.mboundView6 = (com.welvovo.neumorphism.NeuBorderedRoundButton) bindings[8];
    this.mboundView6.setTag(null);
    this.saveButton = (com.welvovo.neumorphism.NeuBorderedRoundButton) bindings[9];
    this.saveButton.setTag(null);
    // The three base-class views are untagged here as well, because the base constructor only
    // stores them.
    this.playlistsList.setTag(null);
    this.actionButton.setTag(null);
    this.songsList.setTag(null);
    // Tagging the root lets this binding be looked up again from the view.
    root.setTag(R.id.dataBinding, this);
    // The numbers are click ids handled in _internalCallbackOnClick, and they do not follow the
    // field names. Example: mCallback19 carries id 1 and is set on mboundView2.
    mCallback10 = new BindingClickListener(this, 8);
    mCallback11 = new BindingClickListener(this, 6);
    mCallback14 = new BindingClickListener(this, 4);
    mCallback15 = new BindingClickListener(this, 2);
    mCallback16 = new BindingClickListener(this, 3);
    mCallback17 = new BindingClickListener(this, 7);
    mCallback18 = new BindingClickListener(this, 5);
    mCallback19 = new BindingClickListener(this, 1);
    // invalidateAll runs last, so the first pass sees every view field and click listener already
    // assigned.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit counts as pending, including a LiveData change that has been recorded but not
    // yet bound.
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
        // Every mask in executeBindings contains 0x100, so a full rebind recomputes all views and
        // attaches the click listeners.
        mDirtyFlags = 0x100L;
    }
    // requestRebind schedules executeBindings instead of running it now, so several changes can be
    // merged into one pass.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids: 6 songs, 7 view model, 5 playlists. Each goes through its setter so the matching dirty
    // bit is set.
    if (6 == variableId) {
      // The cast is unchecked. A value of another type throws ClassCastException here, before any
      // field or bit changes.
      setSongs((me.tatarka.bindingcollectionadapter2.ItemBinding) variable);
    }
    else if (7 == variableId) {
      setViewModel((ProfileViewModel) variable);
    }
    else if (5 == variableId) {
      setPlaylists((me.tatarka.bindingcollectionadapter2.OnItemBind) variable);
    }
    else {
      // Any other id returns false, so the caller learns that this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSongs(@Nullable me.tatarka.bindingcollectionadapter2.ItemBinding<ProfileViewModel.ProfileItemViewModel> Songs) {
    // The field is written before the bit is set, so a pass triggered by this bit always reads the
    // new ItemBinding.
    this.mSongs = Songs;
    synchronized(this) {
      // Bit 0x20 is only in mask 0x162. New songs rebind songsList but leave both
      // visibilities (mask 0x142) unchanged.
      mDirtyFlags |= 0x20L;
    }
    // Notifies property callbacks registered on this binding that variable 6 changed. The other
    // setters do the same with ids 7 and 5.
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable ProfileViewModel ViewModel) {
    // The view model is stored without registering anything. Registration happens in the next pass
    // through updateLiveDataRegistration.
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x40 is in every data mask, so swapping the view model re-reads and re-registers all
      // five LiveData.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setPlaylists(@Nullable me.tatarka.bindingcollectionadapter2.OnItemBind<ProfileViewModel.ProfileItem> Playlists) {
    this.mPlaylists = Playlists;
    synchronized(this) {
      // Bit 0x80 is only in mask 0x1d0, so new playlists rebind playlistsList alone.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

    private boolean onChangeViewModelCheckedCount(androidx.lifecycle.MutableLiveData CheckedCount, int fieldId) {
      // Only field id 0 marks the binding dirty and any other id is ignored. The same holds for
      // the four handlers below.
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        // Returning true tells ViewDataBinding that the change matters, which makes it request a
        // rebind.
        return true;
      }
        return false;
      }

    private boolean onChangeViewModelSelectables(androidx.lifecycle.MutableLiveData Selectables, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
        return false;
      }

    private boolean onChangeViewModelEditMode(androidx.lifecycle.MutableLiveData EditMode, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
        return false;
      }

    private boolean onChangeViewModelNameText(androidx.lifecycle.MutableLiveData NameText, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
        return false;
      }

    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData Items, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
        return false;
      }

    @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 checkedCount, 1 selectables,
    // 2 editMode, 3 nameText and 4 items.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCheckedCount((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeViewModelSelectables((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onChangeViewModelEditMode((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 3 :
        return onChangeViewModelNameText((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 4 :
        return onChangeViewModelItems((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    // An unknown slot reports no change, so no rebind is requested.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a change arriving during binding sets fresh bits and
    // requests another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // Variables are copied to locals once, so the whole pass uses one consistent set even if a
        // setter runs partway through it.
        me.tatarka.bindingcollectionadapter2.ItemBinding songs = mSongs;
        ProfileViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.OnItemBind<ProfileViewModel.ProfileItem> playlists = mPlaylists;
        List viewModelSelectablesL = null;
        List viewModelItemsL = null;
        String viewModelNameTextValue = null;
        String selectedTotalText = null;
        // A default of 0 equals View.VISIBLE, but each value is written to a view only inside a
        // block whose mask also computed it.
        int selectionLayoutVisibility = 0;
        int actionButtonVisibility = 0;
        int viewModelEditModeVisible = 0;
        int viewModelEditModeGone = 0;

        // 0x1ff covers every input bit; the branch bits above it never come from the stored flags.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x141 is 0x100, 0x40 and 0x1 combined. Example: a new checkedCount value sets only
            // 0x1, so this block and the selectionText write run while the other views keep their
            // state.
            if ((dirtyFlags & 0x141L) != 0) {

                    // read viewModel.checkedCount
                LiveData viewModelCheckedCount = null;
                if (viewModel != null) {
                    viewModelCheckedCount = viewModel.checkedCount;
                }
                // Registering null when there is no view model drops the observer of any previous
                // checkedCount.
                updateLiveDataRegistration(0, viewModelCheckedCount);

                Integer viewModelCheckedCountValue = null;
                if (viewModelCheckedCount != null) {
                    // An unset count stays null. safeUnbox turns it into 0 to choose the plural,
                    // while the null itself is passed as the format argument.
                    viewModelCheckedCountValue = (Integer) viewModelCheckedCount.getValue();
                }
                selectionText.getResources().getQuantityString(R.plurals.filepicker_selected_total, ViewDataBinding.safeUnbox(viewModelCheckedCountValue), viewModelCheckedCountValue);
                // Example: a count of 3 picks the plural form for 3 and formats 3 into it.
                selectedTotalText = selectionText.getResources().getQuantityString(R.plurals.filepicker_selected_total, ViewDataBinding.safeUnbox(viewModelCheckedCountValue), viewModelCheckedCountValue);
            }

            // 0x162 combines selectables (0x2) and the songs variable (0x20), because both feed
            // the songsList adapter. The view model and full-rebind bits are included as well.
            if ((dirtyFlags & 0x162L) != 0) {

                    // read viewModel.items
                LiveData viewModelSelectables = null;
                if (viewModel != null) {
                    viewModelSelectables = viewModel.selectables;
                }
                // Slot 1 is re-registered whenever this block runs. A new view model's selectables
                // therefore replaces the observer on the old one, and a null view model clears it.
                updateLiveDataRegistration(1, viewModelSelectables);
                if (viewModelSelectables != null) {
                    viewModelSelectablesL = (List) viewModelSelectables.getValue();
                }

                if ((dirtyFlags & 0x142L) != 0) {
                    boolean viewModelItemsEmpty = false;
                    // read viewModel.items: the playlist list. A null list counts as not empty, so
                    // the action button shows and the selection row is gone.
                    List viewModelPlaylistsL = (viewModel != null) ? viewModel.items.getValue() : null;
                    if (viewModelPlaylistsL != null) {
                        viewModelItemsEmpty = viewModelPlaylistsL.isEmpty();
                    }
                    if((dirtyFlags & 0x142L) != 0) {
                        if(viewModelItemsEmpty) {
                                // Bits 0x200 to 0x1000 record which visibility pair was chosen.
                                // Nothing later in this pass tests them.
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                    }
                    // the selection row shows only for an empty list, the action button only for a filled one
                    selectionLayoutVisibility = viewModelItemsEmpty ? View.VISIBLE : View.GONE;
                    actionButtonVisibility = viewModelItemsEmpty ? View.GONE : View.VISIBLE;
                }
            }

            // 0x144 is a full rebind, a new view model or an editMode change. Example: toggling
            // editMode sets 0x4, so only the four visibility writes run.
            if ((dirtyFlags & 0x144L) != 0) {

                    // read viewModel.editMode
                LiveData viewModelEditMode = null;
                if (viewModel != null) {
                    viewModelEditMode = viewModel.editMode;
                }
                // Slot 2 is re-registered so that editMode changes keep arriving through
                // onChangeViewModelEditMode after a view model swap.
                updateLiveDataRegistration(2, viewModelEditMode);

                // safeUnbox turns a missing value into false, so an unset edit mode counts as off.
                boolean androidXDatabindingViewDataBindingSafeUnboxViewModelEditMode = ViewDataBinding.safeUnbox(viewModelEditMode != null ? (Boolean) viewModelEditMode.getValue() : null);
                if((dirtyFlags & 0x144L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxViewModelEditMode) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                // Example: in edit mode, buttonsRow and statsLayout are VISIBLE and
                // profileContainer and historyLayout are GONE. Otherwise it is the reverse.
                viewModelEditModeVisible = androidXDatabindingViewDataBindingSafeUnboxViewModelEditMode ? View.VISIBLE : View.GONE;
                viewModelEditModeGone = androidXDatabindingViewDataBindingSafeUnboxViewModelEditMode ? View.GONE : View.VISIBLE;
            }

            // 0x148 is a full rebind, a new view model or a nameText change. Only the nameText
            // text write depends on it.
            if ((dirtyFlags & 0x148L) != 0) {

                    // read viewModel.nameText
                LiveData viewModelNameText = null;
                if (viewModel != null) {
                    viewModelNameText = viewModel.nameText;
                }
                // With no view model, registering null drops the previous nameText observer, and
                // the text is set to null.
                updateLiveDataRegistration(3, viewModelNameText);
                if (viewModelNameText != null) {
                    viewModelNameTextValue = (String) viewModelNameText.getValue();
                }
            }

            // 0x1d0 covers the items LiveData (0x10), the view model (0x40), the playlists (0x80)
            // and a full rebind.
            if ((dirtyFlags & 0x1d0L) != 0) {

                    // read viewModel.items
                LiveData viewModelItems = null;
                if (viewModel != null) {
                    viewModelItems = viewModel.items;
                }
                // A change to the playlists variable alone (0x80) still re-reads items, so
                // setAdapter always receives the current list.
                updateLiveDataRegistration(4, viewModelItems);
                if (viewModelItems != null) {
                    viewModelItemsL = (List) viewModelItems.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x144L) != 0) {

            // Edit mode toggles two pairs in opposite directions, so exactly one pair of these
            // four layouts is visible at any time.
            this.profileContainer.setVisibility(viewModelEditModeGone);
            this.buttonsRow.setVisibility(viewModelEditModeVisible);
            this.statsLayout.setVisibility(viewModelEditModeVisible);
            this.historyLayout.setVisibility(viewModelEditModeGone);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectionText, selectedTotalText);
        }
        // Only invalidateAll sets 0x100, so the click listeners are attached after construction
        // and again on each later invalidateAll, but never by a setter or a LiveData change.
        if ((dirtyFlags & 0x100L) != 0) {

            ViewUtils.setClickListenerSafe(this.mboundView12, mCallback11);
            ViewUtils.setClickListenerSafe(this.mboundView13, mCallback17);
            ViewUtils.setClickListenerSafe(this.mboundView2, mCallback19);
            ViewUtils.setClickListenerSafe(this.statsButton, mCallback15);
            ViewUtils.setClickListenerSafe(this.mboundView4, mCallback16);
            ViewUtils.setClickListenerSafe(this.mboundView6, mCallback14);
            ViewUtils.setClickListenerSafe(this.saveButton, mCallback18);
            ViewUtils.setClickListenerSafe(this.actionButton, mCallback10);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            // Both views come from one empty check, so the selection row and the action button are
            // never both visible.
            this.selectionLayout.setVisibility(selectionLayoutVisibility);
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelNameTextValue);
        }
        if ((dirtyFlags & 0x1d0L) != 0) {

            // playlistsList is fed the playlists variable with viewModel.items. songsList below is fed
            // the songs variable with viewModel.selectables.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.playlistsList, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(playlists), viewModelItemsL, null, null, null, null);
        }
        if ((dirtyFlags & 0x162L) != 0) {

            // songs is passed as it is. playlists above goes through toItemBinding first because
            // it is an OnItemBind.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.songsList, songs, viewModelSelectablesL, null, null, null, null);
        }
    }

  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int viewId, View callbackArg_0) {
    // viewId is the number each BindingClickListener got in the constructor. Every case copies
    // mViewModel to a local first and does nothing while it is null.
    switch(viewId) {

      // Id 1 comes from mboundView2.
      case 1: {
        // localize variables for thread safety
        // viewModel
        ProfileViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // The back button posts an empty value to backEvent and reads nothing else from the
            // view model.
            ViewUtils.postEmptyValue(viewModel.backEvent);
        }
        break;
      }
      // Id 8 comes from actionButton. A placeholder item sends resetSignal, a song item sends
      // previewSignal with the song name, and anything else sends nothing.
      case 8: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ProfileViewModel viewModel = mViewModel;
        // viewModel.currentItem()
        ProfileViewModel.ProfileItem viewModelCurrentItem = null;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

                // The current item is fetched at click time, so the outcome depends on what is
                // selected when the button is pressed.
                viewModelCurrentItem = viewModel.currentItem();

                if ((viewModelCurrentItem) != (null)) {

                    // A PlaceholderItem posts an empty value to addToLibraryEvent. A PlaylistItem
                    // posts its playlist's id to playlistIdEvent. Any other type posts nothing.
                    if (viewModelCurrentItem instanceof ProfileViewModel.ProfileItem.PlaceholderItem) {
                        ViewUtils.postEmptyValue(viewModel.addToLibraryEvent);
                    }
                    else if (viewModelCurrentItem instanceof ProfileViewModel.ProfileItem.PlaylistItem) {
                        ViewUtils.postValue(viewModel.playlistIdEvent, ((ProfileViewModel.ProfileItem.PlaylistItem) viewModelCurrentItem).playlist.getId());
                    }
                }
            }
        break;
      }
      // Id 5 comes from saveButton and, like id 6 from mboundView12, only calls refresh().
      case 5: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ProfileViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // refresh is called directly on the view model, with no event in between.
            viewModel.refresh();
        }
        break;
      }
      // Id 2 comes from statsButton and calls save().
      case 2: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ProfileViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.save();
        }
        break;
      }
      // Id 3 comes from mboundView4; a null nameText sends nothing.
      case 3: {
        // localize variables for thread safety
        // viewModel
        ProfileViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.nameText.getValue()
        String viewModelNameTextGetValue = null;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

                // The name is read from the LiveData at click time, not taken from the text last
                // bound into nameText.
                viewModelNameTextGetValue = viewModel.nameText.getValue();

                if (viewModelNameTextGetValue != null) {
                    ViewUtils.postValue(viewModel.editUserEvent, viewModelNameTextGetValue);
                }
        }
        break;
      }
      // Id 7 comes from mboundView13. It sends deleteSongsEvent only when there is a current item
      // and at least one CHECKED item. Example: two of five checked with a song item current
      // passes false and 2.
      case 7: {
        // localize variables for thread safety
        // viewModelCount
        int viewModelCount = 0;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.currentItem()
        ProfileViewModel.ProfileItem viewModelCurrentItem = null;
        // viewModel
        ProfileViewModel viewModel = mViewModel;
        // viewModel.items.getValue()
        List viewModelSelectablesGetValue = null;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelCurrentItem = viewModel.currentItem();

            if ((viewModelCurrentItem) != (null)) {

                // selectables is read at click time. A null list is treated as empty, which gives
                // a count of 0 and posts no event.
                viewModelSelectablesGetValue = (List) viewModel.selectables.getValue();
                if (viewModelSelectablesGetValue == null) {
                    viewModelSelectablesGetValue = java.util.Collections.emptyList();
                }

                // count the checked items, failing on count overflow
                if (!viewModelSelectablesGetValue.isEmpty()) {
                    Iterator iterator = viewModelSelectablesGetValue.iterator();
                    while (iterator.hasNext()) {
                        // Each element is cast to ProfileItemViewModel and its checkState is read.
                        // Only CheckState.CHECKED adds to the count.
                        if ((CheckState) ((ProfileViewModel.ProfileItemViewModel) iterator.next()).checkState.get() == CheckState.CHECKED
                                && ++viewModelCount < 0) {
                            // throwCountOverflow always throws, so the throw null after it never
                            // runs.
                            kotlin.collections.CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
            // Example: with a PlaceholderItem current and 3 of 4 items checked, the event gets
            // Pair(true, 3). With a PlaylistItem current and 2 checked, it gets Pair(false, 2).
            // With none checked, nothing is posted.
            if((viewModelCount) >= (1)) {

                    ViewUtils.postValue(viewModel.deleteSongsEvent, new kotlin.Pair<>(viewModelCurrentItem instanceof ProfileViewModel.ProfileItem.PlaceholderItem, viewModelCount));
                }
            }
        }
        break;
      }
      // Id 6 comes from mboundView12.
      case 6: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ProfileViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.refresh();
        }
        break;
      }
      // Id 4 comes from mboundView6. A playlist item sends editPlaylistEvent with the item, the
      // placeholder (the library) sends finishEvent, and a null current item matches neither.
      case 4: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ProfileViewModel viewModel = mViewModel;
        // viewModel.currentItem()
        ProfileViewModel.ProfileItem viewModelCurrentItem = null;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelCurrentItem = viewModel.currentItem();

            // instanceof is false for null, so a missing current item falls through both branches
            // and posts nothing.
            if (viewModelCurrentItem instanceof ProfileViewModel.ProfileItem.PlaylistItem) {

                ViewUtils.postValue(viewModel.editPlaylistEvent, (ProfileViewModel.ProfileItem.PlaylistItem) viewModelCurrentItem);
            }
            else if (viewModelCurrentItem instanceof ProfileViewModel.ProfileItem.PlaceholderItem) {

                ViewUtils.postEmptyValue(viewModel.finishEvent);
            }
        }
        break;
      }
    }
    // An id with no case above does nothing, so a listener built with an unused id is ignored.
    return;
  }
}
