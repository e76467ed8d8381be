/*
 * Abstract holder that stores five dialog views as public final fields, each set once from the
 * generated subclass's constructor arguments.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.welvovo.neumorphism.NeuBorderedRoundButton;

/**
 * Holds the confirm dialog's views, which subclasses pass in this order: cancel, close, image, ok,
 * title. Swapping two buttons still compiles but binds the wrong view.
 */
public abstract class DialogSwitchUserViewBinding extends ViewDataBinding {
    /**
     * The id parameter is passed to ViewDataBinding as its local field count, not as a view id.
     */
    public DialogSwitchUserViewBinding(Object component, View root, int id
        , NeuBorderedRoundButton view0
        , NeuBorderedRoundButton view1
        , ImageView view2
        , NeuBorderedRoundButton view3
        , TextView view4
        ) {
        super(component, root, id);
        cancelButton = view0;
        closeButton = view1;
        imageView = view2;
        okButton = view3;
        titleView = view4;
    }
    /**
     * Filled from cancel (slot 4) in DialogSwitchUserViewBindingImpl.
     */
    public final @NonNull NeuBorderedRoundButton cancelButton;
    public final @NonNull NeuBorderedRoundButton closeButton;
    public final @NonNull ImageView imageView;
    /**
     * Filled from ok (slot 5).
     */
    public final @NonNull NeuBorderedRoundButton okButton;
    public final @NonNull TextView titleView;
}
