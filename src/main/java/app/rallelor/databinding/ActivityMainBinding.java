/*
 * Abstract base that holds three named views, a MainViewModel and an OnItemBind for list items,
 * with getters that return the stored fields. The constructor passes the component, root and
 * observed-field count to ViewDataBinding and keeps the three views it is given. A subclass maps
 * those views and implements both setters.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.presentation.actions.SongLoadingViewModel;

import com.welvovo.rallelor.presentation.viewmodels.MainViewModel;
import com.welvovo.neumorphism.NeuBorderedRoundButton;

/**
 * Keeps the button, container and list views passed in by a subclass. Assigning mainViewModel or
 * items directly requests no rebind; the abstract setters are the entry points for changing them.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  public final NeuBorderedRoundButton button;
  public final LinearLayout containerLayout;
  public final RecyclerView recyclerView;

  /**
   * Null until setMainViewModel runs. The getter returns it as stored.
   */
  public MainViewModel mMainViewModel;

  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public me.tatarka.bindingcollectionadapter2.OnItemBind<SongLoadingViewModel.ListItem> getItems() {
    return mItems;
  }

  /**
   * Public and null until setItems runs. Reading it through getItems gives the same reference.
   */
  public me.tatarka.bindingcollectionadapter2.OnItemBind<SongLoadingViewModel.ListItem> mItems;

    abstract public void setMainViewModel(MainViewModel mainViewModel);
    abstract public void setItems(me.tatarka.bindingcollectionadapter2.OnItemBind<SongLoadingViewModel.ListItem> items);

  public ActivityMainBinding(Object _bindingComponent, View root,
        int localFieldCount
       ,NeuBorderedRoundButton button,LinearLayout containerLayout,RecyclerView recyclerView) {
    super(_bindingComponent, root, localFieldCount
);
    // The views are final, so the subclass must supply them in the super call.
    this.button = button;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
  }
}
