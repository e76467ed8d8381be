/*
 * Maps a four-view dialog layout into a five-slot array, hands the close, edit_text, save_button
 * and user views to DialogPlaylistCreateBinding, and keeps the root ScrollView. A binding pass
 * touches no view. mDirtyFlags, read and written under the object's lock, only records whether a
 * pass is due.
 */
package app.rallelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.rallelor.player.R;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.welvovo.neumorphism.NeuBorderedRoundButton;

/**
 * Static edit user layout with no variables or observed fields, so a binding pass only clears the
 * dirty flag.
 */
public class DialogPlaylistCreateBindingImpl extends DialogPlaylistCreateBinding {
    /**
     * The slots in the static block must stay below the count 5 given to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ScrollView rootScroll;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.edit_text, 2);
        sViewsWithIds.put(R.id.user, 3);
        sViewsWithIds.put(R.id.save_button, 4);
    }

    public DialogPlaylistCreateBindingImpl(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // Five slots: 0 is the root scroll view, and 1 to 4 come from sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private DialogPlaylistCreateBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The base expects close, text, save and then checkbox, so save_button (4) is passed
        // before user (3).
        super(component, root, 0, (NeuBorderedRoundButton) bindings[1], (EditText) bindings[2], (NeuBorderedRoundButton) bindings[4], (MaterialCheckBox) bindings[3]);
        // All bits stay set until invalidateAll below replaces them with 1.
        this.mDirtyFlags = -1L;
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag((Object) null);
        // This keyed tag lets DataBindingUtil.getBinding find this object from the root view.
        root.setTag(R.id.dataBinding, (Object) this);
        // Runs after every field is assigned, so the first pass finds a complete object.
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
            // Read under the same lock that executeBindings and invalidateAll use to write the
            // flag.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single flag bit, set here so that one pass runs after creation.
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
