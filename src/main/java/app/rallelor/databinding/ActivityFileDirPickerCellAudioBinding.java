/*
 * Holds the fields that every picker song-row binding shares: the two variables a row is bound to
 * and four text views, with the observed-field count passed on unchanged to ViewDataBinding.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel;

/**
 * Base type for a single picker row binding. mItemModel holds the song node shown in that row, and
 * mViewModel the owning picker model.
 */
public abstract class ActivityFileDirPickerCellAudioBinding extends ViewDataBinding {

    public FileDirPickerViewModel mViewModel;
    public FileDirPickerViewModel.PickerNode.SongNode mItemModel;
    public final TextView nameView;
    public final TextView durationView;
    public final TextView sizeView;
    public final TextView titleView;

    /**
     * localFieldCount goes straight to ViewDataBinding. Only the four text views are kept as
     * fields.
     */
    public ActivityFileDirPickerCellAudioBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout topLayout, TextView nameText, TextView countText, ImageView autoPlayImage, TextView sizeText, TextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameText;
        // countText is stored as durationView, and dateText, further down, as titleView. The
        // implementation writes duration text into the first and date text into the second.
        this.durationView = countText;
        this.sizeView = sizeText;
        this.titleView = dateText;
    }

}
