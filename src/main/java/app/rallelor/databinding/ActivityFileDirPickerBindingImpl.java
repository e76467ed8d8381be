/*
 * Keeps the file picker screen in step with a FileDirPickerViewModel and turns three button taps
 * into view-model calls. Setters and change handlers only OR bits into mDirtyFlags and call
 * requestRebind. executeBindings later swaps the flags for zero under the lock, re-reads only the
 * inputs whose bits are set, re-registers observers on each LiveData and nested observable it
 * walks through, and then writes the affected views. Each observed object has a local id from 0 to
 * 8, which onFieldChange turns into one bit, so a change deep inside the selected or current
 * folder takes the same path as a new view model. Taps reach _internalCallbackOnClick through
 * BindingClickListener with source ids 1 to 3.
 */
package app.rallelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.rallelor.generated.callback.BindingClickListener;
import app.rallelor.player.R;
import app.presentation.actions.FileDirItemLoadedAction;
import app.presentation.actions.FileDirSaveAction;
import app.presentation.actions.FileDirSaveAction;
import app.ui.ViewUtils;

import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel;
import com.welvovo.neumorphism.NeuBorderedRoundButton;
import com.welvovo.neumorphism.NeuGradientView;

import java.util.List;

/**
 * Binds the file/folder picker layout to a FileDirPickerViewModel. Each input has one dirty bit.
 * j() recomputes and writes only the views whose mask has a set bit. Bits 0x1 to 0x100 are the
 * nine observed fields, 0x200 is the entries observable, 0x400 the view model, 0x800 the pending
 * observable, and 0x1000 forces a full rebind.
 */
public class ActivityFileDirPickerBindingImpl extends ActivityFileDirPickerBinding implements BindingClickListener.Listener {

    /**
     * Views that have an id but no binding expression get fixed slots in the bindings array:
     * topbar goes to 9 and folder_info to 10. Those slots feed the base constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, but u() at the end of the constructor replaces this with 0x1000.
     */
    public long mDirtyFlags = -1L;
    // views
    public final NeuGradientView topbarGradient;
    /**
     * Slot 1. It receives mSelectFolderListener on a full rebind.
     */
    public final NeuBorderedRoundButton selectFolderButton;
    /**
     * Slot 2. executeBindings gives it an adapter over the breadcrumbs list, with rows built from
     * the item binding made from mPendingObservable.
     */
    public final RecyclerView folderRecyclerView;
    /**
     * Slot 3. It shows the plural total for the selected folder's selectedCount, and its Resources
     * are used to format that text.
     */
    public final TextView selectedCountText;
    /**
     * Slot 4. It shows the current folder's selected count together with its formatted total
     * duration.
     */
    public final TextView folderInfoText;
    public final NeuBorderedRoundButton clearSelectionButton;
    /**
     * Slot 8. It is the empty-state layout: GONE unless the root node list is present and empty.
     */
    public final LinearLayout folderInfoLayout;
    // listeners
    public final View.OnClickListener mSelectFolderListener;
    /**
     * Each listener forwards to _internalCallbackOnClick with the source id it was built with in
     * the constructor (1, 2 and 3).
     */
    public final View.OnClickListener mSelectAllListener;
    public final View.OnClickListener mClearListener;

    static {
        sViewsWithIds.put(R.id.topbar, 9);
        sViewsWithIds.put(R.id.folder_info, 10);
    }

