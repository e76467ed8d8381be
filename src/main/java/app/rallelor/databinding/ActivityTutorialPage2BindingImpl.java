/*
 * Builds the binding for a layout made of a ConstraintLayout root and four views found by id. The
 * public constructor maps the view tree into a five-slot array. The private constructor hands
 * those slots to the superclass, keeps only the root, and then calls invalidateAll to mark the
 * binding dirty and request a rebind. executeBindings later consumes that mark without touching
 * any view. setVariable accepts a TutorialViewModel and a page but stores neither.
 */
package app.rallelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.rallelor.player.R;

import com.welvovo.rallelor.presentation.viewmodels.TutorialViewModel;

/**
 * Binds a layout whose four id'd views hold no expressions, so a binding pass only clears the
 * dirty flags.
 */
public class ActivityTutorialPage2BindingImpl extends ActivityTutorialPage2Binding {

    /**
     * Shared by every instance and filled once in the static block, before any constructor can
     * pass it to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 4, and each
     * executeBindings sets it back to 0.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout mboundView0;

    static {
        // Maps a view id to its slot in the bindings array. Slot 0 is the root, so the ids take
        // slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_guide, 1);
        sViewsWithIds.put(R.id.bottom_guide, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.title, 4);
    }

    public ActivityTutorialPage2BindingImpl(DataBindingComponent bindingComponent, View view) {
        // The count of 5 must be one more than the highest slot, 4.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private ActivityTutorialPage2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
              , (View) bindings[2]
              , (ImageView) bindings[3]
              , (TextView) bindings[4]
              , (View) bindings[1]
        );
        // The four other slots are only cast and passed up, in the order bottom guide, image,
        // title, top guide; this class keeps no reference to them.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from that
        // view later.
        root.setTag(R.id.dataBinding, this);
        // Runs last, after the root is stored, so the first requested pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so consuming a pending pass is only this reset,
        // done under the same lock as every write to mDirtyFlags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the lock that invalidateAll and executeBindings take, so it never sees a
            // half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the only flag this class sets. Any non-zero value makes hasPendingBindings
            // report true.
            mDirtyFlags = 4;
        }
        // Outside the lock, so scheduling the pass does not hold this binding's monitor.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field was registered for observation, so no change notification can reach this method
        // with work to do.
        return false;
    }

    @Override
    public boolean setVariable(int variable, Object variableValue) {
        boolean variableSet = true;
        // the variables are accepted but not bound to any view
        if (7 == variable) {
            // The cast still runs, so a value of another type for id 7 or 3 throws
            // ClassCastException.
            TutorialViewModel viewModel = (TutorialViewModel) variableValue;
        }
        else if (3 == variable) {
            TutorialViewModel.TutorialPage page = (TutorialViewModel.TutorialPage) variableValue;
        }
        else {
            // Any id other than 7 or 3 ends here, and the false result tells the caller this
            // layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

}
