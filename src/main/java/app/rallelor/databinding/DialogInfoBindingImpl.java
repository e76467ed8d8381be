/*
 * Maps a dialog layout into a five-slot view array, passes the close, image, ok and title views up
 * to DialogInfoBinding, and keeps the root ScrollView. A binding pass changes no view.
 * mDirtyFlags, guarded by the object's lock, is set by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings.
 */
package app.rallelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.rallelor.player.R;

import com.welvovo.neumorphism.NeuBorderedRoundButton;

/**
 * Dialog binding with no variables. It only maps the views that the base class exposes.
 */
public class DialogInfoBindingImpl extends DialogInfoBinding  {
    /**
     * Binding slots for views found by id. Slot 0 is the root ScrollView, so the ids start at 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.ok, 4);
    }
    // views
    public final ScrollView mboundView0;

    /**
     * The count 5 must exceed the highest slot, which is 4 for ok.
     */
    public DialogInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // the views are mapped before the base constructor runs
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because nothing is observed. Slots go in the base order close, image,
        // ok, title, so ok (4) comes before title (3).
        super(bindingComponent, root, 0
            , (NeuBorderedRoundButton) bindings[1]
            , (ImageView) bindings[2]
            , (NeuBorderedRoundButton) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // This clears the view's general tag; the binding is then stored under a keyed tag, which
        // DataBindingUtil.getBinding reads.
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called last, so the first rebind request sees every field assigned.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id reports success, though nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because the super call registers zero local fields.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are bound, so a pass only clears the dirty bits.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Leaves one bit set, so hasPendingBindings reports true until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
