/*
 * Binding for the second tutorial page layout. The public constructor maps the root and four
 * id-listed views, and the private one casts them and marks a full refresh. Every later pass only
 * clears the flag, because no variable or LiveData is connected.
 */
package app.rallelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.rallelor.player.R;

import com.welvovo.rallelor.presentation.viewmodels.TutorialViewModel;

/**
 * Binds no data: both setters are empty and no field is observed, so a rebind only clears the
 * dirty bits.
 */
public class ActivityTutorialPage1BindingImpl extends ActivityTutorialPage1Binding {
    /**
     * Built once per class and shared by every instance.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // The values are indexes into the mapBindings result. Index 0 is the root, and the base
        // constructor receives views 2, 3, 4 and 1 in that order.
        sViewsWithIds.put(R.id.top_guide, 1);
        sViewsWithIds.put(R.id.bottom_guide, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.title, 4);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityTutorialPage1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // the super constructor needs the mapped views
    private ActivityTutorialPage1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, matching the absence of any observed LiveData.
        super(bindingComponent, root, 0
            , (View) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (View) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so it can be looked up from the view.
        setRootTag(root);
        // Schedules one pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh marker. Nothing else in this class sets a bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((TutorialViewModel) variable);
        }
        else if (3 == variableId) {
            setItem((TutorialViewModel.TutorialPage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // neither variable is used by this layout
    public void setViewModel(@Nullable TutorialViewModel ViewModel) {
    }
    public void setItem(@Nullable TutorialViewModel.TutorialPage Item) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
