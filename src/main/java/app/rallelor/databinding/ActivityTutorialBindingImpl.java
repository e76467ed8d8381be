/*
 * Binds the tutorial pager screen to a TutorialViewModel. Three LiveData values (isLastPage,
 * pageList, backVisible) are observed in slots 0 to 2. These values, the three setters and
 * invalidateAll each OR a bit into dirtyFlags and request a rebind. executeBindings clears the
 * bits under the lock, reads only the values whose group mask is hit, and updates the back button,
 * the next icon and the pager adapter. Taps on back and next come through BindingClickListener
 * into _internalCallbackOnClick, which moves currentPage or fires step events on the view model.
 */
package app.rallelor.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.ViewUtils;
import app.rallelor.generated.callback.BindingClickListener;
import app.presentation.actions.TutorialPageRunnable;
import app.rallelor.player.R;

import com.welvovo.rallelor.presentation.viewmodels.TutorialViewModel;
import com.welvovo.neumorphism.NeuBorderedRoundButton;
import com.welvovo.neumorphism.NeuGradientView;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Dirty bits: 1 isLastPage, 2 pageList, 4 backVisible, 8 pageItems, 16 view model, 32 pages
 * adapter, 64 full refresh.
 */
public class ActivityTutorialBindingImpl extends ActivityTutorialBinding implements BindingClickListener.Listener {
   /**
    * Maps the indicator's id to its slot for mapBindings; the constructor reads that slot for the
    * superclass.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public final NeuGradientView gradientView;
   public final NeuBorderedRoundButton backButton;
   public final NeuBorderedRoundButton nextButton;
   public final View.OnClickListener nextClickListener;
   public final View.OnClickListener backClickListener;
   /**
    * Set to all ones in the constructor and replaced by invalidateAll before any pass. Outside the
    * constructor it is guarded by the instance lock.
    */
   public long dirtyFlags;

   static {
      // The indicator has no binding expression. It takes slot 4 of five, with slot 0 being the
      // gradient root.
      viewIdMap.put(R.id.indicator, 4);
   }

   public ActivityTutorialBindingImpl(DataBindingComponent bindingComponent, View view) {
      // Finds five views under the inflated root and passes the array on. bindings[1] must be a
      // ViewPager2 and bindings[4] a CircleIndicator3, or the casts fail.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, (androidx.databinding.ViewDataBinding.IncludedLayouts)null, viewIdMap));
   }

