/*
 * Binds one row of the search results list to a SearchItem and the UserSearchViewModel.
 * setVariable stores the item and registers it as observed field 0. executeBindings then registers
 * the item's ObservableBoolean selection as field 1, so toggling the selection marks 0x2 and
 * recomputes only the two text views' visibility. Tapping the row marks the tapped item as the
 * only selected result in the view model's list, posts its song to selectedSong and sends
 * clearSignal. Flags are taken and cleared under the lock before each pass.
 */
package app.rallelor.databinding;

import app.ui.ViewUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.rallelor.generated.callback.BindingClickListener;
import app.rallelor.player.R;

import com.welvovo.rallelor.poko.SongMediaFile;
import com.welvovo.rallelor.presentation.viewmodels.UserSearchViewModel;

import java.util.List;

/**
 * Binds one search result row: the song name goes into two text views whose visibility follows the
 * item's selection, plus a click handler on the row.
 */
public class ActivityUserSearchCellBindingImpl extends ActivityUserSearchCellBinding implements BindingClickListener.Listener {

  /**
   * Dirty bits: 0x1 item, 0x2 item.selection, 0x4 view model, 0x8 full rebind. 0x10 to 0x80 are
   * only set on the local copy while binding.
   */
  public long mDirtyFlags = -1L;

  /**
   * The row's click listener. Its id 1 reaches _internalCallbackOnClick, which ignores the id
   * because this layout has only one callback.
   */
  public final View.OnClickListener mCallback1;

  /**
   * Root LinearLayout from slot 0 and the view that receives the row click.
   */
  public final LinearLayout contentLayout;

  /**
   * Both text views show the song name. mboundView1 is visible when the item is selected and
   * mboundView2 when it is not, so only one of them shows at a time.
   */
  public final TextView mboundView1;

  public final TextView mboundView2;

  public ActivityUserSearchCellBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two observed fields: 0 is the item itself, 1 is its selection.
    super(bindingComponent, root, 2);
    // Three slots hold the root and the two text views; no id table is passed.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null);
    this.contentLayout = (LinearLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    root.setTag(R.id.dataBinding, this);
    mCallback1 = new BindingClickListener(this, 1);
    invalidateAll();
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
        // Assigns rather than ORs, so earlier bits are replaced by the full-rebind bit, which
        // falls in all three masks of executeBindings.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (3 == variableId) {
      UserSearchViewModel.SearchItem item = (UserSearchViewModel.SearchItem) variable;
      // Registering the new item as field 0 replaces the observer on the previous item. A null
      // item gives a null name and the selection is treated as false on the next pass.
      updateRegistration(0, item);
      mItem = item;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(3);
      requestRebind();
    }
    else if (7 == variableId) {
      // Bit 0x4 is in no mask of executeBindings, so a new view model refreshes no view. The view
      // model is only read when the row is clicked.
      mViewModel = (UserSearchViewModel) variable;
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(7);
      // Requested even though no view depends on bit 0x4, so the pass it triggers may change
      // nothing.
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

    private boolean onChangeItemSelection(androidx.databinding.ObservableBoolean ItemSelection, int fieldId) {
      // Only field id 0 marks the binding dirty; any other id is ignored and returns false.
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
        return false;
      }

    private boolean onChangeItem(UserSearchViewModel.SearchItem Item, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
        return false;
      }

    @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 1 :
        // localFieldId 1 is the selection registered in executeBindings, and 0 is the item
        // registered in setVariable.
        return onChangeItemSelection((androidx.databinding.ObservableBoolean) object, fieldId);
      case 0 :
        return onChangeItem((UserSearchViewModel.SearchItem) object, fieldId);
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // Local copy so the whole pass uses one item.
        UserSearchViewModel.SearchItem item = mItem;
        androidx.databinding.ObservableBoolean dataItemSelectionItemSelection = null;
        boolean itemSelectionValue = false;
        int itemSelectionMboundView1AndroidVisibilityMboundView2AndroidVisibility = 0;
        int dataItemSelectionMboundView1AndroidVisibilityMboundView2AndroidVisibility2 = 0;
        String dataItemSongSongNameL = null;
        SongMediaFile dataItemSong = null;

        // 0xb covers the item (0x1), the selection (0x2) and a full rebind (0x8).
        if ((dirtyFlags & 0xbL) != 0) {

                    if (item != null) {
                        // read item.selection
                        dataItemSelectionItemSelection = item.selection;
                    }
                    // Re-registered on each pass so the row watches whichever selection object the
                    // current item holds. With no item or no selection, null is registered.
                    updateRegistration(1, dataItemSelectionItemSelection);

                    if (dataItemSelectionItemSelection != null) {
                        // read the value of item.selection
                        itemSelectionValue = dataItemSelectionItemSelection.get();
                    }

                if ((dirtyFlags & 0xbL) != 0) {
                    // Example: a selection of true gives mboundView1 VISIBLE and mboundView2
                    // INVISIBLE. A selection of false, or no selection object, gives the reverse.
                    if(itemSelectionValue) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }

                        // read itemSelectionValue ? View.VISIBLE : View.INVISIBLE
                        itemSelectionMboundView1AndroidVisibilityMboundView2AndroidVisibility = itemSelectionValue ? View.VISIBLE : View.INVISIBLE;

                        // read itemSelectionValue ? View.INVISIBLE : View.VISIBLE
                        dataItemSelectionMboundView1AndroidVisibilityMboundView2AndroidVisibility2 = itemSelectionValue ? View.INVISIBLE : View.VISIBLE;
        }

        // 0x9 means the item changed or a full rebind. A selection change alone (0x2) leaves the
        // text as it is.
        if ((dirtyFlags & 0x9L) != 0) {

                    if (item != null) {
                        // read item.song
                        dataItemSong = item.song;
                    }

                    // A missing song leaves the name null, and setText writes that null to both
                    // views.
                    if (dataItemSong != null) {
                        // read item.song.name
                        dataItemSongSongNameL = dataItemSong.getName();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full rebind; the listener is a final field, so later passes keep
            // it.
            ViewUtils.setClickListenerSafe(this.contentLayout, mCallback1);
        }
        // Applies the pair computed above together, so the two views never both show after a pass.
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView1.setVisibility(itemSelectionMboundView1AndroidVisibilityMboundView2AndroidVisibility);
            this.mboundView2.setVisibility(dataItemSelectionMboundView1AndroidVisibilityMboundView2AndroidVisibility2);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataItemSongSongNameL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataItemSongSongNameL);
        }
    }

  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int viewId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        UserSearchViewModel viewModel = mViewModel;
        // item
        UserSearchViewModel.SearchItem item = mItem;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The click reads the fields as they are at the moment of the tap, not values from the
        // last pass.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // mark only the clicked result as selected
            List<UserSearchViewModel.SearchItem> results = (List<UserSearchViewModel.SearchItem>) viewModel.results.getValue();
            // With no results list nothing is re-marked, but the selected song is still set and
            // the clear signal is still sent.
            if (results != null) {
                for (UserSearchViewModel.SearchItem result : results) {
                    // areEqual is a null-safe equals. Each set fires onChangeItemSelection in
                    // every bound row whose value changes, so the previously selected row switches
                    // back to showing mboundView2.
                    result.selection.set(kotlin.jvm.internal.Intrinsics.areEqual(item, result));
                }
            }
            // Reads item.song without a null check, so a click needs the item bound as well as the
            // view model.
            viewModel.selectedSong.postValue(item.song);
            // Sent after the selection is posted, whether or not a results list was present.
            ViewUtils.postEmptyValue(viewModel.clearSignal);
        }
  }
}
