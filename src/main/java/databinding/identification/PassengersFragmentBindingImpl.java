/*
 * Concrete binding for the passenger selection screen, driven by a ZalnoTroViewModel. It sets
 * three PassengerCounterView widgets (current value, maximum and visibility), the error view's
 * content and visibility, the info, summary and placeholder containers, and the submit button's
 * enabled state. Eleven LiveData values are observed in local slots 0 to 9 and 11, while the view
 * model sits in slot 10 and reports the three counts as plain properties. onFieldChange turns each
 * notification into a dirty bit. executeBindings re-reads and re-registers only the affected
 * sources and rewrites only the affected views, and four debounced callbacks send taps back to
 * view model methods.
 */
package databinding.identification;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.ErrorView;
import app.nordavio.common.presentation.widget.PlaceHolderContainer;
import app.nordavio.passengers.presentation.widget.PassengerCounterView;

import listener.OnDebouncedClickListener;
import app.common.observable.DebouncedClickListener;
import app.nordavio.android.BR;
import resources.ViewIds;
import zalnotro.ZalnoTroViewModel;
import app.common.strings.ResourceIdsPrimary;
import app.common.visibility.ViewBindingsKt;

/**
 * Binds ZalnoTroViewModel to the passenger selection screen. Each observed value and the
 * view model own one bit of mDirtyFlags, and executeBindings rewrites only the views whose mask
 * shares a set bit. Bit 0x8000 means invalidateAll.
 */
public class PassengersFragmentBindingImpl extends ZalnoTroBinding implements OnDebouncedClickListener.Listener {

