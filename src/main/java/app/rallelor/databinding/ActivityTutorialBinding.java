/*
 * Declares the tutorial screen binding. It holds the ViewPager2 and the three variables a concrete
 * subclass binds, and leaves how they reach the views to that subclass.
 */
package app.rallelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.welvovo.rallelor.presentation.viewmodels.TutorialViewModel;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Base for the tutorial screen binding. It keeps the pager and the three bound variables, which
 * subclasses store and rebind through these setters.
 */
public abstract class ActivityTutorialBinding extends ViewDataBinding {
   public final ViewPager2 pager;
   /**
    * Adapter for the pager; when this is null, the subclass falls back to the pager's own adapter.
    */
   public me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<TutorialViewModel.TutorialPage> pages;
   public me.tatarka.bindingcollectionadapter2.OnItemBind<TutorialViewModel.TutorialPage> pageItems;
   public TutorialViewModel viewModel;

   /**
    * The indicator view is accepted here but not stored by this class.
    */
   public ActivityTutorialBinding(Object bindingComponent, View root, int localFieldCount, CircleIndicator3 indicator, ViewPager2 pager) {
      super(bindingComponent, root, localFieldCount);
      this.pager = pager;
   }

   public abstract void setViewModel(TutorialViewModel viewModel);

   public abstract void setPages(me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<TutorialViewModel.TutorialPage> pages);

   public abstract void setPageItems(me.tatarka.bindingcollectionadapter2.OnItemBind<TutorialViewModel.TutorialPage> pageItems);
}
