/*
 * Maps a form layout into a nine-slot view array, hands eight views to DialogUserEditBinding, and
 * keeps the root ScrollView. A binding pass writes no view. dirtyFlags, guarded by the object's
 * lock, is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package app.rallelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.rallelor.player.R;

import com.welvovo.neumorphism.NeuBorderedRoundButton;
import com.welvovo.neumorphism.NeuGradientView;

/**
 * Binds no variables and observes nothing; it only maps the form's views.
 */
public class DialogUserEditBindingImpl extends DialogUserEditBinding {
   /**
    * Filled in the static block; every slot there must stay below the count 9 given to
    * mapBindings.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public final ScrollView scrollView;
   /**
    * Set to all bits in the constructor, then narrowed to 1 by invalidateAll.
    */
   public long dirtyFlags;

   static {
      // Slots 1 to 8 hold the child views by id, and slot 0 is the root scroll view.
      viewIdMap.put(R.id.close, 1);
      viewIdMap.put(R.id.image, 2);
      viewIdMap.put(R.id.input_name, 3);
      viewIdMap.put(R.id.edit_text_name, 4);
      viewIdMap.put(R.id.input_password, 5);
      viewIdMap.put(R.id.edit_text_password, 6);
      viewIdMap.put(R.id.cancel, 7);
      viewIdMap.put(R.id.save_button, 8);
   }

   public DialogUserEditBindingImpl(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, (androidx.databinding.ViewDataBinding.IncludedLayouts)null, viewIdMap));
   }

   private DialogUserEditBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Constructor order differs from slot order: for example, cancel comes from slot 7 and save
      // from slot 8.
      super(bindingComponent, view, 0, (NeuBorderedRoundButton)bindings[7], (NeuBorderedRoundButton)bindings[1], (EditText)bindings[4], (EditText)bindings[6], (ImageView)bindings[2], (NeuGradientView)bindings[3], (NeuGradientView)bindings[5], (NeuBorderedRoundButton)bindings[8]);
      this.dirtyFlags = -1L;
      this.scrollView = (ScrollView)bindings[0];
      this.scrollView.setTag((Object)null);
      // This keyed tag lets DataBindingUtil.getBinding find this object from the root view.
      view.setTag(R.id.dataBinding, this);
      // Runs last, so the pass it requests sees every field assigned.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      // There is nothing to bind, so this only clears the pending flag and hasPendingBindings
      // turns false.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // This is true from construction until the first executeBindings clears the flag.
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs; with a single flag bit the result is the same.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      // No value is stored for any id, and the call returns true regardless.
      return true;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No local fields were registered, so no change is reported.
      return false;
   }
}
