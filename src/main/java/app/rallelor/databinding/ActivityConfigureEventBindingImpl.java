/*
 * Connects the event configuration layout to a ConfigureEventViewModel. setViewModel,
 * invalidateAll and the two LiveData change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings then copies and clears the bits, re-registers selectedFile in slot 0 and
 * isValid in slot 1, and redraws the image card and the save button as the bits select. Clicks on
 * the four wired views end in _internalCallbackOnClick, which posts events or starts a submit. The
 * save click rereads isValid itself instead of relying on the button's enabled state.
 */
package app.rallelor.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.rallelor.generated.callback.BindingClickListener;
import app.rallelor.player.R;
import app.presentation.actions.ConfigureEventSubmitAction;
import app.ui.ViewUtils;

import com.welvovo.rallelor.presentation.viewmodels.ConfigureEventViewModel;
import com.welvovo.neumorphism.NeuBorderedRoundButton;
import com.welvovo.neumorphism.NeuGradientView;

import java.io.File;

/**
 * Binds the event configuration dialog to a ConfigureEventViewModel. Dirty bits: 1 selectedFile
 * changed, 2 isValid changed, 4 view model replaced, 8 full rebind. Every update mask below
 * includes 8, so invalidateAll redraws everything.
 */
public class ActivityConfigureEventBindingImpl extends ActivityConfigureEventBinding implements BindingClickListener.Listener {
    /**
     * There are no included layouts here, so the public constructor passes null for them next to
     * this array.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Only this class keeps these five views. The superclass stores saveButton, nameInput and
     * backgroundView.
     */
    @NonNull
    public final NeuBorderedRoundButton cancelButton;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final NeuBorderedRoundButton confirmButton;
    @NonNull
    public final NeuGradientView gradientView;
    @NonNull
    public final ImageView imageView;
    public final View.OnClickListener callback3Listener;
    public final View.OnClickListener callback4Listener;
    public final View.OnClickListener callback2Listener;
    public final View.OnClickListener callback1Listener;
    /**
     * Every read and write in this class's methods happens under synchronized(this), except the
     * constructor's first assignment.
     */
    public long mDirtyFlags;

    static {
        // Views with no binding expressions are located by id. The numbers are their slots in the
        // array mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        // Slot 7 reaches the base constructor as content, slot 8 as rootView and slot 9 as
        // nameInput. The views at these ids must therefore be a LinearLayout, a NeuGradientView
        // and an EditText.
        sViewsWithIds.put(R.id.exit, 7);
        sViewsWithIds.put(R.id.input, 8);
        sViewsWithIds.put(R.id.edit_text, 9);
    }

    public ActivityConfigureEventBindingImpl(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // Ten slots: 0 to 6 are tagged views, and 7 to 9 come from sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, sViewsWithIds));
    }

