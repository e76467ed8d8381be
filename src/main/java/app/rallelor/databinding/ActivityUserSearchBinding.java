/*
 * Declares the binding for the user search screen. The add and search buttons, the text field and
 * the results list are kept as final fields, while the input background view is accepted but not
 * stored. Subclasses supply the two setters that change mSearchResults and mViewModel and trigger
 * a binding pass.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvovo.rallelor.presentation.viewmodels.UserSearchViewModel;
import com.welvovo.neumorphism.NeuBorderedRoundButton;
import com.welvovo.neumorphism.NeuGradientView;

public abstract class ActivityUserSearchBinding extends ViewDataBinding {

    /**
     * Written by the setters below, which also mark it dirty. Writing the field directly skips the
     * rebind.
     */
    public UserSearchViewModel mViewModel;

    /**
     * Item layout description for the results list. executeBindings passes it to
     * BindingRecyclerViewAdapters.setAdapter together with the view model's current results.
     */
    public me.tatarka.bindingcollectionadapter2.ItemBinding<UserSearchViewModel.SearchItem> mSearchResults;

    public final NeuBorderedRoundButton addButton;

    public final EditText searchEditText;

    public final RecyclerView resultsList;

    public final NeuBorderedRoundButton searchButton;

    public ActivityUserSearchBinding(Object _as, View _r, int _i, NeuBorderedRoundButton addButton, EditText searchEditText, NeuGradientView inputBackground, RecyclerView resultsList, NeuBorderedRoundButton searchButton) {
        super(_as, _r, _i);
        this.addButton = addButton;
        this.searchEditText = searchEditText;
        this.resultsList = resultsList;
        this.searchButton = searchButton;
    }

    /**
     * Implementations store the value, set its dirty bit and request a rebind, as
     * ActivityUserSearchBindingImpl does.
     */
    public abstract void setSearchResults(me.tatarka.bindingcollectionadapter2.ItemBinding<UserSearchViewModel.SearchItem> searchResults);

    /**
     * Implemented by storing the value, setting dirty bit 0x8 and requesting a rebind.
     * ActivityUserSearchBindingImpl also reads the stored view model when either button is tapped.
     */
    public abstract void setViewModel(UserSearchViewModel viewModel);

}
