/*
 * Declares the views and the two variables of a song row in the profile list, so code holding the
 * base type can reach the container and the title, subtitle and duration views. The subclass maps
 * the views from the layout and hands them to this constructor. The subclass's setVariable then
 * assigns the variables.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel;

/**
 * Base for profile song rows. The views are final and non-null. itemModel and viewModel are
 * nullable and are set through the subclass's setVariable.
 */
public abstract class ActivityProfileSongsCellBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Both may be null until setVariable runs. executeBindings and the callbacks read them through
     * locals and check the view model for null.
     */
    @Nullable
    public ProfileViewModel.ProfileItemViewModel itemModel;
    @Nullable
    public ProfileViewModel viewModel;

    /**
     * localFieldCount is the number of observed slots the subclass uses.
     */
    public ActivityProfileSongsCellBinding(@NonNull final Object component, @NonNull final View rootView, final int localFieldCount, @NonNull final FrameLayout container, @NonNull final TextView subtitleText, @NonNull final ImageView iconAnimator, @NonNull final TextView titleText, @NonNull final TextView durationText) {
        super(component, rootView, localFieldCount);
        this.container = container;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.durationText = durationText;
    }
}
