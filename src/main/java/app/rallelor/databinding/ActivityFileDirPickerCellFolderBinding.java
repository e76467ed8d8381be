/*
 * Declares the folder row's public fields: the two variables that the subclass reads at bind and
 * tap time, and four views that this constructor stores from the subclass's mapped view array.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel;

/**
 * Base for a picker row whose itemModel is a FolderNode. Both viewModel and itemModel may be null.
 * Views arrive as frame, title, image, duration, size.
 */
public abstract class ActivityFileDirPickerCellFolderBinding extends ViewDataBinding {
    public ActivityFileDirPickerCellFolderBinding(Object component, View root, int id
        , FrameLayout view0
        , TextView view1
        , ImageView view2
        , TextView view3
        , TextView view4
        ) {
        super(component, root, id);
        rootFrame = view0;
        titleView = view1;
        subtitleView = view3;
        sizeView = view4;
    }
    /**
     * Both are written by setVariable in the subclass; when viewModel is null, taps on the row do
     * nothing.
     */
    public @Nullable FileDirPickerViewModel viewModel;
    public @Nullable FileDirPickerViewModel.PickerNode.FolderNode fileItem;

    public final @NonNull FrameLayout rootFrame;
    public final @NonNull TextView titleView;
    public final @NonNull TextView subtitleView;
    public final @NonNull TextView sizeView;
}
