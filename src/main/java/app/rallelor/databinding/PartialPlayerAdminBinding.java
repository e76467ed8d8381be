/*
 * Abstract holder for the art image, the subtitle text and the position and volume sliders. It
 * also holds the current view model, which the generated subclass reads both while binding and
 * when a button is clicked.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.presentation.actions.BaseMediaViewModel;

import com.welvovo.neumorphism.NeuSeekBar;

/**
 * Holds the player views shared by subclasses. setPlayerViewModel in the subclass stores the model
 * in playerViewModel and schedules a rebind.
 */
public abstract class PartialPlayerAdminBinding extends ViewDataBinding {
  public final ImageView artImage;
  public final TextView subtitleText;
  public final NeuSeekBar positionSlider;
  public final NeuSeekBar volumeSlider;

  /**
   * Click handlers read this field at click time, so a null value turns every button into a no-op.
   */
  public BaseMediaViewModel playerViewModel;

    /**
     * Implementations store the model and schedule a rebind; the one in
     * PartialPlayerAdminBindingImpl also notifies property id 7.
     */
    abstract public void setPlayerViewModel(BaseMediaViewModel playerViewModel);

  /**
   * localFieldCount goes unchanged to ViewDataBinding, and the views are stored without null
   * checks.
   */
  public PartialPlayerAdminBinding(Object _bindingComponent, View root,
        int localFieldCount
       ,ImageView artImage,TextView subtitleText,NeuSeekBar positionSlider,NeuSeekBar volumeSlider) {
    super(_bindingComponent, root, localFieldCount
);
    this.artImage = artImage;
    this.subtitleText = subtitleText;
    this.positionSlider = positionSlider;
    this.volumeSlider = volumeSlider;
  }
}
