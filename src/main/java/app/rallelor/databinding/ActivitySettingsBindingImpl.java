/*
 * Connects the settings screen's views to a SettingsViewModel. LiveData changes arrive through
 * onFieldChange, which sets one dirty bit per switch, while setViewModel and invalidateAll set the
 * model and full-rebind bits. executeBindings later reads and clears those bits, pushes values
 * into the three switches and the included admin binding, and attaches the click listeners. Clicks
 * come back through _internalCallbackOnClick, keyed by source id, and act on whatever model is set
 * at that moment.
 */
package app.rallelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.rallelor.generated.callback.BindingClickListener;
import app.rallelor.player.R;
import app.presentation.actions.BaseViewModel;
import app.ui.ViewUtils;

import com.welvovo.rallelor.presentation.viewmodels.SettingsViewModel;
import com.welvovo.neumorphism.NeuBorderedRoundButton;
import com.welvovo.neumorphism.NeuGradientView;
import com.welvovo.neumorphism.NeuSwitch;

/**
 * Binds the settings layout, including partial_player_admin as a nested binding. Bits 0x1, 0x2 and
 * 0x4 are switch one, three and two, 0x8 is the included binding, 0x10 the view model and 0x20 a
 * full rebind.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding implements BindingClickListener.Listener {

    /**
     * Sized to the 13 binding slots. The include sits inside the view at index 3, and its binding
     * lands in slot 10.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor ends in invalidateAll, which replaces this
     * with 0x20. It is read and written only under synchronized(this).
     */
    public long mDirtyFlags = -1L;
    // views
    public final NeuGradientView rootGradient;
    public final LinearLayout settingsContainer;
    public final NeuBorderedRoundButton themeButton;
    public final NeuGradientView accentGradient;
    /**
     * switchOne shows equalizerEnabled, switchTwo shows lightTheme and switchThree shows
     * crossfadeEnabled, while each row view is the click target for its switch.
     */
    public final NeuSwitch switchOne;
    public final View switchOneRow;
    public final NeuSwitch switchTwo;
    public final View switchTwoRow;
    public final NeuSwitch switchThree;
    public final View switchThreeRow;
    // listeners
    public final View.OnClickListener mSwitchThreeRowListener;
    public final View.OnClickListener mSwitchOneRowListener;
    public final View.OnClickListener mSwitchTwoRowListener;
    public final View.OnClickListener mSettingsContainerListener;
    public final View.OnClickListener mThemeButtonListener;

    static {
        String[] layouts = {"partial_player_admin"};
        int[] indexes = {10};
        int[] layoutIds = {R.layout.partial_player_admin};
        sIncludes.layouts[3] = layouts;
        sIncludes.indexes[3] = indexes;
        sIncludes.layoutIds[3] = layoutIds;
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no expression: scrollView goes to 11 and equalizer_bands to 12.
        // Both feed the base constructor.
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.equalizer_bands, 12);
    }

    public ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree and fills a 13-slot array by binding tag, include
        // index and sViewsWithIds, and the private constructor casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: the three switch LiveData values (ids 0 to 2) and the included
        // binding (id 3).
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[12]
            , (PartialPlayerAdminBinding) bindings[10]
            , (NestedScrollView) bindings[11]
            );
        this.rootGradient = (NeuGradientView) bindings[0];
        // mapBindings finds views by their binding tags, and clearing each tag after the lookup
        // leaves the plain view tag free. The same is done for every view below.
        this.rootGradient.setTag(null);
        this.settingsContainer = (LinearLayout) bindings[1];
        this.settingsContainer.setTag(null);
        this.themeButton = (NeuBorderedRoundButton) bindings[2];
        this.themeButton.setTag(null);
        this.accentGradient = (NeuGradientView) bindings[3];
        this.accentGradient.setTag(null);
        this.switchOne = (NeuSwitch) bindings[4];
        this.switchOne.setTag(null);
        this.switchOneRow = (View) bindings[5];
        this.switchOneRow.setTag(null);
        this.switchTwo = (NeuSwitch) bindings[6];
        this.switchTwo.setTag(null);
        this.switchTwoRow = (View) bindings[7];
        this.switchTwoRow.setTag(null);
        this.switchThree = (NeuSwitch) bindings[8];
        this.switchThree.setTag(null);
        this.switchThreeRow = (View) bindings[9];
        this.switchThreeRow.setTag(null);
        // Links the included binding back to this one, so its changes can mark bit 0x8 here.
        ViewDataBinding containedBinding = this.includedAdminBinding;
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }
        // Storing the binding under R.id.dataBinding on the root is how the data binding library
        // finds it again from the root view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mSwitchThreeRowListener = new BindingClickListener(this, 5);
        mSwitchOneRowListener = new BindingClickListener(this, 3);
        mSwitchTwoRowListener = new BindingClickListener(this, 4);
        mSettingsContainerListener = new BindingClickListener(this, 1);
        mThemeButtonListener = new BindingClickListener(this, 2);
        // Marks 0x20 and also invalidates the included binding, so the first pass binds both.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included layout's LiveData registrations observe under the
        // same lifecycle as this binding's.
        includedAdminBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Only variable id 7 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false, so the caller knows it was not set
        // here.
        if (7 == variableId) {
            setViewModel((SettingsViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the first argument of updateLiveDataRegistration in
        // executeBindings: 0 is equalizerEnabled, 1 crossfadeEnabled and 2 lightTheme, and 3 is
        // the included binding. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSwitchOneValue((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelSwitchThreeValue((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelSwitchTwoValue((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeIncludedAdminBinding((PartialPlayerAdminBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSwitchOneValue(androidx.lifecycle.MutableLiveData ViewModelSwitchOneValue, int fieldId) {
        // LiveData observers report fieldId 0. Returning true tells ViewDataBinding to schedule a
        // rebind, and any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSwitchThreeValue(androidx.lifecycle.MutableLiveData ViewModelSwitchThreeValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSwitchTwoValue(androidx.lifecycle.MutableLiveData ViewModelSwitchTwoValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedAdminBinding(PartialPlayerAdminBinding IncludedAdminBinding, int fieldId) {
        // 0x8 matches no mask in executeBindings, but the rebind still runs and ends in
        // executeBindingsOn, which updates the include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls in a row share one pass.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Each case reads mViewModel at click time, so a click before setViewModel, or after the
        // model was set to null, does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel != null
                SettingsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ViewUtils.setEmptyValue(viewModel.closeEvent);
                }
                break;
            }
            // The theme button, source 2, posts closeEvent just as the container click does.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel != null
                SettingsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ViewUtils.setEmptyValue(viewModel.closeEvent);
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel != null
                SettingsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // A null value counts as off. Turning the switch off always proceeds. Turning
                    // it on needs switchOneAllowed, which defaults to false, and otherwise only
                    // switchOneBlockedEvent fires.
                    Boolean equalizerEnabled = viewModel.equalizerEnabled.getValue();
                    if (equalizerEnabled == null ? Boolean.FALSE : equalizerEnabled) {
                        viewModel.runWithLoading(viewModel.equalizerUseCase.apply(Boolean.FALSE), null);
                    } else if (viewModel.billing.proPurchased.blockingFirst(Boolean.FALSE).booleanValue()) {
                        viewModel.runWithLoading(viewModel.equalizerUseCase.apply(Boolean.TRUE), null);
                    } else {
                        ViewUtils.setEmptyValue(viewModel.switchOneBlockedEvent);
                    }
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel != null
                SettingsViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // areEqual with TRUE treats null as not light, so a null or FALSE value yields
                    // true and TRUE yields false.
                    boolean lightTheme = !kotlin.jvm.internal.Intrinsics.areEqual(Boolean.TRUE, (Boolean) viewModel.lightTheme.getValue());
                    // The preference is written before the LiveData and themeChangedEvent, so
                    // anything reacting to the event already sees "light_theme" in
                    // SharedPreferences, whose apply() updates memory at once.
                    viewModel.preferences.prefs.edit().putBoolean("light_theme", lightTheme).apply();
                    viewModel.lightTheme.setValue(lightTheme);
                    ViewUtils.setEmptyValue(viewModel.themeChangedEvent);
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel != null
                SettingsViewModel viewModel = mViewModel;

                // A null crossfadeEnabled counts as off, so the first click on an unset value
                // passes true to crossfadeUseCase.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Unlike switch two, the LiveData is not written here. Only the use case
                    // receives the toggled value.
                    viewModel.runWithLoading(viewModel.crossfadeUseCase.apply(!kotlin.jvm.internal.Intrinsics.areEqual(Boolean.TRUE, (Boolean) viewModel.crossfadeEnabled.getValue())), null);
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Dirty flags are copied and cleared under the lock. Changes during this pass set
            // fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The model is read once, after the flags are cleared. A setViewModel call during this
        // pass sets 0x10 again and causes another pass.
        SettingsViewModel viewModel = mViewModel;
        boolean viewModelCrossfadeEnabledGetValueBoolean;
        boolean viewModelEqualizerEnabledGetValueBoolean;
        boolean viewModelLightThemeGetValueBoolean;

        // 0x37 is the union of the three switch masks. Each mask is full rebind, view model and
        // that switch's own bit.
        if ((dirtyFlags & 0x37L) != 0L) {
            // Example: only crossfadeEnabled changed, so dirtyFlags is 0x2. 0x37 matches but 0x31
            // and 0x34 do not, so only the crossfade LiveData is re-registered and read, and below
            // only switchThree is set. The false defaults from skipped branches never reach a
            // view, because each setChecked is guarded by the same mask as its read.
            if ((dirtyFlags & 0x31L) != 0L) {
                LiveData viewModelEqualizerEnabled;
                if (viewModel != null) {
                    viewModelEqualizerEnabled = viewModel.equalizerEnabled;
                } else {
                    viewModelEqualizerEnabled = null;
                }
                // Moves the observer on local field 0 to the current LiveData, or drops it when
                // null, so a replaced model stops driving this switch.
                updateLiveDataRegistration(0, viewModelEqualizerEnabled);
                // safeUnbox turns null into false, so a missing model or value shows the switch
                // unchecked.
                viewModelEqualizerEnabledGetValueBoolean = ViewDataBinding.safeUnbox(viewModelEqualizerEnabled != null ? (Boolean) viewModelEqualizerEnabled.getValue() : null);
            } else {
                viewModelEqualizerEnabledGetValueBoolean = false;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                LiveData viewModelCrossfadeEnabled;
                if (viewModel != null) {
                    viewModelCrossfadeEnabled = viewModel.crossfadeEnabled;
                } else {
                    viewModelCrossfadeEnabled = null;
                }
                updateLiveDataRegistration(1, viewModelCrossfadeEnabled);
                viewModelCrossfadeEnabledGetValueBoolean = ViewDataBinding.safeUnbox(viewModelCrossfadeEnabled != null ? (Boolean) viewModelCrossfadeEnabled.getValue() : null);
            } else {
                viewModelCrossfadeEnabledGetValueBoolean = false;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                LiveData viewModelLightTheme;
                if (viewModel != null) {
                    viewModelLightTheme = viewModel.lightTheme;
                } else {
                    viewModelLightTheme = null;
                }
                updateLiveDataRegistration(2, viewModelLightTheme);
                viewModelLightThemeGetValueBoolean = ViewDataBinding.safeUnbox(viewModelLightTheme != null ? (Boolean) viewModelLightTheme.getValue() : null);
            } else {
                viewModelLightThemeGetValueBoolean = false;
            }
        } else {
            viewModelLightThemeGetValueBoolean = false;
            viewModelEqualizerEnabledGetValueBoolean = false;
            viewModelCrossfadeEnabledGetValueBoolean = false;
        }

        // The listener objects are final, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0L) {
            ViewUtils.setClickListenerSafe(this.settingsContainer, mSettingsContainerListener);
            ViewUtils.setClickListenerSafe(this.themeButton, mThemeButtonListener);
            ViewUtils.setClickListenerSafe(this.switchOneRow, mSwitchOneRowListener);
            ViewUtils.setClickListenerSafe(this.switchTwoRow, mSwitchTwoRowListener);
            ViewUtils.setClickListenerSafe(this.switchThreeRow, mSwitchThreeRowListener);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            this.switchOne.setChecked(viewModelEqualizerEnabledGetValueBoolean);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            this.switchTwo.setChecked(viewModelLightThemeGetValueBoolean);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            this.switchThree.setChecked(viewModelCrossfadeEnabledGetValueBoolean);
        }
        // Runs on a new model or a full rebind. The included binding receives the model even when
        // it is null.
        if ((dirtyFlags & 0x30L) != 0L) {
            this.includedAdminBinding.setPlayerViewModel(viewModel);
        }
        // Called on every pass, whatever dirty bits are set.
        executeBindingsOn(includedAdminBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock, and the included binding is asked separately, so a
        // pending change inside the include alone still reports true.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (includedAdminBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning rather than OR-ing loses nothing, because 0x20 is part of every mask
                // executeBindings tests.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated before B(), so both rebind on the same pass.
        includedAdminBinding.invalidateAll();
        requestRebind();
    }

}
