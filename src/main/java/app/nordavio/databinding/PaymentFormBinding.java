/*
 * Binds a PaymentOptionsViewModel onto a payment form with a coupon field, a notice text, a
 * progress bar and a submit button. Each source owns a dirty bit: LiveData slots 0 to 3 set 0x1,
 * 0x2, 0x4 and 0x8, model value and amount events set 0x10 and 0x20, and invalidateAll sets 0x40.
 * executeBindings recomputes only the values whose mask overlaps the pending bits and writes only
 * the matching views. Clicks come back through onClick, and coupon text typed by the user flows
 * back to the model through textCallback.
 */
package app.nordavio.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import app.common.observable.DebouncedClickListener;
import app.common.strings.StringIds;
import app.common.visibility.ViewBindingsKt;
import app.nordavio.common.presentation.widget.MaterialProgressBar;
import app.nordavio.payment.PaymentOptionsViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ActionClickListener;
import payment.analytics.ButtonBindingAdapter;
import resources.BindingVariables;
import resources.ViewIds;

@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public class PaymentFormBinding extends FormBaseBinding implements ActionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdsMap;

    // Every bit starts set; the constructor's invalidateAll replaces this with 0x40, the only bit
    // that installs listeners.
    private long dirtyFlags = -1L;
    private InverseBindingListener textCallback;
    private final DebouncedClickListener primaryClickListener;
    private final MaterialProgressBar progressBar;
    private final DebouncedClickListener secondaryClickListener;

    static {
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(ViewIds.hintText, 7);
    }

    public PaymentFormBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, includes, viewIdsMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the registration calls: 0 to 3 are LiveData taken from the model and 4 is
        // the model itself, so each event becomes that source's own dirty bit.
        switch (localFieldId) {
            case 0:
                return onLabelChanged((MutableLiveData) object, fieldId);
            case 1:
                return onStatusChanged((MutableLiveData) object, fieldId);
            case 2:
                return onTotalChanged((MutableLiveData) object, fieldId);
            case 3:
                return onPriceChanged((MutableLiveData) object, fieldId);
            case 4:
                return onPaymentChanged((PaymentOptionsViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int id, View view) {
        // Id 1 comes from the listener on the icon image and id 2 from the one on the action
        // button; with no model bound, a click does nothing.
        switch (id) {
            case 1:
                PaymentOptionsViewModel sharedVM = viewModel;
                if (sharedVM != null) {
                    sharedVM.dismissCoupon();
                }
                break;
            case 2:
                PaymentOptionsViewModel vm = viewModel;
                if (vm != null) {
                    vm.onCouponActionClicked();
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (BindingVariables.viewModel != i) {
            return false;
        }
        setViewModel((PaymentOptionsViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(PaymentOptionsViewModel paymentOptionsViewModel) {
        updateRegistration(4, paymentOptionsViewModel);
        this.viewModel = paymentOptionsViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        PaymentOptionsViewModel sharedVM = viewModel;
        int couponStrokeColor = 0;
        boolean couponEnabled = false;
        String couponCodeValue = null;
        SpannableStringBuilder paymentNoticeText = null;
        PaymentOptionsViewModel.SubmitAction submitAction = null;
        boolean progressVisible = false;
        boolean isSuccess = false;
        boolean paymentComplete = false;
        if ((0x7fL & dirty) != 0L) {
            // Mask 91 joins bits 0x1, 0x2, 0x8, 0x10 and 0x40; the three LiveData read here are
            // re-read together because the submit button needs all three.
            if ((dirty & 91L) != 0L) {
                LiveData paymentSuccessState = null;
                LiveData submitActionState = null;
                LiveData paymentCompleteState = null;
                if (sharedVM != null) {
                    paymentSuccessState = sharedVM.isCouponLoading();
                    submitActionState = sharedVM.getPositionState();
                    paymentCompleteState = sharedVM.isCouponButtonEnabled();
                }
                // Re-registering under slots 0, 1 and 3 moves observation to the current model's
                // LiveData, so their later changes come back through onFieldChange.
                updateLiveDataRegistration(0, paymentSuccessState);
                updateLiveDataRegistration(1, submitActionState);
                updateLiveDataRegistration(3, paymentCompleteState);
                Boolean successValue = paymentSuccessState != null ? (Boolean) paymentSuccessState.getValue() : null;
                submitAction = submitActionState != null ? (PaymentOptionsViewModel.SubmitAction) submitActionState.getValue() : null;
                Boolean completeValue = paymentCompleteState != null ? (Boolean) paymentCompleteState.getValue() : null;
                isSuccess = ViewDataBinding.safeUnbox(successValue);
                paymentComplete = ViewDataBinding.safeUnbox(completeValue);
                if ((dirty & 81L) != 0L) {
                    dirty |= isSuccess ? 256L : 128L;
                }
                if ((dirty & 81L) != 0L) {
                    progressVisible = isSuccess;
                }
            }
            // Mask 84 joins slot 2's bit 0x4 with the model and full-rebind bits. For example, an
            // event on slot 2 alone gives dirty 0x4, which passes 0x7f and 84 but not 91, 112, 80
            // or 81, so only the coupon field's enabled state and stroke colour change.
            if ((dirty & 84L) != 0L) {
                LiveData isSubmittingState = null;
                if (sharedVM != null) {
                    isSubmittingState = sharedVM.isCouponLoading();
                }
                updateLiveDataRegistration(2, isSubmittingState);
                Boolean submittingValue = isSubmittingState != null ? (Boolean) isSubmittingState.getValue() : null;
                boolean isSubmittingBool = ViewDataBinding.safeUnbox(submittingValue);
                if ((dirty & 84L) != 0L) {
                    dirty |= isSubmittingBool ? 1024L : 512L;
                }
                // Resolved against the coupon layout's context: true picks the disabled stroke
                // resource and false the enabled one, and the field is enabled only when the value
                // is false.
                couponStrokeColor = ViewDataBinding.getColorFromResource(couponLayout,
                        isSubmittingBool ? StringIds.strokeColorDisabled : StringIds.strokeColorEnabled);
                couponEnabled = ViewDataBinding.safeUnbox(!isSubmittingBool);
            }
            // Mask 112 adds the amount bit 0x20, so an amount event from the model refreshes only
            // the coupon text.
            if ((dirty & 112L) != 0L && sharedVM != null) {
                couponCodeValue = sharedVM.getCouponCode();
            }
            // Mask 80 holds only the model and full-rebind bits, so the notice text is rebuilt
            // just for a new model or a full rebind.
            if ((dirty & 80L) != 0L && sharedVM != null) {
                paymentNoticeText = sharedVM.buildPaymentNoticeText();
            }
        }
        // Listeners and the text watcher are set only on a full-rebind pass, such as the one the
        // constructor triggers.
        if ((dirty & 64L) != 0L) {
            ViewBindingsKt.setClickListener(iconImage, secondaryClickListener);
            // textCallback is passed as the attribute-change listener, so each edit of the coupon
            // input is pushed to the model through setCouponCode.
            TextViewBindingAdapter.setTextWatcher(couponInput, null, null, null, textCallback);
            ViewBindingsKt.setClickListener(actionButton, primaryClickListener);
        }
        if ((dirty & 80L) != 0L) {
            TextViewBindingAdapter.setText(noticeText, paymentNoticeText);
        }
        if ((dirty & 84L) != 0L) {
            couponInput.setEnabled(couponEnabled);
            couponInput.setFocusable(couponEnabled);
            couponLayout.setBoxStrokeColor(couponStrokeColor);
        }
        if ((dirty & 112L) != 0L) {
            TextViewBindingAdapter.setText(couponInput, couponCodeValue);
        }
        if ((dirty & 81L) != 0L) {
            ViewBindingsKt.setVisible(progressBar, progressVisible);
        }
        if ((dirty & 91L) != 0L) {
            // Needs submitAction, paymentComplete and isSuccess together, which is why their three
            // LiveData share mask 91.
            ButtonBindingAdapter.bindSubmitState(actionButton, submitAction, paymentComplete, isSuccess);
        }
    }

    private boolean onPaymentChanged(PaymentOptionsViewModel sharedVM, int i) {
        // A value event marks the model dirty with 0x10; an amount event sets 0x20, which only
        // mask 112 reads. Any other id returns false.
        if (i == BindingVariables.value) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        if (i == BindingVariables.amount) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    // Slot 2 sets bit 0x4, which only mask 84 reads; this handler and the three below ignore every
    // property id except value.
    private boolean onTotalChanged(MutableLiveData b2, int i) {
        if (i == BindingVariables.value) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // Slot 0 sets bit 0x1, which masks 91 and 81 read.
    private boolean onLabelChanged(MutableLiveData b2, int i) {
        if (i == BindingVariables.value) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Slot 3 sets bit 0x8, which only mask 91 reads.
    private boolean onPriceChanged(MutableLiveData b2, int i) {
        if (i == BindingVariables.value) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    // Slot 1 sets bit 0x2, which only mask 91 reads.
    private boolean onStatusChanged(MutableLiveData b2, int i) {
        if (i == BindingVariables.value) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private PaymentFormBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // Slots by view type: 0 is the root ConstraintLayout, 1 an image, 2 a text view, 3 the
        // TextInputLayout, 4 the TextInputEditText, 5 the button, 6 the progress bar and 7 the
        // id-mapped hint.
        super(dataBindingComponent, view, 5, (AppCompatImageView) objects[1], (AppCompatTextView) objects[2], (ConstraintLayout) objects[0], (TextInputEditText) objects[4], (TextInputLayout) objects[3], (AppCompatButton) objects[5], (AppCompatTextView) objects[7]);
        this.textCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the current text of the coupon input; with no model bound, the edit is not
                // passed on.
                String coupon = TextViewBindingAdapter.getTextString(couponInput);
                PaymentOptionsViewModel vm = viewModel;
                if (vm != null) {
                    vm.setCouponCode(coupon);
                }
            }
        };
        this.iconImage.setTag(null);
        this.noticeText.setTag(null);
        this.rootLayout.setTag(null);
        this.couponInput.setTag(null);
        this.progressBar = (MaterialProgressBar) objects[6];
        this.progressBar.setTag(null);
        this.couponLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(view);
        // Each listener carries the id that onClick switches on: 2 for the button and 1 for the
        // icon.
        this.primaryClickListener = new ActionClickListener(this, 2);
        this.secondaryClickListener = new ActionClickListener(this, 1);
        invalidateAll();
    }
}
