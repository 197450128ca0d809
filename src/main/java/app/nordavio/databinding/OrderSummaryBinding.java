/*
 * Keeps the order summary screen in step with a CashOnDeliveryViewModel. LiveData change events
 * land in onFieldChange, which sets a dirty bit and returns true. executeBindings later snapshots
 * and clears those bits, re-reads only the affected LiveData, and writes enabled state and
 * visibility to the views. setViewModel registers the model as local field 4 and sets bit 0x10,
 * which makes the next pass read every state. Clicks arrive in onClick through two
 * ActionClickListener instances and go to the current view model, or are dropped if it is null.
 * Every access to mDirtyFlags is under synchronized(this).
 */
package app.nordavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.observable.DebouncedClickListener;
import app.common.visibility.ViewBindingsKt;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.MaterialProgressBar;

import viewmodel2.CashOnDeliveryViewModel;

import callback.ActionClickListener;

import resources.BindingVariables;
import resources.ViewIds;

/**
 * Binds the order summary layout to a CashOnDeliveryViewModel. Each observed source owns one bit
 * in mDirtyFlags: 0x1 address selected, 0x2 submit enabled, 0x4 loading, 0x8 submit ready, 0x10
 * view model, 0x20 options loading, and 0x40 full rebind. Bits 0x80 to 0x400 are set inside executeBindings() to
 * record which branch a condition took.
 */
