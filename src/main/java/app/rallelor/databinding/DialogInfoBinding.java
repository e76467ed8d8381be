/*
 * Abstract holder for four dialog views that a generated subclass passes in once; they are public
 * final fields and cannot be reassigned.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welvovo.neumorphism.NeuBorderedRoundButton;

/**
 * Base for dialog bindings. It exposes the close and ok buttons, the image and the title, so
 * callers can wire them without a view model.
 */
public abstract class DialogInfoBinding extends ViewDataBinding {
  public final NeuBorderedRoundButton closeButton;

  public final ImageView image;

  public final NeuBorderedRoundButton okButton;

  public final TextView titleView;

  /**
   * The views are stored as given, with no null checks, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  public DialogInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NeuBorderedRoundButton closeButton, ImageView image, NeuBorderedRoundButton okButton,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.image = image;
    this.okButton = okButton;
    this.titleView = titleView;
  }
}
