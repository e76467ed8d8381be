/*
 * Base class for the first tutorial page binding. Its constructor fixes the view order as
 * bottomGuide, image, title and topGuide, and passes only the root and field count on.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Takes the four mapped views but keeps none of them. Only the field count reaches the superclass.
 */
public abstract class ActivityTutorialPage0Binding extends ViewDataBinding {

  public ActivityTutorialPage0Binding(Object _bindingComponent, View root,
        int localFieldCount
       ,View bottomGuide,ImageView image,TextView title,View topGuide) {
    super(_bindingComponent, root, localFieldCount
);
  }
}