public class OrderSummaryBinding extends ListScreenBinding implements ActionClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 6 to 10 of the bindings array that mapBindings fills. The
     * constructor reads those slots by index, so changing a slot here means changing the matching
     * cast there.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout2;
    private final MaterialProgressBar progressBar2;
    private final FrameLayout frameContainer;
    /**
     * onClickCallbackTwo carries receiver id 2 and is attached to actionButton. onClickCallbackOne
     * carries id 1 and is attached to iconView. onClick tells them apart only by that id.
     */
    private final DebouncedClickListener onClickCallbackTwo;
    private final DebouncedClickListener onClickCallbackOne;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.topFrame, 6);
        sViewsWithIds.put(ViewIds.messageText, 7);
        sViewsWithIds.put(ViewIds.itemsRecycler, 8);
        sViewsWithIds.put(ViewIds.loadingProgress, 9);
        sViewsWithIds.put(ViewIds.dividerView, 10);
    }
    /**
     * All bits start set, so hasPendingBindings() reports pending work until the constructor's invalidateAll() call narrows the
     * flags to 0x40.
     */
    private long mDirtyFlags = -1L;
    public OrderSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and fills an 11-slot array: views found by binding
        // tags at 0 to 5, and the id-mapped views at 6 to 10.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OrderSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, matching ids 0 to 5 used by onFieldChange and
        // the registration calls. The order of the casts must match the parameter order of
        // ListScreenBinding's constructor.
        super(bindingComponent, root, 6
                , (DefaultAppButton) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (MaterialProgressBar) bindings[9]
                , (RecyclerView) bindings[8]
                , (AppCompatTextView) bindings[7]
                , (FrameLayout) bindings[6]
                , (android.view.View) bindings[10]
                , (ConstraintLayout) bindings[2]
                );
        // Each tagged slot 0 to 5 gets setTag(null) after lookup. mapBindings located those views
        // by their tags, which are no longer needed once the references are held.
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.progressBar2 = (MaterialProgressBar) bindings[4];
        this.progressBar2.setTag(null);
        this.frameContainer = (FrameLayout) bindings[5];
        this.frameContainer.setTag(null);
        this.rootLayout.setTag(null);
        // Tags the root view with this binding so the binding can be found from the view later.
        setRootTag(root);
        // listeners
        this.onClickCallbackTwo = new ActionClickListener(this, 2);
        this.onClickCallbackOne = new ActionClickListener(this, 1);
        // Leaves only 0x40 set, so the first pass in executeBindings() evaluates every expression and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending. executeBindings sets its branch bits only on a local
            // copy, so mDirtyFlags returns to 0 after each pass unless a change arrives meanwhile.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced here, not ORed. 0x40 is part of every mask executeBindings() tests, so this
            // bit alone forces a full pass.
            mDirtyFlags = 64L;
        }
        // requestRebind schedules a later executeBindings pass. Until then the flags are only ORed
        // or replaced, so several changes share one pass.
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration or updateLiveDataRegistration: 0
        // address, 1 submit enabled, 2 loading, 3 submit ready, 4 view model, 5 options loading.
        // Each handler ORs in its bit and returns true, which makes the base class request a
        // rebind. Unknown ids return false.
        switch (localFieldId) {
            case 0:
                return this.onChangeStatusSecondary((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return this.onChangeViewModelTotal((CashOnDeliveryViewModel) object, fieldId);
            case 1:
                return this.onChangeStatusPrimary((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return this.onChangeStatusQuinary((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return this.onChangeStatusTertiary((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return this.onChangeStatusQuaternary((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTotal(CashOnDeliveryViewModel ViewModel, int fieldId) {
        // Only fieldId BindingVariables._all marks 0x10, and any other property id returns false
        // with the flags untouched. The same rule holds for the five LiveData handlers below.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusPrimary(androidx.lifecycle.MutableLiveData newBindingProperty, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusSecondary(androidx.lifecycle.MutableLiveData newBindingProperty, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusTertiary(androidx.lifecycle.MutableLiveData newBindingProperty, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusQuaternary(androidx.lifecycle.MutableLiveData newBindingProperty, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusQuinary(androidx.lifecycle.MutableLiveData newBindingProperty, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int receiverId, android.view.View view) {
        // Receiver 1 is iconView and calls onRetryClicked; receiver 2 is actionButton and calls
        // onCheckOrderStatus. mViewModel is copied to a local first, so a concurrent setViewModel
        // cannot turn it null between the check and the call.
        switch (receiverId) {
            case 1:
            {
                // localize variables for thread safety
                // viewModel
                CashOnDeliveryViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRetryClicked();
                }
                break;
            }
            case 2:
            {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                CashOnDeliveryViewModel viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCheckOrderStatus();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BindingVariables.viewModel is accepted. Any other id returns false and leaves the
        // binding untouched, and a value of another type fails the cast with ClassCastException.
        boolean variableSet = true;
            if (BindingVariables.viewModel == variableId) {
                setViewModel((CashOnDeliveryViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(CashOnDeliveryViewModel ViewModel) {
        // Registering the model as local field 4 first means its later property changes reach
        // onChangeViewModelTotal. Passing null drops the registration of the previous model.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in every mask in executeBindings(), so a new view model refreshes every derived value.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are swapped for zero under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // localize variables for thread safety
        // viewModel
        CashOnDeliveryViewModel viewModel = this.mViewModel;
        // missingValue stays null, and safeUnbox turns null into false. A null model, null
        // LiveData or unset value therefore hides or disables whatever view it controls.
        Boolean missingValue = null;
        boolean actionButtonEnabled = false;
        boolean submitEnabled;
        androidx.lifecycle.LiveData loadingState;
        Boolean loadingValue;
        boolean submitNotReady;
        boolean optionsLoading;
        boolean loading;
        // 0x7f covers every source bit. When none is set, the else branch zeroes all locals, and
        // every write below is skipped because each is guarded by a mask inside 0x7f.
        if ((0x7fL & dirtyFlags) != 0L) {
            // 0x56 is 0x40, 0x10, 0x4 and 0x2. Submit enabled is re-read when the loading bit is
            // dirty too, because the button's enabled state combines both.
            long submitEnabledDirty = dirtyFlags & 0x56L;
            if (submitEnabledDirty != 0L) {
                androidx.lifecycle.LiveData submitEnabledState;
                if (viewModel != null) {
                    submitEnabledState = viewModel.getSubmitEnabledState();
                } else {
                    submitEnabledState = null;
                }
                updateLiveDataRegistration(1, submitEnabledState);
                submitEnabled = androidx.databinding.ViewDataBinding.safeUnbox(submitEnabledState != null ? (Boolean) submitEnabledState.getValue() : null);
                // Example: only 0x2 is dirty and its value is true. This sets 0x400, so loading is
                // fetched below even though 0x54 was clean, and the button is enabled only if that
                // loading value is false.
                if (submitEnabledDirty != 0L) {
                    // the loading state (0x400) only matters while submitting is enabled
                    if (submitEnabled) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                submitEnabled = false;
            }
            if ((dirtyFlags & 0x54L) != 0L) {
                if (viewModel != null) {
                    loadingState = viewModel.getLoadingState();
                } else {
                    loadingState = null;
                }
                updateLiveDataRegistration(2, loadingState);
                if (loadingState != null) {
                    loadingValue = (Boolean) loadingState.getValue();
                } else {
                    loadingValue = null;
                }
                loading = androidx.databinding.ViewDataBinding.safeUnbox(loadingValue);
            } else {
                loadingState = null;
                loadingValue = null;
                loading = false;
            }
            // 0x59 is 0x40, 0x10, 0x8 and 0x1. The address bit joins the submit-ready mask because
            // rootLayout's visibility depends on both.
            long submitReadyDirty = dirtyFlags & 0x59L;
            if (submitReadyDirty != 0L) {
                androidx.lifecycle.LiveData submitReadyState;
                if (viewModel != null) {
                    submitReadyState = viewModel.getSubmitReadyState();
                } else {
                    submitReadyState = null;
                }
                updateLiveDataRegistration(3, submitReadyState);
                boolean submitReady = androidx.databinding.ViewDataBinding.safeUnbox(submitReadyState != null ? (Boolean) submitReadyState.getValue() : null);
                submitNotReady = !submitReady;
                if (submitReadyDirty != 0L) {
                    // the address state (0x100) only matters while not ready to submit
                    if (!submitReady) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                submitNotReady = false;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                androidx.lifecycle.LiveData optionsLoadingState;
                if (viewModel != null) {
                    optionsLoadingState = viewModel.getOptionsLoadingState();
                } else {
                    optionsLoadingState = null;
                }
                updateLiveDataRegistration(5, optionsLoadingState);
                optionsLoading = androidx.databinding.ViewDataBinding.safeUnbox(optionsLoadingState != null ? (Boolean) optionsLoadingState.getValue() : null);
            } else {
                optionsLoading = false;
            }
        } else {
            loadingState = null;
            loadingValue = null;
            submitEnabled = false;
            optionsLoading = false;
            submitNotReady = false;
            loading = false;
        }
        boolean addressSelected;
        if ((0x100L & dirtyFlags) != 0L) {
            androidx.lifecycle.LiveData addressSelectedState;
            if (viewModel != null) {
                addressSelectedState = viewModel.getAddressSelectedState();
            } else {
                addressSelectedState = null;
            }
            updateLiveDataRegistration(0, addressSelectedState);
            // Read only when submit ready is false (bit 0x100). While the order is ready, the
            // address value is not fetched.
            addressSelected = androidx.databinding.ViewDataBinding.safeUnbox(addressSelectedState != null ? (Boolean) addressSelectedState.getValue() : missingValue);
        } else {
            addressSelected = false;
        }
        boolean notLoading;
        if ((dirtyFlags & 0x400L) != 0L) {
            if (viewModel != null) {
                // Without a model, the local loadingState keeps its value from the 0x54 block,
                // possibly null, and loadingValue serves as the fallback when it is null.
                loadingState = viewModel.getLoadingState();
            }
            updateLiveDataRegistration(2, loadingState);
            loading = androidx.databinding.ViewDataBinding.safeUnbox(loadingState != null ? (Boolean) loadingState.getValue() : loadingValue);
            notLoading = !loading;
        } else {
            notLoading = false;
        }
        long rootVisibilityDirty = 0x59L & dirtyFlags;
        // rootLayout shows only when submit ready is false and the address state is true. For
        // example, ready false with address true gives visible, while ready true forces false even
        // if an address is selected.
        if (rootVisibilityDirty == 0L || !submitNotReady) {
            addressSelected = false;
        }
        long actionButtonDirty = dirtyFlags & 0x56L;
        // The button is enabled only when submit enabled is true and loading is false. In any
        // other case actionButtonEnabled keeps its false default.
        if (actionButtonDirty != 0L && submitEnabled) {
            actionButtonEnabled = notLoading;
        }
        if (actionButtonDirty != 0L) {
            this.actionButton.setEnabled(actionButtonEnabled);
        }
        // Listeners are attached only on the full-rebind bit, which invalidateAll sets.
        // setViewModel alone does not re-attach them, and it does not need to, because onClick
        // reads mViewModel at click time.
        if ((0x40L & dirtyFlags) != 0L) {
            ViewBindingsKt.setClickListener(this.actionButton, this.onClickCallbackTwo);
            ViewBindingsKt.setClickListener(this.iconView, this.onClickCallbackOne);
        }
        if ((0x54L & dirtyFlags) != 0L) {
            ViewBindingsKt.setVisible(this.progressBar2, loading);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            ViewBindingsKt.setVisible(this.frameContainer, optionsLoading);
        }
        if (rootVisibilityDirty != 0L) {
            ViewBindingsKt.setVisible(this.rootLayout, addressSelected);
        }
    }
}
