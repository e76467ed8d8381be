/*
 * Binds one folder row of the picker to a FolderNode. The row shows the folder's date and name, a
 * plural summary of the selected items and their duration, and a three-state check box, which a
 * progress bar replaces while this node or its parent loads. The node's observables are registered
 * in numbered slots, and onFieldChange turns each change into a dirty bit. executeBindings then
 * takes the bits under the lock and refreshes only the views whose masks match. Taps on the
 * container select the folder, and taps on the root frame start a check toggle through the view
 * model.
 */
package app.rallelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;

import app.ui.ViewUtils;
import app.rallelor.generated.callback.BindingClickListener;
import app.model.CheckState;
import app.presentation.actions.FileDirItemLoadedAction;
import app.rallelor.player.R;

import com.welvovo.rallelor.poko.FolderMediaFile;
import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel;

import it.sephiroth.android.library.checkbox3state.CheckBox3;

import java.util.Calendar;

/**
 * Binds one folder row of the picker. Dirty bits: 1 the row's node, 2 total duration, 4 parent
 * node, 8 selected count, 16 parent's loading flag, 32 own loading flag, 64 check state, 128 view
 * model, 256 full refresh.
 */
public class ActivityFileDirPickerCellFolderBindingImpl extends ActivityFileDirPickerCellFolderBinding implements BindingClickListener.Listener {
   /**
    * Maps the ids of views that have no binding expression to their index in the array that
    * mapBindings fills; the static block below fills it once.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Receives containerClickListener, so tapping it selects the folder through the view model.
    */
   public final ConstraintLayout container;
   public final View infoPanel;
   /**
    * Shown with the node's check state and hidden whenever the progress bar shows; the two
    * visibilities are always opposite after a pass that sets them.
    */
   public final CheckBox3 checkBox;
   public final ProgressBar progressBar;
   /**
    * Built once in the constructor with source ids 1 and 2; _internalCallbackOnClick switches on
    * that id to choose between selecting and checking.
    */
   public final View.OnClickListener containerClickListener;
   public final View.OnClickListener infoClickListener;
   /**
    * Pending dirty bits: setters and onFieldChange OR bits in under the lock, and executeBindings
    * takes the whole value and leaves 0.
    */
   public long dirtyFlags;

   static {
      // The icon is the only view with an id but no binding expression, and it lands in slot 8 of
      // the nine mapped views.
      viewIdMap.put(R.id.icon, 8);
   }

   public ActivityFileDirPickerCellFolderBindingImpl(DataBindingComponent bindingComponent, View view) {
      // Nine slots: index 0 is the root container and 1 to 8 are the child views the private
      // constructor casts.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, (androidx.databinding.ViewDataBinding.IncludedLayouts)null, viewIdMap));
   }

   private ActivityFileDirPickerCellFolderBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Seven observer slots, one for each registration index 0 to 6 used in executeBindings.
      super(bindingComponent, view, 7, (FrameLayout)bindings[5], (TextView)bindings[3], (ImageView)bindings[8], (TextView)bindings[2], (TextView)bindings[4]);
      // Marks everything pending until invalidateAll narrows it to the full-refresh bit.
      this.dirtyFlags = -1L;
      // Each bound view's tag is cleared once the view has been mapped into bindings.
      this.rootFrame.setTag((Object)null);
      this.titleView.setTag((Object)null);
      this.container = (ConstraintLayout)bindings[0];
      this.container.setTag((Object)null);
      this.infoPanel = (View)bindings[1];
      this.infoPanel.setTag((Object)null);
      this.checkBox = (CheckBox3)bindings[6];
      this.checkBox.setTag((Object)null);
      this.progressBar = (ProgressBar)bindings[7];
      this.progressBar.setTag((Object)null);
      this.subtitleView.setTag((Object)null);
      this.sizeView.setTag((Object)null);
      // Lets the binding be found again from its root view.
      view.setTag(R.id.dataBinding, this);
      // Both listeners must exist before invalidateAll, because the first full-refresh pass is
      // what attaches them to the views.
      this.containerClickListener = new BindingClickListener(this, 1);
      this.infoClickListener = new BindingClickListener(this, 2);
      this.invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      // Id 3 takes the node and id 7 the view model; any other id returns false and changes
      // nothing.
      boolean variableSet = true;
      if(3 == variableId) {
         FileDirPickerViewModel.PickerNode.FolderNode fileItem = (FileDirPickerViewModel.PickerNode.FolderNode)value;
         // Slot 0 watches the node itself, so its property changes set bit 1.
         this.updateRegistration(0, fileItem);
         this.fileItem = fileItem;
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         // notifyPropertyChanged tells this binding's own observers that variable 3 changed, and
         // requestRebind schedules executeBindings instead of running it here.
         this.notifyPropertyChanged(3);
         this.requestRebind();
      } else {
         if(7 != variableId) {
            variableSet = false;
            return variableSet;
         }

         // The view model is read only when a click arrives, so its bit 128 is in none of the view
         // masks in executeBindings.
         this.viewModel = (FileDirPickerViewModel)value;
         synchronized(this) {
            this.dirtyFlags |= 128L;
         }

         this.notifyPropertyChanged(7);
         this.requestRebind();
      }

