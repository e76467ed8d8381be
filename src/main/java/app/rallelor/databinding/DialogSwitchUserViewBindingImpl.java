/*
 * Maps a dialog layout with close, image, title, cancel and ok views into a six-slot array, hands
 * five of them to DialogSwitchUserViewBinding, and keeps the root ScrollView. A binding pass
 * writes no view. dirtyFlags, read and written under the object's lock, only tells the framework
 * whether a pass is still pending.
 */
package app.rallelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.rallelor.player.R;

import com.welvovo.neumorphism.NeuBorderedRoundButton;

/**
 * Binds the confirm dialog, which has no bound data. j only clears the flag, y reports no change,
 * and E accepts every id.
 */
public class DialogSwitchUserViewBindingImpl extends DialogSwitchUserViewBinding {

    /**
     * Maps each view id to its bindings slot. The count 6 below covers slots 0 to 5, and slot 0 is
     * the root ScrollView.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.close, 1);
        sViewIds.put(R.id.image, 2);
        sViewIds.put(R.id.title, 3);
        sViewIds.put(R.id.cancel, 4);
        sViewIds.put(R.id.ok, 5);
    }
    public final @NonNull ScrollView scrollView;

    /**
     * All bits stay set until invalidateAll in the constructor narrows this to 1.
     */
    public long dirtyFlags = -1;

    public DialogSwitchUserViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must exceed the highest slot, which is 5 for ok.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
    }
    private DialogSwitchUserViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots follow the base constructor's order: cancel is 4, close 1, image 2, ok 5, title 3.
        super(bindingComponent, root, 0
            , (NeuBorderedRoundButton) bindings[4]
            , (NeuBorderedRoundButton) bindings[1]
            , (ImageView) bindings[2]
            , (NeuBorderedRoundButton) bindings[5]
            , (TextView) bindings[3]
            );
        this.scrollView = (ScrollView) bindings[0];
        // This clears the general view tag; the keyed tag on the next line is what
        // DataBindingUtil.getBinding reads.
        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called last, so the first pass sees every field assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings clears the flag.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so no change is reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
