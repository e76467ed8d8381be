/*
 * Binds the user search screen to a UserSearchViewModel. Setting the view model or the item
 * binding, or a change in the observed selectedSong and results LiveData, sets dirty bits and
 * requests a rebind. executeBindings then takes and clears the bits under the lock and updates
 * only the views whose masks match. selectedSong drives the search button's enabled state and
 * alpha, while results and the item binding feed the RecyclerView adapter. Two click callbacks
 * route button taps back to _internalCallbackOnClick, which reads the view model at the moment of
 * the tap.
 */
package app.rallelor.databinding;

import app.rallelor.generated.callback.BindingClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.rallelor.player.R;
import app.presentation.actions.SongPickAction;
import app.ui.ViewUtils;

import com.welvovo.rallelor.poko.SongMediaFile;
import com.welvovo.rallelor.presentation.viewmodels.UserSearchViewModel;
import com.welvovo.neumorphism.NeuBorderedRoundButton;
import com.welvovo.neumorphism.NeuGradientView;

import java.util.List;

/**
 * Dirty bits are 0x1 selectedSong changed, 0x2 results changed, 0x4 searchResults set, 0x8
 * viewModel set and 0x10 invalidateAll. 0x20 and 0x40 note the null branch.
 */
public class ActivityUserSearchBindingImpl extends ActivityUserSearchBinding implements BindingClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;

    static {
        // input and edit_text are found by id into slots 4 and 5. An array of 6 covers slots 0 to
        // 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input, 4);
        sViewsWithIds.put(R.id.edit_text, 5);
    }

    /**
     * All ones until the constructor's invalidateAll overwrites it with 0x10.
     */
    public long mDirtyFlags = -1L;

    public final NeuGradientView mboundView0;

    /**
     * Id 2 routes searchButton taps to case 2 of _internalCallbackOnClick.
     */
    public final View.OnClickListener mCallback2;

    /**
     * Id 1 routes addButton taps to case 1 of _internalCallbackOnClick.
     */
    public final View.OnClickListener mCallback1;

    public ActivityUserSearchBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Slots as the private constructor reads them: 0 root, 1 add button, 2 results list, 3
        // search button, 4 input background, 5 edit text.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private ActivityUserSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: selectedSong at index 0 and results at 1.
        super(bindingComponent, root, 2
              , (NeuBorderedRoundButton) bindings[1]
              , (EditText) bindings[5]
              , (NeuGradientView) bindings[4]
              , (RecyclerView) bindings[2]
              , (NeuBorderedRoundButton) bindings[3]
        );
        // The mapped views' tags are cleared once they have been placed in the bindings array.
        this.addButton.setTag(null);
        this.mboundView0 = (NeuGradientView) bindings[0];
        this.mboundView0.setTag(null);
        this.resultsList.setTag(null);
        this.searchButton.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from that
        // view.
        root.setTag(R.id.dataBinding, this);
        // Created before the first pass, which attaches them under 0x10.
        this.mCallback2 = new BindingClickListener(this, 2);
        this.mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are read and zeroed in one locked step. A change flagged while this pass runs
        // stays in mDirtyFlags and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so the whole pass works with one item binding and
        // one view model even if a setter runs meanwhile.
        me.tatarka.bindingcollectionadapter2.ItemBinding searchResultsValue = mSearchResults;
        float searchButtonAlpha = 0.0F;
        UserSearchViewModel viewModelValue = mViewModel;
        boolean viewModelSelectedSongNotNull = false;
        java.util.List viewModelResults = null;

        // 0x1f covers all five real bits. The extra 0x20 and 0x40 bits are only added inside this
        // block.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 means invalidate, viewModel or selectedSong changed. Setting only searchResults
            // (0x4) skips it and leaves the button state as is.
            if ((dirtyFlags & 0x19L) != 0) {


                // read viewModel.selectedSong
                LiveData selectedSongLiveData = (viewModelValue != null) ? viewModelValue.selectedSong : null;
                // Registering under index 0 routes changes of this LiveData to onFieldChange with
                // localFieldId 0. Passing null when there is no view model replaces any earlier
                // registration.
                updateLiveDataRegistration(0, selectedSongLiveData);
                // With no view model, or a LiveData holding no value, the song is null, which dims
                // and disables the button below.
                SongMediaFile viewModelSelectedSong = (selectedSongLiveData != null) ? (SongMediaFile) selectedSongLiveData.getValue() : null;
                boolean viewModelSelectedSongNull = (viewModelSelectedSong) == (null);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelSelectedSongNull) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // the search button is dimmed while no song is selected
                searchButtonAlpha = (viewModelSelectedSongNull) ? (0.4F) : (1.0F);
                // Example: setting a view model with no song chosen gives flags 0x8, a null song,
                // alpha 0.4 and a disabled button. A later posted song gives flag 0x1, alpha 1.0
                // and an enabled button.
                viewModelSelectedSongNotNull = !viewModelSelectedSongNull;
            }
            // 0x1e adds the searchResults bit, so the list refreshes when either searchResults or
            // results changes.
            if ((dirtyFlags & 0x1eL) != 0) {


                // read viewModel.results
                LiveData resultsLiveData = (viewModelValue != null) ? viewModelValue.results : null;
                // Index 1 ties changes of results to onChangeViewModelResults and bit 0x2.
                updateLiveDataRegistration(1, resultsLiveData);
                // A null view model or an empty LiveData leaves the list null, and setAdapter
                // receives it as is.
                viewModelResults = (resultsLiveData != null) ? (List) resultsLiveData.getValue() : null;
            }
        }
        // Only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

                // Both listeners are final fields, so attaching them once on the first full pass
                // is enough for the life of the binding.
                ViewUtils.setClickListenerSafe(this.addButton, this.mCallback1);
                ViewUtils.setClickListenerSafe(this.searchButton, this.mCallback2);
        }

        if ((dirtyFlags & 0x1eL) != 0) {
            // Runs when results, the item binding, the view model or everything changed, so the
            // adapter always gets the current pair of item binding and list.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.resultsList, searchResultsValue, viewModelResults, null, null, null, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.searchButton.setEnabled(viewModelSelectedSongNotNull);
            // View.setAlpha exists from API level 11. Older builds only get the enabled state.
            if(getBuildSdkInt() >= 11) {

                // The alpha computed above, 0.4 or 1.0, follows the same null test as the enabled
                // state.
                this.searchButton.setAlpha(searchButtonAlpha);
            }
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
            // 16 is 0x10, inside both masks 0x19 and 0x1e.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the updateLiveDataRegistration index. fieldId 0 means the whole
        // value changed.
        switch (localFieldId) {
            case 0 :
                // The cast assumes the object is a MutableLiveData. The only object ever
                // registered at index 0 is the selectedSong read in executeBindings.
                return onChangeViewModelSelectedSong((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelResults((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSelectedSong(androidx.lifecycle.MutableLiveData ViewModelSelectedSong, int fieldId) {
        // A non-zero fieldId returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResults(androidx.lifecycle.MutableLiveData ViewModelResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        // Marks only 0x2, so the next pass refreshes the list but does not
                        // recompute the search button.
                        mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variable, Object variableValue) {
        boolean variableSet = true;
        // 4 and 7 are the variable ids. An unknown id returns false, and a wrong value type throws
        // ClassCastException.
        if (4 == variable) {
            // The item binding's cast is unchecked because of erasure, so only a value that is not
            // an ItemBinding fails here.
            setSearchResults((me.tatarka.bindingcollectionadapter2.ItemBinding) variableValue);
        }
        else if (7 == variable) {
            setViewModel((UserSearchViewModel) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchResults(me.tatarka.bindingcollectionadapter2.ItemBinding<UserSearchViewModel.SearchItem> SearchResults) {
        this.mSearchResults = SearchResults;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Property id 4 is the same id that setVariable maps to this setter.
        notifyPropertyChanged(4);
        // The pass this schedules updates only what bit 0x4 selects: the list adapter.
        super.requestRebind();
    }
    @Override
    public void setViewModel(UserSearchViewModel ViewModel) {
        // The field is replaced before the flag is set. The next pass re-registers selectedSong
        // and results from the new view model, because 0x8 falls in both masks.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public final void _internalCallbackOnClick(int virtualView, android.view.View callbackArg_0) {
        // Case 1 comes from addButton and posts clearSignal. Case 2 comes from searchButton.
        switch(virtualView) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                UserSearchViewModel viewModel = mViewModel;


                // A tap before any view model is set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    ViewUtils.postEmptyValue(viewModel.clearSignal);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.selectedSong != null
                boolean viewModelSelectedSongJavaLangObjectNull = false;
                // viewModel.selectedSong
                SongMediaFile viewModelSelectedSong = null;
                // viewModel
                UserSearchViewModel viewModel = mViewModel;


                // Only the view model is checked here; the selectedSong LiveData itself is used
                // without a null test.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // selectedSong is read again at click time, not taken from the last pass. The
                    // action starts only when a song is set.
                    viewModelSelectedSong = viewModel.selectedSong.getValue();


                    viewModelSelectedSongJavaLangObjectNull = (viewModelSelectedSong) != (null);
                    if (viewModelSelectedSongJavaLangObjectNull) {

                        // runIfNotSet is given isLoading and a SongPickAction built from the view
                        // model and the song read just above.
                        ViewUtils.runIfNotSet(viewModel.isLoading, new SongPickAction(viewModel, viewModelSelectedSong));
                    }
                }
                break;
            }
        }
    }

}
