/*
 * Maps a six-view dialog layout into a seven-slot array, passes the views to
 * DialogPlaylistEditBinding in that base's parameter order, and keeps the root ScrollView. A
 * binding pass writes no view. dirtyFlags, guarded by the object's lock, is set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings.
 */
package app.rallelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.rallelor.player.R;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.welvovo.neumorphism.NeuBorderedRoundButton;

/**
 * Binds the edit-user dialog layout. No view is written from data: j only clears the flag, y
 * reports no change and E keeps nothing.
 */
public class DialogPlaylistEditBindingImpl extends DialogPlaylistEditBinding {

    /**
     * Maps each view id to its slot in the bindings array. The count 7 passed below covers slots 0
     * to 6, and slot 0 is the root ScrollView.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.close, 1);
        sViewIds.put(R.id.title, 2);
        sViewIds.put(R.id.edit_text, 3);
        sViewIds.put(R.id.user, 4);
        sViewIds.put(R.id.delete_button, 5);
        sViewIds.put(R.id.save_button, 6);
    }
    public final @NonNull ScrollView scrollView;

    /**
     * All bits stay set until invalidateAll in the constructor narrows this to 1.
     */
    public long dirtyFlags = -1;

    public DialogPlaylistEditBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIds));
    }
    private DialogPlaylistEditBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The slot order 1, 5, 3, 6, 2, 4 follows the base parameters, so delete_button (5) lands
        // in negativeButton and save_button (6) lands in neutralButton.
        super(bindingComponent, root, 0
            , (NeuBorderedRoundButton) bindings[1]
            , (NeuBorderedRoundButton) bindings[5]
            , (EditText) bindings[3]
            , (NeuBorderedRoundButton) bindings[6]
            , (TextView) bindings[2]
            , (MaterialCheckBox) bindings[4]
            );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // This keyed tag lets DataBindingUtil.getBinding find this object from the root view.
        root.setTag(R.id.dataBinding, this);
        // Called last, so the pass it requests sees every field assigned.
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
        // No local fields were registered, so nothing can report a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

}