      return variableSet;
   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      // Source id 1 comes from the container and 2 from the root frame, matching the listeners
      // built in the constructor.
      switch(sourceId) {
      case 1: {
         FileDirPickerViewModel viewModel = this.viewModel;
         FileDirPickerViewModel.PickerNode.FolderNode fileItem = this.fileItem;
         if(viewModel != null) {
            // The node is passed as it is, null included; without a view model nothing happens.
            viewModel.selectFolder(fileItem);
         }
         break;
      }
      case 2: {
         FileDirPickerViewModel viewModel = this.viewModel;
         FileDirPickerViewModel.PickerNode.FolderNode fileItem = this.fileItem;
         if(viewModel != null) {
            ObservableBoolean loadingFlag = fileItem.loading;
            // A second tap while the node is already loading is ignored, because the flag is
            // raised before onCheckClick runs.
            if(!loadingFlag.get()) {
               loadingFlag.set(true);
               // Nothing in this class lowers the flag again. Raising it fires onFieldChange for
               // slot 5, which sets bit 32 and rebinds, so the next pass swaps the progress bar in
               // for the check box.
               viewModel.onCheckClick(fileItem, new FileDirItemLoadedAction(fileItem));
            }
         }
      }
      }

   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // The working copy is local, so the branch bits this pass ORs in (512 and up) never reach
      // the field.
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // The node is read once, so every group below works from the same node even if setVariable
      // runs during the pass.
      FileDirPickerViewModel.PickerNode.FolderNode fileItem = this.fileItem;
      String selectedText;
      String name;
      Calendar updateDate;
      boolean loading;
      CheckState checkState;
      int infoPanelVisibility;
      // 0x17f is every bit except the view model's. Each inner mask includes 0x100, so a full
      // refresh recomputes all groups.
      if((0x17fL & dirtyFlags) != 0L) {
         // Example: a selected-count change alone gives flags 0x8, which matches 0x17f and 0x10b
         // but none of the other group masks, so only the size text is rebuilt.
         if((dirtyFlags & 0x10bL) != 0L) {
            ObservableLong totalDuration;
            ObservableInt selectedCount;
            if(fileItem != null) {
               totalDuration = fileItem.totalDuration;
               selectedCount = fileItem.selectedCount;
            } else {
               totalDuration = null;
               selectedCount = null;
            }

            // Passing null here drops the listener left on the previous node's observable.
            this.updateRegistration(1, totalDuration);
            this.updateRegistration(3, selectedCount);
            // A missing node shows zero items and a zero duration.
            long duration = totalDuration != null ? totalDuration.get() : 0L;
            int count;
            if(selectedCount != null) {
               count = selectedCount.get();
            } else {
               count = 0;
            }

            String durationText = ViewUtils.formatDuration(duration);
            // count picks the plural form and is also the first format argument, followed by the
            // formatted duration.
            selectedText = this.sizeView.getResources().getQuantityString(R.plurals.filepicker_selected_in_folder, count, count, durationText);
         } else {
            selectedText = null;
         }

         // The folder and its date are plain fields that are not observed, so they refresh only
         // when bit 1 (node set or changed) or the full-refresh bit is set.
         if((dirtyFlags & 0x101L) != 0L) {
            FolderMediaFile folder;
            if(fileItem != null) {
               folder = fileItem.folder;
            } else {
               folder = null;
            }

            if(folder != null) {
               name = folder.getName();
               updateDate = folder.updateDate;
            } else {
               updateDate = null;
               name = null;
            }
         } else {
            updateDate = null;
            name = null;
         }

         if((dirtyFlags & 0x135L) != 0L) {
            ObservableBoolean loadingFlag;
            if(fileItem != null) {
               loadingFlag = fileItem.loading;
            } else {
               loadingFlag = null;
            }

            // Slot 5 follows the current node's flag, so toggling it sets bit 32 and re-enters
            // this group.
            this.updateRegistration(5, loadingFlag);
            if(loadingFlag != null) {
               loading = loadingFlag.get();
            } else {
               loading = false;
            }

            if((dirtyFlags & 0x135L) != 0L) {
               // Bit 512 is set only when this node is not loading, and only then is the parent
               // consulted below.
               dirtyFlags |= loading ? 1024L : 512L;
            }
         } else {
            loading = false;
         }

         if((dirtyFlags & 0x141L) != 0L) {
            ObservableField checkStateField;
            if(fileItem != null) {
               checkStateField = fileItem.checkState;
            } else {
               checkStateField = null;
            }

            // Slot 6 follows the check-state field; a change there sets bit 64 and re-enters only
            // this group.
            this.updateRegistration(6, checkStateField);
            if(checkStateField != null) {
               checkState = (CheckState)checkStateField.get();
            } else {
               checkState = null;
            }

            // Null and every state other than CHECKED count as unchecked, which hides the info
            // panel.
            boolean checked = CheckState.CHECKED == checkState;
            if((dirtyFlags & 0x141L) != 0L) {
               dirtyFlags |= checked ? 16384L : 8192L;
            }

            // 0 is VISIBLE and 8 is GONE, so the info panel shows only for a fully checked node.
            infoPanelVisibility = checked ? 0 : 8;
         } else {
            checkState = null;
            infoPanelVisibility = 0;
         }
      } else {
         loading = false;
         selectedText = null;
         checkState = null;
         updateDate = null;
         name = null;
         infoPanelVisibility = 0;
      }

      boolean showProgress;
      // Reached only when this node is not loading, so the parent and its loading flag are
      // registered only then.
      if((dirtyFlags & 0x200L) != 0L) {
         FileDirPickerViewModel.PickerNode.FolderNode parent;
         if(fileItem != null) {
            parent = fileItem.parent;
         } else {
            parent = null;
         }

         // Slot 2 watches the parent node and slot 4 its loading flag; a null parent clears both
         // slots and leaves showProgress false.
         this.updateRegistration(2, parent);
         ObservableBoolean parentLoadingFlag;
         if(parent != null) {
            parentLoadingFlag = parent.loading;
         } else {
            parentLoadingFlag = null;
         }

         this.updateRegistration(4, parentLoadingFlag);
         if(parentLoadingFlag != null) {
            showProgress = parentLoadingFlag.get();
         } else {
            showProgress = false;
         }
      } else {
         showProgress = false;
      }