    public ActivityFileDirPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots in total: indexes 0 to 8 hold the tagged views, and 9 and 10 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    /**
     * The super call must run first so the base-class fields, doneButton and recyclerView among
     * them, exist before their tags are cleared below. The listeners are then built before
     * invalidateAll, so the first pass attaches real objects rather than nulls.
     */
    private ActivityFileDirPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 9 must match the observed ids 0 to 8 handled in y().
        super(bindingComponent, root, 9
            , (LinearLayout) bindings[10]
            , (NeuBorderedRoundButton) bindings[7]
            , (RecyclerView) bindings[6]
            , (LinearLayout) bindings[9]
            );
        // Each view is cast from its slot, and its tag is then cleared once the view has been
        // captured.
        this.topbarGradient = (NeuGradientView) bindings[0];
        this.topbarGradient.setTag(null);
        this.selectFolderButton = (NeuBorderedRoundButton) bindings[1];
        this.selectFolderButton.setTag(null);
        this.folderRecyclerView = (RecyclerView) bindings[2];
        this.folderRecyclerView.setTag(null);
        this.selectedCountText = (TextView) bindings[3];
        this.selectedCountText.setTag(null);
        this.folderInfoText = (TextView) bindings[4];
        this.folderInfoText.setTag(null);
        this.clearSelectionButton = (NeuBorderedRoundButton) bindings[5];
        this.clearSelectionButton.setTag(null);
        this.folderInfoLayout = (LinearLayout) bindings[8];
        this.folderInfoLayout.setTag(null);
        // doneButton and recyclerView are fields of the base binding, filled by the super call
        // from the slots passed to it.
        this.doneButton.setTag(null);
        this.recyclerView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be found from the
        // root.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mSelectFolderListener = new BindingClickListener(this, 1);
        mSelectAllListener = new BindingClickListener(this, 2);
        mClearListener = new BindingClickListener(this, 3);
        // Leaves only 0x1000 set, so the first j() computes every value and attaches the click
        // listeners.
        invalidateAll();
    }

    /**
     * Routes a variable id to its setter: 4 is the entries item binding, 7 the view model and 2
     * the pending item binding. Other ids return false so the caller knows this layout has no such
     * variable. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (4 == variableId) {
            setEntriesObservable((me.tatarka.bindingcollectionadapter2.OnItemBind) variable);
        } else if (7 == variableId) {
            setViewModel((FileDirPickerViewModel) variable);
        } else {
            if (2 != variableId) {
                return false;
            }
            setPendingObservable((me.tatarka.bindingcollectionadapter2.OnItemBind) variable);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the one given to updateRegistration or updateLiveDataRegistration in
        // executeBindings. The return value tells the base class whether a rebind is needed. Ids
        // outside 0 to 8 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedNodeSelectedCount((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentNode((FileDirPickerViewModel.PickerNode.FolderNode) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedNodeData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelBreadcrumbs((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelTotalDuration((androidx.databinding.ObservableLong) object, fieldId);
            case 5 :
                return onChangeViewModelSelectedCount((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelRootNodes((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelSelectedNode((FileDirPickerViewModel.PickerNode.FolderNode) object, fieldId);
            case 8 :
                return onChangeViewModelCurrentNodeData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets bit 1 << localFieldId. For example, id 4 (totalDuration) sets 0x10 and id
     * 8 sets 0x100.
     */
    private boolean onChangeViewModelSelectedNodeSelectedCount(androidx.databinding.ObservableInt ViewModelSelectedNodeSelectedCount, int fieldId) {
        // Only fieldId 0 marks the bit. Any other field id returns false and schedules no rebind.
        if (fieldId == 0) {
            // This uses the same lock as executeBindings, which reads and clears the flags
            // together, so a bit set while a pass is running is kept for the next pass.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 watches the FolderNode that currentNode holds. Its bit 0x2 belongs only to the
     * folder-info mask 0x1532.
     */
    private boolean onChangeViewModelCurrentNode(FileDirPickerViewModel.PickerNode.FolderNode ViewModelCurrentNode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedNodeData(androidx.lifecycle.MutableLiveData ViewModelSelectedNodeData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3 is the breadcrumbs LiveData. Its bit 0x8 lies only in 0x1c08, so it rebuilds just the
     * breadcrumb adapter.
     */
    private boolean onChangeViewModelBreadcrumbs(androidx.lifecycle.MutableLiveData ViewModelBreadcrumbs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalDuration(androidx.databinding.ObservableLong ViewModelTotalDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5 is the current folder's selectedCount, not the selected node's. Its bit 0x20 feeds only
     * folderInfoText.
     */
    private boolean onChangeViewModelSelectedCount(androidx.databinding.ObservableInt ViewModelSelectedCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6 is the rootNodes LiveData. Its bit 0x40 feeds both the main list adapter and the
     * empty-state layout.
     */
    private boolean onChangeViewModelRootNodes(androidx.lifecycle.MutableLiveData ViewModelRootNodes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7 is the FolderNode that selectedNode holds. A new node object in the LiveData is caught
     * by id 2, and a change inside it by this id.
     */
    private boolean onChangeViewModelSelectedNode(FileDirPickerViewModel.PickerNode.FolderNode ViewModelSelectedNode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8 is the currentNode LiveData itself. Its bit 0x100 makes the folder-info section fetch
     * the new node and move ids 1, 4 and 5 onto it.
     */
    private boolean onChangeViewModelCurrentNodeData(androidx.lifecycle.MutableLiveData ViewModelCurrentNodeData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the item binding for breadcrumb rows. Bit 0x800 appears only in 0x1c08, so only the
     * breadcrumb adapter is rebuilt. notifyPropertyChanged(2) informs this binding's own
     * listeners, and requestRebind schedules executeBindings.
     */
    @Override
    public void setPendingObservable(me.tatarka.bindingcollectionadapter2.OnItemBind<FileDirPickerViewModel.BreadcrumbItem> PendingObservable) {
        this.mPendingObservable = PendingObservable;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Bit 0x200 appears in 0x1640 but not in 0x1440, so a new item binding rebuilds the main list
     * adapter and leaves the empty-state layout as it is.
     */
    @Override
    public void setEntriesObservable(me.tatarka.bindingcollectionadapter2.OnItemBind<FileDirPickerViewModel.PickerNode> EntriesObservable) {
        this.mEntriesObservable = EntriesObservable;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Bit 0x400 is in every section mask, so a new model makes every section re-read its LiveData
     * and move its registrations from the old model's objects to the new ones. The view model
     * object itself is not observed.
     */
    @Override
    public void setViewModel(FileDirPickerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel != null
                FileDirPickerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Source 1 leaves the folder state alone and only passes closeEvent to
                    // ViewUtils.setEmptyValue.
                    ViewUtils.setEmptyValue(viewModel.closeEvent);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel != null
                FileDirPickerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Nothing happens when no current folder is set.
                    FileDirPickerViewModel.PickerNode.FolderNode currentNode = viewModel.currentNode.getValue();
                    if (currentNode != null) {
                        androidx.databinding.ObservableBoolean loading = currentNode.loading;
                        // start loading only once per folder
                        if (!loading.get()) {
                            // The flag is set before loadFolder is called, so a repeat tap that
                            // arrives during the load sees it and is ignored.
                            loading.set(true);
                            // The action is built with the node captured here, not read again from
                            // currentNode later.
                            viewModel.loadFolder(currentNode, new FileDirItemLoadedAction(currentNode));
                        }
                    }
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel != null
                FileDirPickerViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // targetId may be null and is passed through as is. No confirm event is sent
                    // while no folder is selected.
                    Long targetId = viewModel.playlistId;
                    FileDirPickerViewModel.PickerNode.FolderNode selectedNode = viewModel.selectedNode.getValue();
                    if (selectedNode != null) {
                        // runIfNotSet receives isLoading and a save action that holds the view
                        // model, the selected node and the targetId captured at tap time.
                        ViewUtils.runIfNotSet(viewModel.isLoading, new FileDirSaveAction(viewModel, selectedNode, targetId));
                    }
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        // Every value is computed first and the views are written afterwards, with each write
        // guarded by the same mask as its computation. Example: a totalDuration change sets only
        // 0x10, which only 0x1532 contains, so folderInfoText is the only view rewritten. A new
        // view model sets 0x400, which every mask contains.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The variables are read once, after the flags are cleared. A setter that runs later
        // leaves its bit set for the next pass.
        me.tatarka.bindingcollectionadapter2.OnItemBind<FileDirPickerViewModel.PickerNode> entriesObservable = mEntriesObservable;
        FileDirPickerViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.OnItemBind<FileDirPickerViewModel.BreadcrumbItem> pendingObservable = mPendingObservable;
        boolean hasSelection = false;
        float doneButtonAlpha;
        int emptyVisibility;
        List breadcrumbs;
        List rootNodes;
        String selectedTotalText;
        String selectedInFolderText;

        // 0x1fff covers bits 0 to 12. When none of them is set, every value takes a default and
        // every view write below is skipped, because each write uses a subset of these bits.
        if ((dirtyFlags & 0x1fffL) != 0L) {
            // 0x1485 is full rebind, view model, selected node (0x80), its LiveData (0x4) and its
            // count (0x1).
            long selectedNodeDirty = dirtyFlags & 0x1485L;
            if (selectedNodeDirty != 0L) {
                LiveData viewModelSelectedNode;
                if (viewModel != null) {
                    viewModelSelectedNode = viewModel.selectedNode;
                } else {
                    viewModelSelectedNode = null;
                }
                // All three levels are registered: the LiveData, the node it holds and that node's
                // count. A change at any level marks its own bit and triggers this section.
                updateLiveDataRegistration(2, viewModelSelectedNode);
                FileDirPickerViewModel.PickerNode.FolderNode selectedNode;
                if (viewModelSelectedNode != null) {
                    selectedNode = (FileDirPickerViewModel.PickerNode.FolderNode) viewModelSelectedNode.getValue();
                } else {
                    selectedNode = null;
                }
                // Registering again on each pass moves the observer from the previous node to the
                // node held now. With a null node the old registration is simply dropped.
                updateRegistration(7, selectedNode);
                androidx.databinding.ObservableInt selectedCount;
                if (selectedNode != null) {
                    selectedCount = selectedNode.selectedCount;
                } else {
                    selectedCount = null;
                }
                updateRegistration(0, selectedCount);
                int count;
                // A missing node or count gives 0, so the total reads zero and the done button is
                // disabled.
                if (selectedCount != null) {
                    count = selectedCount.get();
                } else {
                    count = 0;
                }
                // Example: count 3 gives hasSelection true and alpha 1.0, and the plural form for
                // 3 filled with 3. Count 0 gives hasSelection false and alpha 0.4.
                boolean noneSelected = count == 0;
                hasSelection = count != 0;
                selectedCountText.getResources()
                        .getQuantityString(R.plurals.filepicker_selected_total, count, Integer.valueOf(count));
                selectedTotalText = selectedCountText.getResources()
                        .getQuantityString(R.plurals.filepicker_selected_total, count, Integer.valueOf(count));
                if (selectedNodeDirty != 0L) {
                    dirtyFlags |= noneSelected ? 65536L : 32768L;
                }
                // the done button is dimmed while nothing is selected
                doneButtonAlpha = noneSelected ? 0.4F : 1.0F;
            } else {
                // These defaults are never written to views, because the writes below are guarded
                // by the same mask.
                doneButtonAlpha = 0.0F;
                selectedTotalText = null;
                hasSelection = false;
            }

            // 0x1c08 is full rebind, pending observable, view model and breadcrumbs (0x8).
            if ((dirtyFlags & 0x1c08L) != 0L) {
                LiveData viewModelBreadcrumbs;
                if (viewModel != null) {
                    viewModelBreadcrumbs = viewModel.breadcrumbs;
                } else {
                    viewModelBreadcrumbs = null;
                }
                // With no view model, null is registered here and breadcrumbs stays null, so the
                // breadcrumb adapter is given a null list.
                updateLiveDataRegistration(3, viewModelBreadcrumbs);
                if (viewModelBreadcrumbs != null) {
                    breadcrumbs = (List) viewModelBreadcrumbs.getValue();
                } else {
                    breadcrumbs = null;
                }
            } else {
                breadcrumbs = null;
            }

            // 0x1640 is full rebind, entries observable, view model and root nodes (0x40).
            if ((dirtyFlags & 0x1640L) != 0L) {
                LiveData viewModelRootNodes;
                if (viewModel != null) {
                    viewModelRootNodes = viewModel.rootNodes;
                } else {
                    viewModelRootNodes = null;
                }
                // As with breadcrumbs, a missing view model or an unset LiveData leaves rootNodes
                // null.
                updateLiveDataRegistration(6, viewModelRootNodes);
                if (viewModelRootNodes != null) {
                    rootNodes = (List) viewModelRootNodes.getValue();
                } else {
                    rootNodes = null;
                }
                // emptyDirty leaves out the entries bit 0x200, so replacing only the item binding
                // does not recompute visibility.
                long emptyDirty = dirtyFlags & 0x1440L;
                if (emptyDirty != 0L) {
                    boolean empty;
                    if (rootNodes != null) {
                        empty = rootNodes.isEmpty();
                    } else {
                        // A null list counts as not empty, so the info layout stays GONE (8) until
                        // a list arrives. It becomes VISIBLE (0) only for an empty list.
                        empty = false;
                    }
                    if (emptyDirty != 0L) {
                        dirtyFlags |= empty ? 16384L : 8192L;
                    }
                    // the empty-state layout is shown only while the list is empty
                    if (!empty) {
                        // Example: a list of two nodes gives 8 (GONE), an empty list gives 0
                        // (VISIBLE), and null gives GONE.
                        emptyVisibility = 8;
                    } else {
                        emptyVisibility = 0;
                    }
                } else {
                    emptyVisibility = 0;
                }
            } else {
                emptyVisibility = 0;
                rootNodes = null;
            }

            // 0x1532 is full rebind, view model, current node data (0x100), folder count (0x20),
            // total duration (0x10) and current node (0x2).
            if ((dirtyFlags & 0x1532L) != 0L) {
                LiveData viewModelCurrentNode;
                if (viewModel != null) {
                    viewModelCurrentNode = viewModel.currentNode;
                } else {
                    viewModelCurrentNode = null;
                }
                // currentNode is watched at the same three levels as selectedNode: the LiveData
                // under id 8, the node under id 1, and its totalDuration and selectedCount under
                // ids 4 and 5.
                updateLiveDataRegistration(8, viewModelCurrentNode);
                FileDirPickerViewModel.PickerNode.FolderNode currentNode;
                if (viewModelCurrentNode != null) {
                    currentNode = (FileDirPickerViewModel.PickerNode.FolderNode) viewModelCurrentNode.getValue();
                } else {
                    currentNode = null;
                }
                updateRegistration(1, currentNode);
                androidx.databinding.ObservableLong totalDuration;
                androidx.databinding.ObservableInt folderSelectedCount;
                if (currentNode != null) {
                    totalDuration = currentNode.totalDuration;
                    folderSelectedCount = currentNode.selectedCount;
                } else {
                    folderSelectedCount = null;
                    totalDuration = null;
                }
                updateRegistration(4, totalDuration);
                updateRegistration(5, folderSelectedCount);
                // A missing duration is formatted as 0.
                long durationValue = totalDuration != null ? totalDuration.get() : 0L;
                int folderCount;
                if (folderSelectedCount != null) {
                    folderCount = folderSelectedCount.get();
                } else {
                    folderCount = 0;
                }
                String durationText = ViewUtils.formatDuration(durationValue);
                // The plural form is chosen by folderCount, and the count and formatted duration
                // are the two format arguments. With no current node, the count is 0 and the
                // duration is formatted from 0.
                selectedInFolderText = folderInfoText.getResources()
                        .getQuantityString(R.plurals.filepicker_selected_in_folder, folderCount,
                        Integer.valueOf(folderCount), durationText);
            } else {
                selectedInFolderText = null;
            }
        } else {
            // No relevant bit is set, so these defaults are unused because every guarded write
            // below is skipped.
            emptyVisibility = 0;
            doneButtonAlpha = 0.0F;
            selectedInFolderText = null;
            selectedTotalText = null;
            rootNodes = null;
            breadcrumbs = null;
        }
        // This is the same mask that computed breadcrumbs, so the adapter never receives the null
        // default from a skipped section.
        long breadcrumbsDirty = dirtyFlags & 0x1c08L;
        // The listener objects are final, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x1000L) != 0L) {
            ViewUtils.setClickListenerSafe(this.selectFolderButton, mSelectFolderListener);
            ViewUtils.setClickListenerSafe(this.clearSelectionButton, mSelectAllListener);
            ViewUtils.setClickListenerSafe(this.doneButton, mClearListener);
        }
        if (breadcrumbsDirty != 0L) {
            // The item binding is rebuilt from pendingObservable on every pass, with the current
            // breadcrumbs as the items.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.folderRecyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(pendingObservable), breadcrumbs, null, null, null, null);
        }
        if ((dirtyFlags & 0x1485L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedCountText, selectedTotalText);
            // Enabled state and alpha come from the same count, so the dimmed look always matches
            // the disabled state.
            this.doneButton.setEnabled(hasSelection);
            // Alpha is applied only on API 11 and above. Below that, only the enabled state
            // changes.
            if (getBuildSdkInt() >= 11) {
                this.doneButton.setAlpha(doneButtonAlpha);
            }
        }
        if ((dirtyFlags & 0x1532L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderInfoText, selectedInFolderText);
        }
        if ((dirtyFlags & 0x1440L) != 0L) {
            // The guard matches emptyDirty, so the default 0 from a skipped section is never
            // applied.
            this.folderInfoLayout.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x1640L) != 0L) {
            // The main list gets a fresh item binding from entriesObservable and the current
            // rootNodes, which may be null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(entriesObservable), rootNodes, null, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the flags rather than ORing them. 0x1000 is in every mask, so the next
                // j() recomputes everything.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

}
