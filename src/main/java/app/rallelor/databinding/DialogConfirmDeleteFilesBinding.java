/*
 * Abstract base that keeps five views of a dialog layout as non-null final fields for callers to
 * use directly. The constructor also receives an ImageView named hamburger but stores no reference
 * to it, so that view is reachable only through the view tree. The component, the root and the
 * observed field count go to ViewDataBinding.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.welvovo.neumorphism.NeuBorderedRoundButton;

/**
 * Holds the profile button bar: the cancel, confirm and delete buttons plus the hint and status
 * text, all non-null.
 */
public abstract class DialogConfirmDeleteFilesBinding extends ViewDataBinding {

  @NonNull
  public final NeuBorderedRoundButton cancelButton;

  @NonNull
  public final NeuBorderedRoundButton confirmButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final NeuBorderedRoundButton deleteButton;

  @NonNull
  public final TextView statusText;

  /**
   * The views are looked up by the subclass and passed in; this class only keeps them.
   */
  public DialogConfirmDeleteFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NeuBorderedRoundButton cancelButton, NeuBorderedRoundButton confirmButton, ImageView hamburger,
      TextView hintText, NeuBorderedRoundButton deleteButton, TextView statusText) {
    // The subclass decides the observed field count; this class registers nothing itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.hintText = hintText;
    this.deleteButton = deleteButton;
    this.statusText = statusText;
  }
}
