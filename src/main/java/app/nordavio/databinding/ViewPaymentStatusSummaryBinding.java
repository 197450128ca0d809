/*
 * Pushes six LiveData strings from an IssueViewModel into six text views of the payment status
 * summary. Each LiveData is observed in its own local field slot, 0 to 5, and a change there sets
 * the matching bit. setViewModel sets bit 0x40, invalidateAll sets bit 0x80, and requestRebind
 * later runs executeBindings. That pass takes and clears the flags under the lock, re-subscribes
 * to the LiveData the current view model exposes, reads their values, and then writes only the
 * views whose mask matches. A null view model or a null LiveData leaves that text null.
 */
package app.nordavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import app.nordavio.android.BR;
import app.nordavio.android.R;
import issue.IssueViewModel;

public class ViewPaymentStatusSummaryBinding extends PaymentStatusSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    private final AppCompatTextView subtitleText;
    @NonNull
    private final AppCompatTextView orderIdText;
    @NonNull
    private final AppCompatTextView paymentLabelText;
    @NonNull
    private final AppCompatTextView addressLabelText;
    @NonNull
    private final AppCompatTextView addressDetailText;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ViewPaymentStatusSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for seven slots: the root at index 0 and the six text views at 1 to 6. With no id
        // map, every view is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewPaymentStatusSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six local fields match the six LiveData registrations in executeBindings; the base
        // class holds the title view at index 1.
        super(bindingComponent, root, 6
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Each setTag(null) below clears the binding tag that mapBindings used to locate that
        // view.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText = (AppCompatTextView) bindings[2];
        this.subtitleText.setTag(null);
        this.orderIdText = (AppCompatTextView) bindings[3];
        this.orderIdText.setTag(null);
        this.paymentLabelText = (AppCompatTextView) bindings[4];
        this.paymentLabelText.setTag(null);
        this.addressLabelText = (AppCompatTextView) bindings[5];
        this.addressLabelText.setTag(null);
        this.addressDetailText = (AppCompatTextView) bindings[6];
        this.addressDetailText.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is part of every mask in executeBindings, so it forces all six views to
                // rebind; plain assignment is enough because 0x80 already covers any bits it
                // overwrites.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((IssueViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IssueViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 also sits in every mask, so a new view model re-reads and re-subscribes all
            // six LiveData and rewrites every text.
            mDirtyFlags |= 0x40L;
        }
        // Notifies any callbacks registered on this binding for the viewModel property.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls: slot 0, titleState, gives 0x1,
        // and slot 5, addressDetail, gives 0x20. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((LiveData<String>) object, fieldId, 0x1L);
            case 1 :
                return onChangeViewModelState((LiveData<String>) object, fieldId, 0x2L);
            case 2 :
                return onChangeViewModelState((LiveData<String>) object, fieldId, 0x4L);
            case 3 :
                return onChangeViewModelState((LiveData<String>) object, fieldId, 0x8L);
            case 4 :
                return onChangeViewModelState((LiveData<String>) object, fieldId, 0x10L);
            case 5 :
                return onChangeViewModelState((LiveData<String>) object, fieldId, 0x20L);
        }
        return false;
    }
    private boolean onChangeViewModelState(LiveData<String> ViewModelState, int fieldId, long flag) {
        // Only a whole-object change sets the bit; any other field id returns false and schedules
        // no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one synchronized block means a change that arrives
            // mid-pass sets fresh bits and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IssueViewModel viewModel = this.viewModel;
        String viewModelTitleStateGetValue = null;
        String viewModelSubtitleStateGetValue = null;
        String viewModelOrderIdStateGetValue = null;
        String orderIdText = null;
        String viewModelPaymentLabelStateGetValue = null;
        String viewModelAddressLabelGetValue = null;
        String viewModelAddressDetailGetValue = null;

        // For example, a subtitleState change sets 0x2. Because 0x2 & 0xc1 is 0, the title is
        // neither re-read nor rewritten, while 0x2 & 0xc2 is nonzero, so only the subtitle is
        // refreshed.
        if ((dirtyFlags & 0xc1L) != 0) {
            LiveData<String> viewModelTitleState = viewModel != null ? viewModel.getTitleState() : null;
            // Moves the slot 0 observer to the current LiveData; passing null drops the observer,
            // so a replaced or cleared view model stops driving this view.
            updateLiveDataRegistration(0, viewModelTitleState);
            if (viewModelTitleState != null) {
                viewModelTitleStateGetValue = viewModelTitleState.getValue();
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            LiveData<String> viewModelSubtitleState = viewModel != null ? viewModel.getSubtitleState() : null;
            updateLiveDataRegistration(1, viewModelSubtitleState);
            if (viewModelSubtitleState != null) {
                viewModelSubtitleStateGetValue = viewModelSubtitleState.getValue();
            }
        }
        // The view's resources format the id with the order_number string, and a null id yields
        // null text.
        if ((dirtyFlags & 0xc4L) != 0) {
            LiveData<String> viewModelOrderIdState = viewModel != null ? viewModel.getOrderIdState() : null;
            updateLiveDataRegistration(2, viewModelOrderIdState);
            if (viewModelOrderIdState != null) {
                viewModelOrderIdStateGetValue = viewModelOrderIdState.getValue();
            }
            // An order id not yet known shows no line.
            orderIdText = viewModelOrderIdStateGetValue == null ? null : this.orderIdText.getResources().getString(R.string.order_number, viewModelOrderIdStateGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            LiveData<String> viewModelPaymentLabelState = viewModel != null ? viewModel.getPaymentLabelState() : null;
            updateLiveDataRegistration(3, viewModelPaymentLabelState);
            if (viewModelPaymentLabelState != null) {
                viewModelPaymentLabelStateGetValue = viewModelPaymentLabelState.getValue();
            }
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            LiveData<String> viewModelAddressLabel = viewModel != null ? viewModel.getAddressLabel() : null;
            updateLiveDataRegistration(4, viewModelAddressLabel);
            if (viewModelAddressLabel != null) {
                viewModelAddressLabelGetValue = viewModelAddressLabel.getValue();
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            LiveData<String> viewModelAddressDetail = viewModel != null ? viewModel.getAddressDetail() : null;
            updateLiveDataRegistration(5, viewModelAddressDetail);
            if (viewModelAddressDetail != null) {
                viewModelAddressDetailGetValue = viewModelAddressDetail.getValue();
            }
        }
        // The writes happen only after every value is read, and each write is guarded by the same
        // mask as its read, so a view whose bits are clear keeps its current text.
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleStateGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleStateGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Here orderIdText is the formatted local string, not the view field, which is reached
            // through this.
            TextViewBindingAdapter.setText(this.orderIdText, orderIdText);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.paymentLabelText, viewModelPaymentLabelStateGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.addressLabelText, viewModelAddressLabelGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.addressDetailText, viewModelAddressDetailGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleState
        flag 1 (0x2L): viewModel.subtitleState
        flag 2 (0x4L): viewModel.orderIdState
        flag 3 (0x8L): viewModel.paymentLabelState
        flag 4 (0x10L): viewModel.addressLabel
        flag 5 (0x20L): viewModel.addressDetail
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
