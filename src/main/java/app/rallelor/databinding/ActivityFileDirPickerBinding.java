/*
 * Abstract data binding for the file and directory picker layout. Its constructor passes the root
 * and local field count to ViewDataBinding and keeps only doneButton and recyclerView of the four
 * views it receives. The three variables live in public fields that plain getters read back. The
 * two OnItemBind values come from the bindingcollectionadapter2 library, which uses them to choose
 * an item layout for each PickerNode entry and each BreadcrumbItem.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel;
import com.welvovo.neumorphism.NeuBorderedRoundButton;

/**
 * Abstract base for the file and directory picker layout. Subclasses implement the three setters,
 * and the entries, the pending item and the view model may each be null.
 */
public abstract class ActivityFileDirPickerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nothing in this class assigns these three fields, so each getter returns null until a
     * subclass setter stores a value.
     */
    @Nullable
    public me.tatarka.bindingcollectionadapter2.OnItemBind<FileDirPickerViewModel.PickerNode> mEntriesObservable;
    @Nullable
    public me.tatarka.bindingcollectionadapter2.OnItemBind<FileDirPickerViewModel.BreadcrumbItem> mPendingObservable;
    @Nullable
    public FileDirPickerViewModel mViewModel;

    public FileDirPickerViewModel getViewModel() {
        return mViewModel;
    }

    public me.tatarka.bindingcollectionadapter2.OnItemBind<FileDirPickerViewModel.PickerNode> getEntriesObservable() {
        return mEntriesObservable;
    }

    public me.tatarka.bindingcollectionadapter2.OnItemBind<FileDirPickerViewModel.BreadcrumbItem> getPendingObservable() {
        return mPendingObservable;
    }
    @NonNull
    public final NeuBorderedRoundButton doneButton;

    /**
     * localFieldCount is the number of observed slots the subclass registers.
     */
    public ActivityFileDirPickerBinding(@NonNull final Object component, @NonNull final View rootView, final int localFieldCount, @NonNull final LinearLayout breadcrumbScroll, @NonNull final NeuBorderedRoundButton doneButton, @NonNull final RecyclerView recyclerView, @NonNull final LinearLayout rootLayout) {
        super(component, rootView, localFieldCount);
        this.doneButton = doneButton;
        this.recyclerView = recyclerView;
    }

    /**
     * These setters are abstract with no body, so every concrete subclass must provide all three,
     * and each accepts null per its annotation.
     */
    public abstract void setEntriesObservable(@Nullable final me.tatarka.bindingcollectionadapter2.OnItemBind<FileDirPickerViewModel.PickerNode> entriesObservable);

    public abstract void setPendingObservable(@Nullable final me.tatarka.bindingcollectionadapter2.OnItemBind<FileDirPickerViewModel.BreadcrumbItem> pendingObservable);

    public abstract void setViewModel(@Nullable final FileDirPickerViewModel viewModel);
}
