/*
 * Maps a login dialog layout into an eight-slot view array, hands seven of those views to
 * DialogPasswordBinding, and keeps slot 0, the root ScrollView, itself. A binding pass changes no
 * view. mDirtyFlags, read and written under the object's lock, only tells the framework whether a
 * pass is still due.
 */
package app.rallelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.rallelor.player.R;

import com.welvovo.neumorphism.NeuBorderedRoundButton;
import com.welvovo.neumorphism.NeuGradientView;

/**
 * Static login layout with no variables and no observed fields, so a binding pass only clears the
 * dirty flag.
 */
public class DialogPasswordBindingImpl extends DialogPasswordBinding {
    /**
     * Filled once in the static block; each slot there must stay below the count 8 given to
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ScrollView rootScroll;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.input, 4);
        sViewsWithIds.put(R.id.edit_text, 5);
        sViewsWithIds.put(R.id.error, 6);
        sViewsWithIds.put(R.id.login, 7);
    }

    public DialogPasswordBindingImpl(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // Eight slots: slot 0 is the root scroll view, and 1 to 7 come from sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private DialogPasswordBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Argument order differs from slot order: edit_text (5) becomes input, error (6) becomes
        // label and login (7) becomes loginButton, while image (2), input (4) and title (3) fill
        // the ImageView, NeuGradientView and last TextView arguments.
        super(component, root, 0, (NeuBorderedRoundButton) bindings[1], (EditText) bindings[5], (TextView) bindings[6], (ImageView) bindings[2], (NeuGradientView) bindings[4], (NeuBorderedRoundButton) bindings[7], (TextView) bindings[3]);
        // All bits stay set until invalidateAll, at the end of this constructor, replaces them
        // with 1.
        this.mDirtyFlags = -1L;
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag((Object) null);
        // This keyed tag lets DataBindingUtil.getBinding find this object from the root view.
        root.setTag(R.id.dataBinding, (Object) this);
        // Runs last, so the first pass it requests sees every field assigned.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        // Returns true for every id without storing anything.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind. Clearing the flag ends hasPendingBindings.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. It keeps hasPendingBindings true until the next pass.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observables are registered, so no change can request a rebind.
        return false;
    }
}
