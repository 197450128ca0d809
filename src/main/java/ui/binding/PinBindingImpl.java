/*
 * Binds an OtpViewModel to the PIN entry layout. It writes the view model's masked phone, timer
 * text and OTP type label into three text views. When the timer finishes, the container is swapped
 * for the resend and timer texts. The submit button is enabled only while getAutoSendEnabled
 * returns true and nothing is being sent. While sending, the button text is cleared and a progress
 * bar is shown. Clicks on four views reach the view model through onItemClick. Setters and change
 * callbacks OR bits into dirtyFlags under a lock, and executeBindings takes and clears them,
 * updating only the affected views.
 */
package ui.binding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import app.common.observable.DebouncedClickListener;
import app.common.strings.ResourceIdsPrimary;
import app.common.visibility.ViewBindingsKt;
import app.listener.PositionClickListener;
import y8.OtpViewModel;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.MaterialProgressBar;
import app.ui.nav.Offsets;
import app.ui.nav.ViewIds;

import com.chaos.view.PinView;

public class PinBindingImpl extends AbstractPinBinding implements PositionClickListener.OnItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id get slots 10 to 14 of the mapped array. Slots 0 to 9 are the root and
        // the tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.labelText, 10);
        sViewsWithIds.put(ViewIds.pinView, 11);
        sViewsWithIds.put(ViewIds.descriptionText, 12);
        sViewsWithIds.put(ViewIds.loadingContainer, 13);
        sViewsWithIds.put(ViewIds.coordinatorLayout, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final MaterialProgressBar progressBar;
    @NonNull
    private final AppCompatTextView statusText;
    // listeners
    @Nullable
    private final DebouncedClickListener cancelListener;
    @Nullable
    private final DebouncedClickListener textListener;
    @Nullable
    private final DebouncedClickListener retryListener;
    @Nullable
    private final DebouncedClickListener submitListener;
    // dirty flag
    private  long dirtyFlags = -1L;
    /* Binding can be called from multiple threads */
    /* flag mapping
        0x1L: viewModel.maskedPhone
        0x2L: viewModel.timerText
        0x4L: viewModel.timerFinished
        0x8L: viewModel.otpTypeLabel
        0x10L: viewModel
        0x20L: viewModel.sendingState
        0x40L: viewModel input validity
        0x80L: initial binding
     */
    public PinBindingImpl(DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 15 is the array length, one slot for each index 0 to 14 used below.
        this(bindingComponent, root
                , ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PinBindingImpl(DataBindingComponent bindingComponent, @NonNull View _root
                           , Object[] bindings)
    {
        // Six observed local fields: slots 0 to 3 and 5 hold LiveData taken from the view model,
        // and slot 4 holds the view model itself. The casts follow the parent constructor's order,
        // so slot 2 becomes errorText and slot 1 becomes messageText.
        super(bindingComponent, _root, 6
              , (DefaultAppButton) bindings[4], (LinearLayout) bindings[6]
              , (PinView) bindings[11], (CoordinatorLayout) bindings[14]
              , (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[12]
              , (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]
              , (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[9]
              , (AppCompatTextView) bindings[3], (FrameLayout) bindings[13]
             );
        this.submitButton.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.statusText = (AppCompatTextView) bindings[7];
        this.statusText.setTag(null);
        this.resendText.setTag(null);
        this.errorText.setTag(null);
        this.messageText.setTag(null);
        this.timerText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(_root);
        // listeners
        this.cancelListener = new app.listener.PositionClickListener(this, 3);
        this.textListener = new app.listener.PositionClickListener(this, 1);
        this.retryListener = new app.listener.PositionClickListener(this, 4);
        this.submitListener = new app.listener.PositionClickListener(this, 2);
        // Leaves only 0x80. Every mask from 0xff down to the per-view masks includes 0x80, so the
        // first pass reads every value and writes every view.
        invalidateAll();
    }
    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false without touching
        // the binding.
        if (Offsets.viewModel == variableId) {
            setViewModel((OtpViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
// callback impls
    @Override
    public final void onItemClick(int Position, View v) {
        // Positions outside 1 to 4 match no case and do nothing. Each case reads viewModel once
        // into a local and skips the call when it is null.
        switch (Position) {
            case 1: {
                // localize variables for thread safety
                y8.OtpViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.requestResend();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                y8.OtpViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onAutoSendEnabled();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                y8.OtpViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.chooseDefaultOtpOption();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                y8.OtpViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.chooseDefaultOtpOption();
                }
                break;
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Slots match the registrations in setViewModel and executeBindings: 0 masked phone, 1
        // timer text, 2 timer finished, 3 OTP type label, 4 the view model, 5 sending state. Each
        // handler ORs the bit listed in the flag mapping.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCountdown(
                        (MutableLiveData) object, fieldId);
            case 2 :
                return onChangeVerifying(
                        (MutableLiveData) object, fieldId);
            case 3 :
                return onChangeError((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModel((y8.OtpViewModel) object, fieldId);
            case 5 :
                return onChangeLoading((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle
                                  , int fieldId)
    {
        // The LiveData handlers react only when fieldId equals Offsets.all; any other id returns
        // false, and no rebind is requested.
        if (fieldId == Offsets.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountdown(
            MutableLiveData ViewModelTimerFinished, int fieldId)
    {
        if (fieldId == Offsets.all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVerifying(
            MutableLiveData ViewModelSendingState, int fieldId)
    {
        if (fieldId == Offsets.all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(MutableLiveData ViewModelIsInputValid
                                  , int fieldId)
    {
        if (fieldId == Offsets.all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(
            y8.OtpViewModel BaseViewModel, int fieldId)
    {
        // The view model is observed for two ids. Offsets.all sets 0x10, which refreshes every
        // value read from it. Offsets.inputValid sets only 0x40, which reaches just the auto-send
        // and enabled-state work under mask 0xf0.
        if (fieldId == Offsets.all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == Offsets.inputValid) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(MutableLiveData ViewModelIsPin
                                    , int fieldId)
    {
        if (fieldId == Offsets.all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public void setViewModel(@Nullable y8.OtpViewModel viewModel)
    {
        // Slot 4 matches case 4 of onFieldChange. Registering before storing moves observation off
        // any earlier view model; a null argument leaves the slot unregistered.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(Offsets.viewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so changes arriving mid-pass set new bits in the field
        // for the next pass. Bits from 0x100 upward are ORed only into this local copy and steer
        // only the current pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field y8.OtpViewModel viewModel
        y8.OtpViewModel viewModel = this.viewModel;
        java.lang.String viewModelMaskedPhoneGetValue = null;
        java.lang.String viewModelTimerTextGetValue = null;
        int viewModelTimerFinishedViewVisibleViewGone = 0;
        boolean viewModelIsInputValid = false;
        java.lang.String submitButtonText = null;
        int viewModelTimerFinishedViewGoneViewVisible = 0;
        SpannableStringBuilder viewModelOtpTypeLabelGetValue = null;
        LiveData<?> viewModelSendingState = null;
        boolean viewModelSendingStateGetValue = false;
        java.lang.Boolean viewModelSendingStateValue = null;
        boolean submitButtonEnabled = false;
        // 0xff covers every bit the field can hold, so this block runs for any change. Each inner
        // mask adds 0x80 and 0x10 to its own source bit, so a new view model or the first bind
        // refreshes every value.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0x91L) != 0) {
                LiveData<?> viewModelMaskedPhone = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.maskedPhone


                    viewModelMaskedPhone = viewModel.getMaskedPhone();
                }
                // Each LiveData is re-registered in its slot whenever it is read, following the
                // current view model; passing null drops the earlier observer.
                updateLiveDataRegistration(0, viewModelMaskedPhone);
                // With no view model or a null value, the string stays null.
                if (viewModelMaskedPhone != null) {
                    // read viewModel.maskedPhone.getValue()
                    viewModelMaskedPhoneGetValue = (java.lang.String) viewModelMaskedPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x92L) != 0) {
                LiveData<?> viewModelTimerText = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.timerText


                    viewModelTimerText = viewModel.getTimerText();
                }
                updateLiveDataRegistration(1, viewModelTimerText);
                if (viewModelTimerText != null) {
                    // read viewModel.timerText.getValue()
                    viewModelTimerTextGetValue = (java.lang.String) viewModelTimerText.getValue();
                }
            }
            if ((dirtyFlags & 0x94L) != 0) {
                LiveData<?> viewModelTimerFinished = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.timerFinished


                    viewModelTimerFinished = viewModel.getTimerFinished();
                }
                updateLiveDataRegistration(2, viewModelTimerFinished);


                // A missing LiveData or a null value unboxes to false. Example: when finished,
                // container is GONE and the resend and timer texts are VISIBLE. When not finished,
                // or with no view model, container is VISIBLE and the two texts are GONE.
                boolean viewModelTimerFinishedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelTimerFinished != null ? (java.lang.Boolean) viewModelTimerFinished.getValue() : null);
                if(viewModelTimerFinishedGetValue) {
                        dirtyFlags |= 0x2200L;
                }
                else {
                        dirtyFlags |= 0x1100L;
                }


                // read viewModel.timerFinished.getValue() ? View.GONE : View.VISIBLE
                viewModelTimerFinishedViewGoneViewVisible = ((viewModelTimerFinishedGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.timerFinished.getValue() ? View.VISIBLE : View.GONE
                viewModelTimerFinishedViewVisibleViewGone = ((viewModelTimerFinishedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x98L) != 0) {
                LiveData<?> viewModelOtpTypeLabel = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.otpTypeLabel


                    viewModelOtpTypeLabel = viewModel.getOtpTypeLabel();
                }
                updateLiveDataRegistration(3, viewModelOtpTypeLabel);


                // The value is cast to SpannableStringBuilder, so any other type in that LiveData
                // throws ClassCastException here; null is left as null.
                if (viewModelOtpTypeLabel != null) {
                    // read viewModel.otpTypeLabel.getValue()
                    viewModelOtpTypeLabelGetValue = (SpannableStringBuilder) viewModelOtpTypeLabel.getValue();
                }
            }
            // Mask 0xf0 covers the initial bind, inputValid, sending state or view model bits. The
            // auto-send flag comes from a plain getter with no registration of its own, so it is
            // only re-read when one of those bits is set. A true result adds 0x8000, which the
            // block after this batch needs before it can compute an enabled state.
            if ((dirtyFlags & 0xf0L) != 0) {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.autoSendEnabled


                    viewModelIsInputValid = viewModel.getAutoSendEnabled();
                }


                if(viewModelIsInputValid) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // Mask 0xb0 covers the initial bind, sending state or view model bits; an inputValid
            // notification alone (0x40) does not refresh the button text or the progress bar.
            if ((dirtyFlags & 0xb0L) != 0) {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.sendingState


                    viewModelSendingState = viewModel.getSendingState();
                }
                updateLiveDataRegistration(5, viewModelSendingState);
                if (viewModelSendingState != null) {
                    // read viewModel.sendingState.getValue()
                    viewModelSendingStateValue = (java.lang.Boolean) viewModelSendingState.getValue();
                }


                // Example: while sending is true, the button text is "" and the progress bar is
                // visible. With false or null, the text comes from ResourceIdsPrimary.buttonLabel
                // and the bar is hidden.
                viewModelSendingStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSendingStateValue);
                if(viewModelSendingStateGetValue) {
                    dirtyFlags |= 0x800L;
                    }
                else {
                    dirtyFlags |= 0x400L;
                    }


                // read viewModel.sendingState.getValue() ? "" : submitButton.getResources().getString(...)
                submitButtonText = ((viewModelSendingStateGetValue) ? ("") : (this.submitButton.getResources().getString(ResourceIdsPrimary.buttonLabel)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8000L) != 0) {
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Reached only when auto-send was true in this pass. Sending state is read again here
            // so the enabled value is current even when 0xb0 was not set, as after an
            // inputValid-only change; the earlier value serves as fallback when the LiveData is
            // missing.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.sendingState


                viewModelSendingState = viewModel.getSendingState();
            }
            updateLiveDataRegistration(5, viewModelSendingState);


            viewModelSendingStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(
                    viewModelSendingState != null ? (java.lang.Boolean) viewModelSendingState.getValue() : viewModelSendingStateValue);
            if((dirtyFlags & 0xb0L) != 0) {
                if(viewModelSendingStateGetValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


            // read !viewModel.sendingState.getValue()
            submitButtonEnabled = !viewModelSendingStateGetValue;
        }
        // batch finished
        // read viewModel.isInputValid ? !viewModel.sendingState.getValue() : false
        if ((dirtyFlags & 0xf0L) == 0 || !viewModelIsInputValid) {
            // Forces false when no 0xf0 bit is set or auto-send is off. In the first case the
            // setEnabled call below is skipped anyway, so the button keeps its old state.
            submitButtonEnabled = false;
        }
        if ((dirtyFlags & 0xf0L) != 0) {

            // Example: auto-send on and sending false gives true; auto-send on and sending true
            // gives false; auto-send off gives false.
            this.submitButton.setEnabled(submitButtonEnabled);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, submitButtonText);
            ViewBindingsKt.setVisible(this.progressBar, viewModelSendingStateGetValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The four listener objects are fixed at construction, so they are attached on the
            // initial bind only.
            ViewBindingsKt.setClickListener(this.submitButton, this.submitListener);
            ViewBindingsKt.setClickListener(this.resendText, this.cancelListener);
            ViewBindingsKt.setClickListener(this.timerText, this.retryListener);
            ViewBindingsKt.setClickListener(this.hintText, this.textListener);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            // container always takes the opposite visibility of the resend and timer texts, all
            // derived from the same timerFinished value.
            this.container.setVisibility(viewModelTimerFinishedViewGoneViewVisible);
            this.resendText.setVisibility(viewModelTimerFinishedViewVisibleViewGone);
            this.timerText.setVisibility(viewModelTimerFinishedViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // statusText is a view kept only by this class; it shows the timer string and is
            // rewritten on 0x2, 0x10 or 0x80.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelTimerTextGetValue);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // errorText gets the masked phone on 0x1, 0x10 or 0x80; a timer change alone never
            // rewrites it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, viewModelMaskedPhoneGetValue);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            // Passing the SpannableStringBuilder itself keeps any spans the label carries.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelOtpTypeLabelGetValue);
        }
        // batch finished
    }

}