      // the progress bar takes the check box's place while this node or its parent is busy
      int progressBarVisibility;
      int checkBoxVisibility;
      // Example: with its own flag false and the parent's flag true, showProgress is true, so the
      // progress bar gets 0 (VISIBLE) and the check box 8 (GONE); with both flags false the two
      // values swap.
      if((dirtyFlags & 0x135L) != 0L) {
         if(loading) {
            showProgress = true;
         }

         if((dirtyFlags & 0x135L) != 0L) {
            if(showProgress) {
               dirtyFlags |= 0x1000L | 65536L;
            } else {
               dirtyFlags |= 0x800L | 32768L;
            }
         }

         progressBarVisibility = showProgress ? 0 : 8;
         checkBoxVisibility = showProgress ? 8 : 0;
      } else {
         checkBoxVisibility = 0;
         progressBarVisibility = 0;
      }

      // Listeners are attached only on a full refresh, since they never change.
      if((0x100L & dirtyFlags) != 0L) {
         // The root frame starts the check toggle (source 2), and the container selects the folder
         // (source 1).
         ViewUtils.setClickListenerSafe(this.rootFrame, this.infoClickListener);
         ViewUtils.setClickListenerSafe(this.container, this.containerClickListener);
      }

      if((0x101L & dirtyFlags) != 0L) {
         // The title view takes the folder's update date and the subtitle view its name; both are
         // null when the node or its folder is missing.
         ViewUtils.setDateText(this.titleView, updateDate);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, name);
      }

      if((0x141L & dirtyFlags) != 0L) {
         this.infoPanel.setVisibility(infoPanelVisibility);
         // A null state is passed through when the node or its check-state field is missing.
         ViewUtils.setCheckState(this.checkBox, checkState);
      }

      // This uses the same mask as the computation above, so the placeholder zeros are never
      // applied.
      if((0x135L & dirtyFlags) != 0L) {
         this.checkBox.setVisibility(checkBoxVisibility);
         this.progressBar.setVisibility(progressBarVisibility);
      }

      if((dirtyFlags & 0x10bL) != 0L) {
         // This uses the same mask that built selectedText, so the null placeholder from a skipped
         // group never reaches the view.
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeView, selectedText);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      // True while any bit is pending, including the view-model-only bit 128, which causes no view
      // writes.
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs: bit 256 alone is enough, because every group mask contains it.
         this.dirtyFlags = 256L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the slot given to updateRegistration, and the return value tells the base
      // class whether to request a rebind.
      boolean handled = true;
      switch(localFieldId) {
      case 0: {
         FileDirPickerViewModel.PickerNode.FolderNode fileItem = (FileDirPickerViewModel.PickerNode.FolderNode)object;
         // Field id 0 means the whole observable changed; other ids are reported as unhandled.
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
            }
         } else {
            handled = false;
         }

         return handled;
      }
      case 1: {
         ObservableLong totalDuration = (ObservableLong)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 2L;
            }
         } else {
            handled = false;
         }

         return handled;
      }
      case 2: {
         FileDirPickerViewModel.PickerNode.FolderNode parent = (FileDirPickerViewModel.PickerNode.FolderNode)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 4L;
            }
         } else {
            handled = false;
         }

         return handled;
      }
      case 3: {
         ObservableInt selectedCount = (ObservableInt)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 8L;
            }
         } else {
            handled = false;
         }

         return handled;
      }
      case 4: {
         ObservableBoolean parentLoadingFlag = (ObservableBoolean)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 16L;
            }
         } else {
            handled = false;
         }

         return handled;
      }
      case 5: {
         // Example: the tap handler's loadingFlag.set(true) arrives here with fieldId 0 and sets
         // bit 32, and the rebind shows the progress bar.
         ObservableBoolean loadingFlag = (ObservableBoolean)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 32L;
            }
         } else {
            handled = false;
         }

         return handled;
      }
      case 6: {
         ObservableField checkState = (ObservableField)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 64L;
            }
         } else {
            handled = false;
         }

         return handled;
      }
      default:
         return false;
      }
   }
}
