// Stand-in for the tri-state checkbox library (it.sephiroth.android.library.checkbox3state, not
// served): a checkbox that can also be indeterminate. Only the members the app calls.
package it.sephiroth.android.library.checkbox3state;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class CheckBox3 extends AppCompatCheckBox {
    public CheckBox3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Indeterminate shows as checked at half strength.
     */
    public void setChecked(boolean checked, boolean indeterminate) {
        setChecked(checked);
        setAlpha(checked && indeterminate ? 0.5f : 1f);
    }
}