    /**
     * sViewsWithIds puts six views located by id into slots 13 to 18. The constructor's casts show
     * that slots 0 to 11 are tagged views and slot 12 is the included layout's root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.headerContainer, 13);
        sViewsWithIds.put(ViewIds.contentContainer, 14);
        sViewsWithIds.put(ViewIds.bottomBar, 15);
        sViewsWithIds.put(ViewIds.passengerList, 16);
        sViewsWithIds.put(ViewIds.leftIcon, 17);
        sViewsWithIds.put(ViewIds.toolbarTitle, 18);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout4;
    @NonNull
    private final DefaultAppButton nextButton;
    @NonNull
    private final ErrorView errorView;
    @NonNull
    private final AppCompatTextView titleText3;
    @NonNull
    private final ConstraintLayout infoContainer;
    @NonNull
    private final DefaultAppButton submitButton;
    @NonNull
    private final PlaceHolderContainer placeholderContainer;
    @Nullable
    private final ExtendedFormBinding includedBinding;
    @NonNull
    private final ConstraintLayout summaryContainer;
    // listeners
    @Nullable
    private final DebouncedClickListener mCallback1;
    @Nullable
    private final DebouncedClickListener mCallback2;
    @Nullable
    private final DebouncedClickListener mCallback3;
    @Nullable
    private final DebouncedClickListener mCallback4;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * mapBindings builds a 19-slot array (0 to 18). With sIncludes null, slot 12 is turned into a
     * binding by the private constructor itself.
     */
    public PassengersFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PassengersFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twelve local observable slots, 0 to 11, match the cases in onFieldChange. The first ten
        // views go to the ZalnoTroBinding constructor and the rest are kept in this class.
        super(bindingComponent, root, 12
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (app.nordavio.passengers.presentation.widget.PassengerCounterView) bindings[4]
                , (app.nordavio.passengers.presentation.widget.PassengerCounterView) bindings[5]
                , (app.nordavio.passengers.presentation.widget.PassengerCounterView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[15]
        );
        // Clears the tags that mapBindings used to find the bound views. The id-located views in
        // slots 13 to 18 are left alone.
        this.rightIcon.setTag(null);
        this.rootLayout4 = (android.widget.RelativeLayout) bindings[0]; //RelativeLayout
        this.rootLayout4.setTag(null);
        this.nextButton = (app.nordavio.common.presentation.widget.DefaultAppButton) bindings[10]; //DefaultAppButton
        this.nextButton.setTag(null);
        this.errorView = (app.nordavio.common.presentation.widget.ErrorView) bindings[11]; //ErrorView
        this.errorView.setTag(null);
        this.titleText3 = (androidx.appcompat.widget.AppCompatTextView) bindings[2]; //AppCompatTextView
        this.titleText3.setTag(null);
        this.infoContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]; //ConstraintLayout
        this.infoContainer.setTag(null);
        this.submitButton = (app.nordavio.common.presentation.widget.DefaultAppButton) bindings[7]; //DefaultAppButton
        this.submitButton.setTag(null);
        this.placeholderContainer = (app.nordavio.common.presentation.widget.PlaceHolderContainer) bindings[8]; //PlaceHolderContainer
        this.placeholderContainer.setTag(null);
        // If slot 12 is null, includedBinding stays null; otherwise ExtendedFormBinding.bind
        // creates a binding for that included view.
        Object _includedBinding = bindings[12];
        this.includedBinding = _includedBinding != null ? ExtendedFormBinding.bind((View) _includedBinding) : null;
        this.summaryContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]; //ConstraintLayout
        this.summaryContainer.setTag(null);
        this.adultCounter.setTag(null);
        this.childCounter.setTag(null);
        this.infantCounter.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnDebouncedClickListener(this, 4);
        mCallback2 = new OnDebouncedClickListener(this, 3);
        mCallback3 = new OnDebouncedClickListener(this, 2);
        mCallback4 = new OnDebouncedClickListener(this, 1);
        // Replaces the initial -1 with 0x8000 alone, so the first pass sets listeners and labels
        // and reads every source.
        invalidateAll();
    }

    /**
     * Registers the view model in slot 10 so its notifications reach onChangeViewModel. It then
     * marks 0x400, which belongs to every LiveData and count mask, so the next pass rebinds
     * everything that depends on the view model.
     */
    public void setViewModel(@Nullable ZalnoTroViewModel viewModel) {
        updateRegistration(10, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * True while any of the sixteen dirty bits is still set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Slot n marks bit 1 << n; for example, slot 11 marks 0x800. Slot 10 is the view model, which
     * can also mark the count bits 0x1000 to 0x4000.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChildLimit((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelInfantLimit((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelSummaryVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelErrorVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelInfoVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelChildCounterVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelProceedEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelError((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelInfantCounterVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9 :
                return onChangeViewModelAdultLimit((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onChangeViewModel((ZalnoTroViewModel) object, fieldId);
            case 11 :
                return onChangeViewModelPlaceholderVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all sets the bit. Any other field id is ignored and returns false.
     */
    private boolean onChangeViewModelChildLimit(androidx.lifecycle.MutableLiveData viewModelChildLimit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfantLimit(androidx.lifecycle.MutableLiveData viewModelInfantLimit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds getCountsSet, and its bit 0x4 drives summaryContainer's visibility.
     */
    private boolean onChangeViewModelSummaryVisible(androidx.lifecycle.MutableLiveData viewModelSummaryVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds getLoadError. Its bit 0x8 drives errorView's visibility, separately from the
     * error content at 0x80.
     */
    private boolean onChangeViewModelErrorVisible(androidx.lifecycle.MutableLiveData viewModelErrorVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds getCountsMatch, and its bit 0x10 drives both titleText3 and infoContainer.
     */
    private boolean onChangeViewModelInfoVisible(androidx.lifecycle.MutableLiveData viewModelInfoVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds getChildrenEnabled, and its bit 0x20 controls childCounter's visibility.
     */
    private boolean onChangeViewModelChildCounterVisible(androidx.lifecycle.MutableLiveData viewModelChildCounterVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProceedEnabled(androidx.lifecycle.MutableLiveData viewModelProceedEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(androidx.lifecycle.MutableLiveData viewModelError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds getAdultInput, and its bit 0x100 controls infantCounter's visibility.
     */
    private boolean onChangeViewModelInfantCounterVisible(androidx.lifecycle.MutableLiveData viewModelInfantCounterVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdultLimit(androidx.lifecycle.MutableLiveData viewModelAdultLimit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * BR._all invalidates everything derived from the view model (0x400). A single count property
     * sets only its own bit: 0x1000 adult, 0x2000 child, 0x4000 infant. For example, 0x2000 &
     * 0xa400 is nonzero but 0x2000 & 0x8401 is zero, so the child count is rewritten and the child
     * limit is not re-read.
     */
    private boolean onChangeViewModel(ZalnoTroViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == BR.adultCount) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == BR.childCount) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (fieldId == BR.infantCount) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 holds getNoPassengers, and its bit 0x800 shows or hides placeholderContainer.
     */
    private boolean onChangeViewModelPlaceholderVisible(androidx.lifecycle.MutableLiveData viewModelPlaceholderVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each case reads the current view model and does nothing if it is null. Ids 2 and 4 both call
     * clearErrors, from titleText3 and nextButton respectively, and id 1 from rightIcon calls
     * onAddPassengerClick. For example, a tap on submitButton arrives as id 3 and calls
     * submitPassengers.
     */
    @Override
    public final void onClick(int callbackArg, View view) {
        switch (callbackArg) {
            case 1 :
                ZalnoTroViewModel _menuViewModelRetry = this.viewModel;
                if (_menuViewModelRetry != null) {
                    _menuViewModelRetry.onAddPassengerClick();
                }
                break;
            case 2 :
                ZalnoTroViewModel _menuViewModelClearErrors = this.viewModel;
                if (_menuViewModelClearErrors != null) {
                    _menuViewModelClearErrors.clearErrors();
                }
                break;
            case 3 :
                ZalnoTroViewModel _menuViewModelSubmitPassengers = this.viewModel;
                if (_menuViewModelSubmitPassengers != null) {
                    _menuViewModelSubmitPassengers.submitPassengers();
                }
                break;
            case 4 :
                ZalnoTroViewModel _menuViewModelClearErrors2 = this.viewModel;
                if (_menuViewModelClearErrors2 != null) {
                    _menuViewModelClearErrors2.clearErrors();
                }
                break;
        }
    }
    /**
     * Only BR.viewModel is accepted. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean _variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ZalnoTroViewModel) variable);
        }
        else {
            _variableSet = false;
        }
        return _variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are read and zeroed under the lock. A change that arrives during this pass sets a
        // fresh bit, and because its handler returns true, another rebind is requested.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZalnoTroViewModel viewModel = this.viewModel;
        int viewModelChildCount;
        int viewModelChildLimit;
        boolean viewModelSummaryVisible;
        int viewModelAdultCount;
        boolean viewModelInfoVisible;
        ErrorView.ErrorParam viewModelError;
        boolean viewModelInfantCounterVisible;
        int viewModelAdultLimit;
        boolean viewModelPlaceholderVisible;
        boolean viewModelProceedEnabled;
        boolean viewModelErrorVisible;
        int viewModelInfantLimit;
        int viewModelInfantCount;
        boolean viewModelChildCounterVisible;

        // 0xffff covers all sixteen bits. When none is set, the else branch only gives the locals
        // defaults, and no view is written, because every write below tests a mask inside these
        // bits.
        if ((dirtyFlags & 0xffffL) != 0) {
            // Counts are plain properties rather than LiveData, so nothing is registered for them.
            // Mask 0xa400 re-reads the child count on its own change (0x2000), on a new view model
            // (0x400) or on full invalidation (0x8000); a null view model yields 0.
            viewModelChildCount = (dirtyFlags & 0xa400L) != 0 && viewModel != null ? viewModel.getChildCount() : 0;
            // Each LiveData mask is its own bit plus 0x400 and 0x8000; here 0x8401 = 0x8000 |
            // 0x400 | 0x1. On a new view model, re-registering moves slot 0's observer to the new
            // LiveData, and a null view model passes null, which drops the old observer.
            if ((dirtyFlags & 0x8401L) != 0) {
                LiveData childLimitData = viewModel != null ? viewModel.getChildLimit() : null;
                updateLiveDataRegistration(0, childLimitData);
                // A null or unset value unboxes to 0, so childCounter's maximum becomes 0.
                viewModelChildLimit = safeUnbox(childLimitData != null ? (Integer) childLimitData.getValue() : null);
            } else {
                viewModelChildLimit = 0;
            }
            if ((dirtyFlags & 0x8402L) != 0) {
                LiveData infantLimitData = viewModel != null ? viewModel.getInfantLimit() : null;
                updateLiveDataRegistration(1, infantLimitData);
                viewModelInfantLimit = safeUnbox(infantLimitData != null ? (Integer) infantLimitData.getValue() : null);
            } else {
                viewModelInfantLimit = 0;
            }
            // Same pattern as the child count, with 0xc400 = 0x8000 | 0x4000 | 0x400 for the
            // infant count.
            viewModelInfantCount = (dirtyFlags & 0xc400L) != 0 && viewModel != null ? viewModel.getInfantCount() : 0;
            if ((dirtyFlags & 0x8404L) != 0) {
                LiveData summaryVisibleData = viewModel != null ? viewModel.getCountsSet() : null;
                updateLiveDataRegistration(2, summaryVisibleData);
                viewModelSummaryVisible = safeUnbox(summaryVisibleData != null ? (Boolean) summaryVisibleData.getValue() : null);
            } else {
                viewModelSummaryVisible = false;
            }
            // 0x9400 = 0x8000 | 0x1000 | 0x400 selects the adult count.
            viewModelAdultCount = (dirtyFlags & 0x9400L) != 0 && viewModel != null ? viewModel.getAdultCount() : 0;
            if ((dirtyFlags & 0x8408L) != 0) {
                LiveData errorVisibleData = viewModel != null ? viewModel.getLoadError() : null;
                updateLiveDataRegistration(3, errorVisibleData);
                viewModelErrorVisible = safeUnbox(errorVisibleData != null ? (Boolean) errorVisibleData.getValue() : null);
            } else {
                viewModelErrorVisible = false;
            }
            if ((dirtyFlags & 0x8410L) != 0) {
                LiveData infoVisibleData = viewModel != null ? viewModel.getCountsMatch() : null;
                updateLiveDataRegistration(4, infoVisibleData);
                viewModelInfoVisible = safeUnbox(infoVisibleData != null ? (Boolean) infoVisibleData.getValue() : null);
            } else {
                viewModelInfoVisible = false;
            }
            if ((dirtyFlags & 0x8420L) != 0) {
                LiveData childCounterVisibleData = viewModel != null ? viewModel.getChildrenEnabled() : null;
                updateLiveDataRegistration(5, childCounterVisibleData);
                viewModelChildCounterVisible = safeUnbox(childCounterVisibleData != null ? (Boolean) childCounterVisibleData.getValue() : null);
            } else {
                viewModelChildCounterVisible = false;
            }
            if ((dirtyFlags & 0x8440L) != 0) {
                LiveData proceedEnabledData = viewModel != null ? viewModel.getProceedEnabled() : null;
                updateLiveDataRegistration(6, proceedEnabledData);
                viewModelProceedEnabled = safeUnbox(proceedEnabledData != null ? (Boolean) proceedEnabledData.getValue() : null);
            } else {
                viewModelProceedEnabled = false;
            }
            if ((dirtyFlags & 0x8480L) != 0) {
                LiveData errorData = viewModel != null ? viewModel.getErrorMessage() : null;
                updateLiveDataRegistration(7, errorData);
                // The error is not unboxed, so a null value reaches errorView.setError as null.
                viewModelError = errorData != null ? (ErrorView.ErrorParam) errorData.getValue() : null;
            } else {
                viewModelError = null;
            }
            if ((dirtyFlags & 0x8500L) != 0) {
                LiveData infantCounterVisibleData = viewModel != null ? viewModel.getAdultInput() : null;
                updateLiveDataRegistration(8, infantCounterVisibleData);
                viewModelInfantCounterVisible = safeUnbox(infantCounterVisibleData != null ? (Boolean) infantCounterVisibleData.getValue() : null);
            } else {
                viewModelInfantCounterVisible = false;
            }
            // 0x8600 combines the adult limit bit 0x200 (slot 9) with 0x400 and 0x8000.
            if ((dirtyFlags & 0x8600L) != 0) {
                LiveData adultLimitData = viewModel != null ? viewModel.getAdultLimit() : null;
                updateLiveDataRegistration(9, adultLimitData);
                viewModelAdultLimit = safeUnbox(adultLimitData != null ? (Integer) adultLimitData.getValue() : null);
            } else {
                viewModelAdultLimit = 0;
            }
            // 0x8c00 = 0x8000 | 0x800 | 0x400, so noPassengers is re-read for its own change, a
            // new view model or full invalidation.
            if ((dirtyFlags & 0x8c00L) != 0) {
                LiveData placeholderVisibleData = viewModel != null ? viewModel.getNoPassengers() : null;
                updateLiveDataRegistration(11, placeholderVisibleData);
                viewModelPlaceholderVisible = safeUnbox(placeholderVisibleData != null ? (Boolean) placeholderVisibleData.getValue() : null);
            } else {
                viewModelPlaceholderVisible = false;
            }
        } else {
            viewModelProceedEnabled = false;
            viewModelPlaceholderVisible = false;
            viewModelAdultLimit = 0;
            viewModelChildCount = 0;
            viewModelChildLimit = 0;
            viewModelErrorVisible = false;
            viewModelInfantCount = 0;
            viewModelSummaryVisible = false;
            viewModelAdultCount = 0;
            viewModelInfantLimit = 0;
            viewModelInfoVisible = false;
            viewModelChildCounterVisible = false;
            viewModelError = null;
            viewModelInfantCounterVisible = false;
        }

        // The parts that never change are applied only on full invalidation: the four click
        // listeners and the three counter labels read from resources.
        if ((dirtyFlags & 0x8000L) != 0) {
            ViewBindingsKt.setClickListener(this.rightIcon, this.mCallback4);
            ViewBindingsKt.setClickListener(this.nextButton, this.mCallback1);
            ViewBindingsKt.setClickListener(this.titleText3, this.mCallback3);
            ViewBindingsKt.setClickListener(this.submitButton, this.mCallback2);
            this.adultCounter.setText(this.adultCounter.getResources().getString(ResourceIdsPrimary.adultsLabel));
            this.childCounter.setText(this.childCounter.getResources().getString(ResourceIdsPrimary.childrenLabel));
            this.infantCounter.setText(this.infantCounter.getResources().getString(ResourceIdsPrimary.infantsLabel));
        }
        // Error content (0x80) and error visibility (0x8) use separate bits, so a new message
        // leaves visibility alone and a visibility change leaves the message alone.
        if ((dirtyFlags & 0x8480L) != 0) {
            this.errorView.setError(viewModelError);
        }
        if ((dirtyFlags & 0x8408L) != 0) {
            ViewBindingsKt.setVisible(this.errorView, viewModelErrorVisible);
        }
        // Both views take the same countsMatch value.
        if ((dirtyFlags & 0x8410L) != 0) {
            ViewBindingsKt.setVisible(this.titleText3, viewModelInfoVisible);
            ViewBindingsKt.setVisible(this.infoContainer, viewModelInfoVisible);
        }
        // setEnabled receives false whenever the view model is null or getProceedEnabled holds no
        // value.
        if ((dirtyFlags & 0x8440L) != 0) {
            this.submitButton.setEnabled(viewModelProceedEnabled);
        }
        if ((dirtyFlags & 0x8c00L) != 0) {
            ViewBindingsKt.setVisible(this.placeholderContainer, viewModelPlaceholderVisible);
        }
        if ((dirtyFlags & 0x8404L) != 0) {
            ViewBindingsKt.setVisible(this.summaryContainer, viewModelSummaryVisible);
        }
        // Each counter takes its current value from a count bit and its maximum from a limit bit.
        // On a pass that sets both, as the first one does, the value is written before the
        // maximum.
        if ((dirtyFlags & 0x9400L) != 0) {
            this.adultCounter.setCurrentValue(viewModelAdultCount);
        }
        if ((dirtyFlags & 0x8600L) != 0) {
            this.adultCounter.setMaxValue(viewModelAdultLimit);
        }
        if ((dirtyFlags & 0xa400L) != 0) {
            this.childCounter.setCurrentValue(viewModelChildCount);
        }
        if ((dirtyFlags & 0x8401L) != 0) {
            this.childCounter.setMaxValue(viewModelChildLimit);
        }
        // Child counter visibility follows getChildrenEnabled (0x20), not the child count.
        if ((dirtyFlags & 0x8420L) != 0) {
            ViewBindingsKt.setVisible(this.childCounter, viewModelChildCounterVisible);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            this.infantCounter.setCurrentValue(viewModelInfantCount);
        }
        if ((dirtyFlags & 0x8402L) != 0) {
            this.infantCounter.setMaxValue(viewModelInfantLimit);
        }
        // Infant counter visibility follows getAdultInput (0x100), so a new value there shows or
        // hides the infant counter without re-reading the infant count or limit.
        if ((dirtyFlags & 0x8500L) != 0) {
            ViewBindingsKt.setVisible(this.infantCounter, viewModelInfantCounterVisible);
        }
    }
}
