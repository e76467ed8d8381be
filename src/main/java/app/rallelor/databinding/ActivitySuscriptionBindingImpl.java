/*
 * Drives the subscription panel from a SuscriptionViewModel. Three LiveData values (title,
 * pricing, pro) are observed in slots 0 to 2, and each value change or setter call ORs a bit into
 * dirtyFlags and asks for a rebind. executeBindings takes and clears those bits under the lock,
 * re-reads only the LiveData whose mask is hit, and then writes only the views tied to that mask.
 * Button taps come back through BindingClickListener into _internalCallbackOnClick, which turns
 * them into view model events. invalidateAll must run before the first pass so that the listeners
 * get attached.
 */
package app.rallelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.rallelor.generated.callback.BindingClickListener;
import app.rallelor.player.R;
import app.ui.ViewUtils;

import com.welvovo.rallelor.presentation.viewmodels.SuscriptionViewModel;
import com.welvovo.neumorphism.NeuBorderedRoundButton;
import com.welvovo.neumorphism.NeuGradientView;

/**
 * Binds the subscription panel. Bits: 0x1 title, 0x2 pricing, 0x4 pro, 0x8 view model, 0x10 full
 * refresh. The masks 0x19, 0x1a and 0x1c each add 0x8 and 0x10 to one value's bit.
 */
public class ActivitySuscriptionBindingImpl extends ActivitySuscriptionBinding implements BindingClickListener.Listener {

    /**
     * Lookup from view id to result slot, which the public constructor hands to mapBindings.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Only R.id.pro_title has an id here. It is slot 10, the LinearLayout, while the proTitle
        // field is slot 2. The count 11 covers slots 0 to 10.
        sViewIds.put(R.id.pro_title, 10);
    }
    // views
    public final @NonNull NeuGradientView gradientView;
    /**
     * This is the TextView from slot 2 that shows the LiveData title, not the LinearLayout from
     * slot 10 that goes to the superclass.
     */
    public final @NonNull TextView proTitle;
    /**
     * Its text switches between the free and the paid status string on each pro change.
     */
    public final @NonNull TextView proStatus;
    public final @NonNull View freeDivider;
    /**
     * proPrice and freeDivider share the free-plan visibility, while proDivider and proPricing
     * take the opposite one.
     */
    public final @NonNull TextView proPrice;
    public final @NonNull View proDivider;
    public final @NonNull TextView proPricing;
    // click listeners
    public final View.OnClickListener secondaryClickListener;
    /**
     * Both listeners are made once in the constructor and are attached only during a full-refresh
     * pass.
     */
    public final View.OnClickListener primaryClickListener;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x10. After
     * construction, every read and write of this field happens under the instance lock.
     */
    public long dirtyFlags = -1;