   private ActivityTutorialBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Three observer slots, one for each LiveData registered in executeBindings.
      super(bindingComponent, view, 3, (CircleIndicator3)bindings[4], (ViewPager2)bindings[1]);
      this.dirtyFlags = -1L;
      this.gradientView = (NeuGradientView)bindings[0];
      this.gradientView.setTag((Object)null);
      this.backButton = (NeuBorderedRoundButton)bindings[2];
      this.backButton.setTag((Object)null);
      this.nextButton = (NeuBorderedRoundButton)bindings[3];
      this.nextButton.setTag((Object)null);
      // The pager comes from the superclass field set from slot 1, and its tag is cleared like the
      // others.
      this.pager.setTag((Object)null);
      // Stores this binding on the root so it can be looked up from that view.
      view.setTag(R.id.dataBinding, this);
      // Source id 2 reaches the next branch of _internalCallbackOnClick, and id 1 reaches the back
      // branch.
      this.nextClickListener = new BindingClickListener(this, 2);
      this.backClickListener = new BindingClickListener(this, 1);
      // Forces a full pass so the listeners and every view are bound once.
      this.invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      boolean variableSet = true;
      // Unknown ids return false so the caller can tell the variable was not accepted.
      if(4 == variableId) {
         this.setPageItems((me.tatarka.bindingcollectionadapter2.OnItemBind)value);
      } else if(7 == variableId) {
         this.setViewModel((TutorialViewModel)value);
      } else if(1 == variableId) {
         this.setPages((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)value);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   @Override
   public void setPages(me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<TutorialViewModel.TutorialPage> pages) {
      this.pages = pages;
      synchronized(this) {
         this.dirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(1);
      this.requestRebind();
   }

   @Override
   public void setPageItems(me.tatarka.bindingcollectionadapter2.OnItemBind<TutorialViewModel.TutorialPage> pageItems) {
      this.pageItems = pageItems;
      synchronized(this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(4);
      this.requestRebind();
   }

   @Override
   public void setViewModel(TutorialViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(7);
      this.requestRebind();
   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      switch(sourceId) {
      case 1: {
         TutorialViewModel viewModel = this.viewModel;
         if(viewModel != null) {
            // getValue returns the stored page, while postValue below applies its change later on
            // the main thread.
            Integer currentPage = viewModel.currentPage.getValue();
            // An unset page counts as page 0, where back does nothing.
            int page = currentPage == null ? 0 : currentPage;
            if(page > 0) {
               // Back stays visible only while the new page is above 0. From page 2 it moves to 1
               // and stays shown; from page 1 it moves to 0 and hides.
               viewModel.backVisible.postValue(page > 1);
               // Example: on page 2, backVisible gets true and currentPage gets 1.
               viewModel.currentPage.postValue(page - 1);
            }
         }
         break;
      }
      case 2: {
         TutorialViewModel viewModel = this.viewModel;
         if(viewModel != null) {
            Integer currentPage = viewModel.currentPage.getValue();
            int page = currentPage == null ? 0 : currentPage;
            // Pages 0 and 1 only fire events and do not advance currentPage here. Page 2 moves
            // straight to 3, page 3 finishes, and other values do nothing.
            switch(page) {
            case 0:
               ViewUtils.setEmptyValue(viewModel.firstStepEvent);
               break;
            case 1: {
               ViewUtils.setEmptyValue(viewModel.secondStepEvent);
               // runs the tutorial action once, one second from now
               TimeUnit unit = TimeUnit.SECONDS;
               TutorialPageRunnable action = new TutorialPageRunnable(viewModel);
               // The timer fires on an RxJava computation thread, so the action does not run on
               // the main thread.
               io.reactivex.Completable.timer(1L, unit, io.reactivex.schedulers.Schedulers.computation()).subscribe(action);
               break;
            }
            case 2:
               // backVisible is not changed on this path.
               viewModel.currentPage.postValue(3);
               break;
            case 3:
               // Page 3 is the last step here: next fires finishEvent instead of moving on.
               ViewUtils.setEmptyValue(viewModel.finishEvent);
            }
         }
      }
      }

   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Each variable is read once, so the pass uses a single snapshot of it.
      me.tatarka.bindingcollectionadapter2.OnItemBind<TutorialViewModel.TutorialPage> pageItems = this.pageItems;
      TutorialViewModel viewModel = this.viewModel;
      me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter pages = this.pages;
      Drawable nextIcon;
      List pageList;
      int backVisibility;
      // 0x7f covers bits 1 through 64. With none of them set, no LiveData is read and only
      // placeholders remain.
      if((0x7fL & dirtyFlags) != 0L) {
         // 0x51 is isLastPage, view model and full refresh: 1 | 16 | 64.
         if((dirtyFlags & 0x51L) != 0L) {
            LiveData isLastPage;
            if(viewModel != null) {
               isLastPage = viewModel.isLastPage;
            } else {
               isLastPage = null;
            }

            // Attaches observer slot 0 to the current isLastPage and replaces any earlier one;
            // null stops observing.
            this.updateLiveDataRegistration(0, isLastPage);
            // A missing view model or an unset value counts as not the last page.
            boolean lastPage = ViewDataBinding.safeUnbox(isLastPage != null ? (Boolean)isLastPage.getValue() : null);
            if((dirtyFlags & 0x51L) != 0L) {
               dirtyFlags |= lastPage ? 1024L : 512L;
            }

            // The next button shows a check mark on the last page and an arrow otherwise.
            nextIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.nextButton.getContext(), lastPage ? R.drawable.ic_check : R.drawable.ic_arrow_right);
         } else {
            nextIcon = null;
         }

         // 0x7a is 2 | 8 | 16 | 32 | 64, so a new page list, item binding, view model or adapter
         // all reach the pager. Example: setPages sets 32, and 32 & 0x7a = 32.
         if((dirtyFlags & 0x7aL) != 0L) {
            LiveData pageListData;
            if(viewModel != null) {
               pageListData = viewModel.pageList;
            } else {
               pageListData = null;
            }

            this.updateLiveDataRegistration(1, pageListData);
            if(pageListData != null) {
               pageList = (List)pageListData.getValue();
            } else {
               pageList = null;
            }
         } else {
            pageList = null;
         }

         // 0x54 is backVisible, view model and full refresh: 4 | 16 | 64.
         if((dirtyFlags & 0x54L) != 0L) {
            LiveData backVisible;
            if(viewModel != null) {
               backVisible = viewModel.backVisible;
            } else {
               backVisible = null;
            }

            this.updateLiveDataRegistration(2, backVisible);
            // A null view model or value counts as hidden.
            boolean showBack = ViewDataBinding.safeUnbox(backVisible != null ? (Boolean)backVisible.getValue() : null);
            if((dirtyFlags & 0x54L) != 0L) {
               dirtyFlags |= showBack ? 256L : 128L;
            }

            if(!showBack) {
               // 4 is INVISIBLE, so the back button keeps its space in the layout while hidden.
               backVisibility = 4;
            } else {
               // 0 is VISIBLE.
               backVisibility = 0;
            }
         } else {
            backVisibility = 0;
         }
      } else {
         // These placeholders are never applied, because each write block below tests the same
         // mask as the read that set its value.
         nextIcon = null;
         pageList = null;
         backVisibility = 0;
      }

      if((dirtyFlags & 0x54L) != 0L) {
         this.backButton.setVisibility(backVisibility);
      }

      // Listeners are attached only on a full refresh; setting a new view model alone does not
      // reattach them.
      if((dirtyFlags & 0x40L) != 0L) {
         ViewUtils.setClickListenerSafe(this.backButton, this.backClickListener);
         ViewUtils.setClickListenerSafe(this.nextButton, this.nextClickListener);
      }

      if((dirtyFlags & 0x51L) != 0L) {
         // Receives the check or arrow drawable chosen above.
         this.nextButton.setIcon(nextIcon);
      }

      if((dirtyFlags & 0x7aL) != 0L) {
         ViewPager2 pager = this.pager;
         // Wraps pageItems as an ItemBinding for the adapter.
         me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding = me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(pageItems);
         // The pager's adapter is cast to BindingRecyclerViewAdapter, so the pager must hold that
         // type or null.
         me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)pager.getAdapter();
         // With no pages adapter bound, the pager's current adapter is reused, or a new one is
         // made if the pager has none.
         if(pages == null) {
            if(adapter == null) {
               pages = new me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<>();
            } else {
               pages = adapter;
            }
         }

         // The adapter is reconfigured on every run of this block, and a null pageList is passed
         // on unchanged.
         pages.setItemBinding(itemBinding);
         pages.setItems(pageList);
         pages.setItemIds(null);
         pages.setViewHolderFactory(null);
         // setAdapter runs only when the instance changes, so list updates keep the pager's
         // existing adapter.
         if(adapter != pages) {
            pager.setAdapter(pages);
         }
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 64 is part of every group mask, so a full refresh recomputes each view and
         // reattaches the click listeners.
         this.dirtyFlags = 64L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean handled = false;
      switch(localFieldId) {
      case 0: {
         androidx.lifecycle.MutableLiveData isLastPage = (androidx.lifecycle.MutableLiveData)object;
         // Field id 0 is a LiveData value change, and it marks only the bit for that slot.
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
               handled = true;
            }
         }

         return handled;
      }
      // Marks bit 2, which lies only in 0x7a, so only the pager items are refreshed.
      case 1: {
         androidx.lifecycle.MutableLiveData pageList = (androidx.lifecycle.MutableLiveData)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 2L;
               handled = true;
            }
         }

         return handled;
      }
      // Marks bit 4, which is found only in 0x54, so only the back button visibility is refreshed.
      case 2: {
         androidx.lifecycle.MutableLiveData backVisible = (androidx.lifecycle.MutableLiveData)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 4L;
               handled = true;
            }
         }

         return handled;
      }
      default:
         // Slots above 2 are never registered by the subclass, so they are not handled.
         return false;
      }
   }
}
