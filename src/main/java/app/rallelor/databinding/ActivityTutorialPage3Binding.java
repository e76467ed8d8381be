/*
 * Abstract ViewDataBinding base for ActivityTutorialPage3BindingImpl whose constructor accepts
 * four views and passes only the component, root and field count on.
 */
package app.rallelor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityTutorialPage3Binding extends ViewDataBinding {

    /**
     * Base for the tutorial page layouts. The subclass passes the views in by slot.
     */
    public ActivityTutorialPage3Binding(Object _as, View _r, int _i, View topGuide, ImageView image, TextView title, View bottomGuide) {
        super(_as, _r, _i);
    }

}
