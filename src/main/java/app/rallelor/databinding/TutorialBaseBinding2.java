package app.rallelor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TutorialBaseBinding2 extends ViewDataBinding {

    /**
     * Base for the tutorial page layouts. The subclass passes the views in by slot.
     */
    public TutorialBaseBinding2(Object _as, View _r, int _i, View topGuide, ImageView image, TextView title, View bottomGuide) {
        super(_as, _r, _i);
    }

}