    /**
     * Finds the 11 views in the inflated tree and hands the array to the private constructor.
     */
    public ActivitySuscriptionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewIds));
    }
    /**
     * Casts each slot to its view type, so the layout must place the matching widget in each slot
     * or a ClassCastException follows.
     */
    private ActivitySuscriptionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 3 matches the three observed fields in y: title 0, pricing 1, pro 2.
        super(bindingComponent, root, 3
            , (NeuBorderedRoundButton) bindings[1]
            , (NeuBorderedRoundButton) bindings[9]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[10]
            );
        // The views have already been located, so their tags are cleared.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.gradientView = (NeuGradientView) bindings[0];
        this.gradientView.setTag(null);
        this.proTitle = (TextView) bindings[2];
        this.proTitle.setTag(null);
        this.proStatus = (TextView) bindings[3];
        this.proStatus.setTag(null);
        this.freeDivider = (View) bindings[4];
        this.freeDivider.setTag(null);
        this.proPrice = (TextView) bindings[5];
        this.proPrice.setTag(null);
        this.proDivider = (View) bindings[6];
        this.proDivider.setTag(null);
        this.proPricing = (TextView) bindings[7];
        this.proPricing.setTag(null);
        this.descriptionView.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where it can be looked up from
        // the view later.
        root.setTag(R.id.dataBinding, this);
        // Source ids 1 and 2 are the two cases onClick switches on.
        secondaryClickListener = new BindingClickListener(this, 2);
        primaryClickListener = new BindingClickListener(this, 1);
        // Sets 0x10 and requests the first pass, which attaches the click listeners and binds
        // every view.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and cleared under the lock, so changes made during this pass mark
            // the next one.
            this.dirtyFlags = 0;
        }
        // The view model is read once, so the whole pass works from one instance even if
        // setViewModel runs meanwhile.
        SuscriptionViewModel viewModel = this.viewModel;
        String viewModelTitle;
        String viewModelPricing;
        String proStatusText;
        int freeVisibility;
        int proVisibility;

        // 0x1f covers bits 0x1 through 0x10; with none of them set, nothing below is read or
        // written.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: a title change sets 0x1, and 0x1 & 0x19 is nonzero, so only the title is
            // read; pricing and pro keep their placeholder values.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData titleData;
                if (viewModel != null) {
                    titleData = viewModel.title;
                } else {
                    titleData = null;
                }
                // Points observer slot 0 at the current title LiveData and drops any earlier one.
                // With null, no title is observed. Later value changes reach onFieldChange with
                // localFieldId 0.
                updateLiveDataRegistration(0, titleData);
                if (titleData != null) {
                    // A null view model or an unset value leaves the title null, and the setText
                    // call below then clears the text.
                    viewModelTitle = (String) titleData.getValue();
                } else {
                    viewModelTitle = null;
                }
            } else {
                viewModelTitle = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData pricingData;
                if (viewModel != null) {
                    pricingData = viewModel.pricing;
                } else {
                    pricingData = null;
                }
                // Same pattern as the title, on observer slot 1.
                updateLiveDataRegistration(1, pricingData);
                if (pricingData != null) {
                    viewModelPricing = (String) pricingData.getValue();
                } else {
                    viewModelPricing = null;
                }
            } else {
                viewModelPricing = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData proData;
                if (viewModel != null) {
                    proData = viewModel.pro;
                } else {
                    proData = null;
                }
                updateLiveDataRegistration(2, proData);
                // safeUnbox turns a null Boolean into false, so with no view model or no value the
                // panel shows the free state.
                boolean pro = ViewDataBinding.safeUnbox(proData != null ? (Boolean) proData.getValue() : null);
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (pro) {
                        dirtyFlags |= 0x40L | 0x100L | 0x400L;
                    } else {
                        dirtyFlags |= 0x20L | 0x80L | 0x200L;
                    }
                }
                proStatusText = proStatus.getResources()
                        .getString(pro ? R.string.suscriptions_using_paid : R.string.suscriptions_using_free);
                // INVISIBLE rather than GONE, so the free and pro views keep their space when
                // swapped. Example: pro true shows suscriptions_using_paid, hides secondaryButton,
                // freeDivider and proPrice, and shows proDivider and proPricing.
                freeVisibility = pro ? View.INVISIBLE : View.VISIBLE;
                proVisibility = pro ? View.VISIBLE : View.INVISIBLE;
            } else {
                // These placeholders are never written to views, because each write block below
                // tests the same mask as the read block that set its value.
                proVisibility = 0;
                proStatusText = null;
                freeVisibility = 0;
            }
        } else {
            proVisibility = 0;
            viewModelTitle = null;
            proStatusText = null;
            freeVisibility = 0;
            viewModelPricing = null;
        }
        // Both click listeners are set only on a full refresh (0x10).
        if ((dirtyFlags & 0x10L) != 0) {
            // The listeners never change, so there is nothing to attach on passes without 0x10.
            ViewUtils.setClickListenerSafe(this.primaryButton, primaryClickListener);
            ViewUtils.setClickListenerSafe(this.secondaryButton, secondaryClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // secondaryButton shares freeVisibility, so it is hidden whenever pro is true.
            this.secondaryButton.setVisibility(freeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.proStatus, proStatusText);
            this.freeDivider.setVisibility(freeVisibility);
            this.proPrice.setVisibility(freeVisibility);
            this.proDivider.setVisibility(proVisibility);
            this.proPricing.setVisibility(proVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.proTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // descriptionView, not proPricing, carries the formatted price; proPricing only
            // changes visibility.
            TextView view = this.descriptionView;
            String pricingText;
            // hidden while there is no price to show
            if (viewModelPricing == null || kotlin.text.StringsKt.isBlank(viewModelPricing)) {
                view.setVisibility(View.GONE);
                pricingText = null;
            } else {
                view.setVisibility(View.VISIBLE);
                // The pricing string is passed as the format argument of suscriptions_pro_pricing.
                pricingText = view.getResources().getString(R.string.suscriptions_pro_pricing, viewModelPricing);
            }
            // Null text clears the view while it is hidden.
            view.setText(pricingText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        SuscriptionViewModel viewModel = this.viewModel;
        // With a null view model, neither button does anything.
        switch (sourceId) {
            case 2: {
                if (viewModel != null) {
                    // With no stored autoRenew value this falls back to FALSE, so the secondary
                    // button fires secondaryButtonEvent.
                    if (Boolean.TRUE.equals(viewModel.purchasing.getValue())) {
                        ViewUtils.setEmptyValue(viewModel.autoRenewButtonEvent);
                    } else {
                        ViewUtils.setEmptyValue(viewModel.secondaryButtonEvent);
                    }
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    ViewUtils.setEmptyValue(viewModel.primaryButtonEvent);
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only id 7 is accepted; other ids return false.
            case 7 : {
                setViewModel((SuscriptionViewModel) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SuscriptionViewModel viewModel) {
        // 0x8 lies in all three value masks, so title, pricing and pro are all read again on the
        // next pass.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // Tells registered property listeners that variable 7 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(7);
        requestRebind();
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
            // Replaces all bits with 0x10, which lies in every mask, so the next pass rebinds
            // every view and both click listeners.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPricing((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelPro((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Marks only the title bit, so the next pass skips pricing and pro.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData ViewModelTitle, int fieldId) {
        // Only field id 0 marks its bit; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2, which only the 0x1a mask contains.
     */
    private boolean onChangeViewModelPricing(androidx.lifecycle.MutableLiveData ViewModelPricing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x4, which re-reads pro and updates the status text and the five views whose
     * visibility follows pro.
     */
    private boolean onChangeViewModelPro(androidx.lifecycle.MutableLiveData ViewModelPro, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
