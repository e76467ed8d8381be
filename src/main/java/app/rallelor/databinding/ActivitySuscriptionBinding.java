/*
 * Abstract data-binding base for the subscription screen, keeping the two buttons and the
 * description text that its subclass maps from the layout. The model field is public and nullable,
 * and setViewModel is left to the subclass.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvovo.rallelor.presentation.viewmodels.SuscriptionViewModel;
import com.welvovo.neumorphism.NeuBorderedRoundButton;

/**
 * Holds the subscription layout's two buttons and its description text. viewModel is nullable, and
 * the subclass both stores it and reads it.
 */
public abstract class ActivitySuscriptionBinding extends ViewDataBinding {
    /**
     * id is passed to ViewDataBinding as its local field count, so it sets how many observed
     * fields the subclass may register.
     */
    public ActivitySuscriptionBinding(Object component, View root, int id
        , NeuBorderedRoundButton view0
        , NeuBorderedRoundButton view1
        , TextView view2
        , LinearLayout view3
        ) {
        super(component, root, id);
        primaryButton = view0;
        secondaryButton = view1;
        descriptionView = view2;
    }
    public abstract void setViewModel(@Nullable SuscriptionViewModel value);
    public @Nullable SuscriptionViewModel viewModel;

    public final @NonNull NeuBorderedRoundButton primaryButton;
    public final @NonNull NeuBorderedRoundButton secondaryButton;
    public final @NonNull TextView descriptionView;
}
