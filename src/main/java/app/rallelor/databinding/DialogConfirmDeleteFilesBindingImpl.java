/*
 * Turns a layout with close, image, title, hint, cancel and delete views into a binding object. It
 * maps them into a seven-slot array, hands six of them to the DialogConfirmDeleteFilesBinding
 * constructor and keeps slot 0, the root ScrollView, itself. No data reaches any view. A single
 * dirty flag, read and written under the object's lock, only records whether an empty pass is
 * still due.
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
 * The binding of dialog_confirm_delete_files; it has no variables.
 */
public class DialogConfirmDeleteFilesBindingImpl extends DialogConfirmDeleteFilesBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.close, 1);
        sViewIds.put(R.id.image, 2);
        sViewIds.put(R.id.title, 3);
        sViewIds.put(R.id.hint, 4);
        sViewIds.put(R.id.cancel, 5);
        sViewIds.put(R.id.delete_button, 6);
    }
    public final @NonNull ScrollView scrollView;

    /**
     * All bits stay set until invalidateAll in the constructor narrows this to 1.
     */
    public long dirtyFlags = -1;

    public DialogConfirmDeleteFilesBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must exceed the highest slot, which is 6 for delete_button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIds));
    }
    private DialogConfirmDeleteFilesBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The base arguments take slots 5, 1, 2, 4, 6 and 3 in that order, so a new view needs its
        // slot in sViewIds and its place in this argument list.
        super(bindingComponent, root, 0
            , (NeuBorderedRoundButton) bindings[5]
            , (NeuBorderedRoundButton) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (NeuBorderedRoundButton) bindings[6]
            , (TextView) bindings[3]
            );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // This keyed tag lets DataBindingUtil.getBinding find this object from the root view.
        root.setTag(R.id.dataBinding, this);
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
        // Zero local fields were registered, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