    private ActivityConfigureEventBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Passes slots 6, 9, 7, 2 and 8 as saveButton, nameInput, content, backgroundView and
        // rootView. The local field count 2 matches the two LiveData slots registered in
        // executeBindings.
        super(component, root, 2, (NeuBorderedRoundButton) bindings[6], (EditText) bindings[9], (LinearLayout) bindings[7], (NeuGradientView) bindings[2], (NeuGradientView) bindings[8]);
        // invalidateAll below replaces this value at once, and hasPendingBindings stays true until
        // the first executeBindings.
        this.mDirtyFlags = -1L;
        // Tags used only to locate views are cleared once the views are held in fields.
        this.backgroundView.setTag((Object) null);
        // Each cast throws ClassCastException if the layout holds another view type in that slot.
        this.cancelButton = (NeuBorderedRoundButton) bindings[5];
        this.cancelButton.setTag((Object) null);
        this.cardView = (CardView) bindings[3];
        this.cardView.setTag((Object) null);
        this.confirmButton = (NeuBorderedRoundButton) bindings[1];
        this.confirmButton.setTag((Object) null);
        this.gradientView = (NeuGradientView) bindings[0];
        this.gradientView.setTag((Object) null);
        this.imageView = (ImageView) bindings[4];
        this.imageView.setTag((Object) null);
        this.saveButton.setTag((Object) null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, (Object) this);
        // The source ids given here are the ones onClickInternal switches on.
        this.callback3Listener = new BindingClickListener(this, 3);
        this.callback4Listener = new BindingClickListener(this, 4);
        this.callback2Listener = new BindingClickListener(this, 2);
        this.callback1Listener = new BindingClickListener(this, 1);
        // The first pass, with bit 8, wires all four listeners and registers both LiveData values.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        // Id 7 is the view model. Any other id is rejected with false.
        if (7 == variableId) {
            // A value of another type fails the cast with ClassCastException. A null passes it and
            // makes every click a no-op until a view model is set.
            this.setViewModel((ConfigureEventViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final ConfigureEventViewModel viewModel) {
        this.viewModel = viewModel;
        // The lock guards mDirtyFlags, which executeBindings reads and clears under the same
        // monitor.
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        // Property id 7 matches setVariable. Observers of this binding hear of the new view model
        // before the rebind is scheduled.
        this.notifyPropertyChanged(7);
        this.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, @Nullable final View callbackArg0) {
        // Ids match the wiring in executeBindings: 1 confirm, 2 background, 3 cancel, 4 save. A
        // null view model makes every click a no-op.
        switch (sourceId) {
            // Cases 3 and 2 do the same work, so cancelButton and backgroundView both post
            // pickImageEvent, while confirmButton posts closeEvent.
            case 3: {
                final ConfigureEventViewModel viewModel = this.viewModel;
                if (!(viewModel != null ? true : false)) {
                    return;
                }
                ViewUtils.postEmptyValue(viewModel.pickImageEvent);
                break;
            }
            case 2: {
                final ConfigureEventViewModel viewModel = this.viewModel;
                if (!(viewModel != null ? true : false)) {
                    return;
                }
                ViewUtils.postEmptyValue(viewModel.pickImageEvent);
                break;
            }
            case 1: {
                final ConfigureEventViewModel viewModel = this.viewModel;
                if (!(viewModel != null ? true : false)) {
                    return;
                }
                ViewUtils.postEmptyValue(viewModel.closeEvent);
                break;
            }
            case 4: {
                final ConfigureEventViewModel viewModel = this.viewModel;
                final boolean viewModelNotNull = viewModel != null;
                if (!viewModelNotNull) {
                    return;
                }
                final LiveData isValid = viewModel.isValid;
                // The submit action is only built after the isValid check passes. Otherwise the
                // click does nothing.
                if (kotlin.jvm.internal.Intrinsics.areEqual((Boolean) isValid.getValue(), Boolean.TRUE)) {
                    ViewUtils.runIfNotSet(viewModel.isLoading, new ConfigureEventSubmitAction(viewModel));
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copy and clear in one step, so a flag set by another thread after the copy survives to
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The view model is read once, so this pass works on one view model even if setViewModel
        // runs meanwhile.
        final ConfigureEventViewModel viewModel = this.viewModel;
        // These are placeholders. The save button values are applied only under 0xE, and the 0xE
        // branch always computes them first.
        float saveButtonAlpha = 0.0f;
        Uri imageViewResUri = null;
        boolean saveButtonEnabled = false;
        File selectedFile;
        int cardViewVisibility;
        // 0x8, 0xD and 0xE all lie inside 0xF, so when this test fails no block below runs and the
        // else values go unused.
        if ((0xFL & dirtyFlags) != 0x0L) {
            // 0xD = bits 1, 4 and 8: selected file, view model, or full rebind.
            if ((dirtyFlags & 0xDL) != 0x0L) {
                LiveData selectedFileSource = null;
                if (viewModel != null) {
                    selectedFileSource = viewModel.selectedFile;
                }
                // Observes the current selectedFile in slot 0, so its changes arrive as
                // localFieldId 0.
                this.updateLiveDataRegistration(0, selectedFileSource);
                if (selectedFileSource != null) {
                    // getValue returns null until the LiveData first holds a value, and that draws
                    // the same as no file.
                    selectedFile = (File) selectedFileSource.getValue();
                } else {
                    selectedFile = null;
                }
                final boolean fileIsNull = (selectedFile == null);
                if ((dirtyFlags & 0xDL) != 0x0L) {
                    dirtyFlags |= fileIsNull ? 32L : 16L;
                }
                // With no file, the card and cancel button are GONE (8) and the image URI is null.
                // With a file, both are VISIBLE (0).
                cardViewVisibility = fileIsNull ? 8 : 0;
            } else {
                selectedFile = null;
                cardViewVisibility = 0;
            }
            // 0xE = bits 2, 4 and 8: validity, view model, or full rebind.
            if ((dirtyFlags & 0xEL) != 0x0L) {
                LiveData isValidSource = null;
                if (viewModel != null) {
                    isValidSource = viewModel.isValid;
                }
                // Registers isValid in slot 1, so later isValid changes arrive as localFieldId 1.
                this.updateLiveDataRegistration(1, isValidSource);
                // A null LiveData or a null value unboxes to false, so the save button starts
                // disabled.
                saveButtonEnabled = ViewDataBinding.safeUnbox(isValidSource != null ? (Boolean) isValidSource.getValue() : null);
                if ((dirtyFlags & 0xEL) != 0x0L) {
                    int n5;
                    if (saveButtonEnabled) {
                        n5 = 128;
                    } else {
                        n5 = 64;
                    }
                    dirtyFlags |= n5;
                }
                // The button is dimmed to 40% opacity while the form is invalid.
                saveButtonAlpha = (saveButtonEnabled ? 1.0f : 0.4f);
            }
        } else {
            selectedFile = null;
            cardViewVisibility = 0;
        }
        // Only a full rebind sets listeners, since they do not depend on view model values.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            ViewUtils.setClickListenerSafe(this.backgroundView, this.callback2Listener);
            ViewUtils.setClickListenerSafe(this.cancelButton, this.callback3Listener);
            ViewUtils.setClickListenerSafe(this.confirmButton, this.callback1Listener);
            ViewUtils.setClickListenerSafe(this.saveButton, this.callback4Listener);
        }
        if ((0xEL & dirtyFlags) != 0x0L) {
            // Example: isValid TRUE gives an enabled button at alpha 1.0. FALSE or null gives a
            // disabled button at 0.4.
            this.saveButton.setEnabled(saveButtonEnabled);
            // View.setAlpha does not exist below API 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.saveButton.setAlpha(saveButtonAlpha);
            }
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            this.cancelButton.setVisibility(cardViewVisibility);
            this.cardView.setVisibility(cardViewVisibility);
            // Uri.fromFile builds a file URI from the path. With no file, setImageURI gets null.
            this.imageView.setImageURI(selectedFile != null ? Uri.fromFile(selectedFile) : imageViewResUri);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // There is no included binding here, so the pending state is just the local bits. It is
        // true from construction until the first pass, and again after any setter or LiveData
        // change.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // This replaces the bits rather than ORing them. 8 lies in 0xF, 0x8, 0xD and 0xE, so every
        // block runs and nothing pending is lost.
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is selectedFile and 1 is isValid, matching the registrations in
        // executeBindings.
        switch (localFieldId) {
            case 1: {
                return this.onChangeViewModelIsValid((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            }
            case 0: {
                return this.onChangeViewModelSelectedFile((androidx.lifecycle.MutableLiveData<File>) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * The parameter called viewModel holds the isValid LiveData. Bit 2 lies in 0xF and 0xE but not
     * in 0xD, so only the save button is redrawn.
     */
    private boolean onChangeViewModelIsValid(final androidx.lifecycle.MutableLiveData<Boolean> viewModel, final int fieldId) {
        // Only fieldId 0 marks the binding dirty. Other ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The parameter here holds selectedFile. Bit 1 lies in 0xD but not in 0xE, so only the card,
     * the cancel button and the image are redrawn.
     */
    private boolean onChangeViewModelSelectedFile(final androidx.lifecycle.MutableLiveData<File> viewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
