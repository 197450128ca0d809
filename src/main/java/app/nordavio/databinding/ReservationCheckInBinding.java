/*
 * Drives the late check-in screen from a RaldeTecViewModel. It observes three of the view model's
 * LiveData values and feeds them to the price view, the title text, and the button and progress
 * bar. It also passes the view model down to two included bindings. Changes mark dirty bits
 * through onFieldChange, and executeBindings clears those bits atomically, redraws only the
 * matching views, then rebinds both included bindings. The options container's orientation comes
 * from isIqd, a plain call that is re-read only on view-model or initial passes.
 */
package app.nordavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.common.visibility.ViewBindingsKt;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.MaterialProgressBar;
import app.nordavio.common.presentation.widget.priceview.PriceView;
import callback.ActionClickListener;
import mapper.RaldeTecViewModel;
import app.common.observable.DebouncedClickListener;
import app.nordavio.android.BR;
import res.LayoutIds;
import res.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

/**
 * Binds the late check-in screen to a RaldeTecViewModel. Each observed source has a local field
 * id n, whose change sets dirty bit 1 << n. For example, id 3 (the summary text LiveData) sets
 * 0x8. executeBindings later rebinds only the views whose masks hit a set bit.
 */
public class ReservationCheckInBinding extends ResultBaseBinding implements ActionClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 16 slots in all. The two includes inside the view at index 2 land in slots 8
        // and 9, which the private constructor casts to SwitchRowBinding and
        // BookingSummaryBaseBinding.
        includes = new ViewDataBinding.IncludedLayouts(16);
        includes.setIncludes(2
            , new String[] {"view_late_check_in", "view_reservation_summary"}
            , new int[] {8, 9}
            , new int[] {LayoutIds.view_late_check_in,
                LayoutIds.view_reservation_summary});
        // Id-mapped views take slots 10 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.topContainer, 10);
        sViewsWithIds.put(ViewIds.backButton, 11);
        sViewsWithIds.put(ViewIds.mainScrollView, 12);
        sViewsWithIds.put(ViewIds.bodyContainer, 13);
        sViewsWithIds.put(ViewIds.container, 14);
        sViewsWithIds.put(ViewIds.subtitleText, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final FrameLayout summaryFrame;
    @NonNull
    private final LinearLayoutCompat summaryContainer;
    @NonNull
    private final MaterialProgressBar progressBar;
    // listeners
    @Nullable
    private final DebouncedClickListener clickListener2;
    @Nullable
    private final DebouncedClickListener clickListener1;

    public ReservationCheckInBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 16-slot array from the include and id tables before the private
        // constructor casts the slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, sViewsWithIds));
    }
    private ReservationCheckInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field ids, 0 to 5, match the onFieldChange cases. The slots are passed in the
        // order the base constructor's parameters expect, not in slot order.
        super(bindingComponent, root, 6
            , (DefaultAppButton) bindings[6]
            , (ComposeView) bindings[13]
            , (ConstraintLayout) bindings[14]
            , (AppCompatImageView) bindings[11]
            , (SwitchRowBinding) bindings[8]
            , (LinearLayoutCompat) bindings[3]
            , (BookingSummaryBaseBinding) bindings[9]
            , (ScrollView) bindings[12]
            , (LinearLayoutCompat) bindings[10]
            , (PriceView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (ConstraintLayout) bindings[15]
            );
        // Layout tags are cleared on each expression-bound view, and both included bindings are
        // linked to this one as their container.
        this.actionButton.setTag(null);
        setContainedBinding(this.switchRow);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.summaryFrame = (FrameLayout) bindings[1];
        this.summaryFrame.setTag(null);
        this.summaryContainer = (LinearLayoutCompat) bindings[2];
        this.summaryContainer.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.optionsContainer.setTag(null);
        setContainedBinding(this.summaryBinding);
        this.priceView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener1 = new ActionClickListener(this, 1);
        // Source id 1 is attached to summaryFrame and id 2 to actionButton on the initial pass;
        // onClick dispatches on these ids.
        clickListener2 = new ActionClickListener(this, 2);
        // Replaces the all-ones field initializer with 0x40 alone and schedules the first pass.
        // Every mask in executeBindings contains 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Both included bindings are invalidated so they redraw fully when executeBindingsOn runs
        // at the end of the pass.
        switchRow.invalidateAll();
        summaryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There is pending work when a local bit is set or either included binding still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (switchRow.hasPendingBindings()) {
            return true;
        }
        if (summaryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is handled. Other ids return false, and a value that is not a
        // RaldeTecViewModel fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RaldeTecViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RaldeTecViewModel ViewModel) {
        // Id 4 routes whole-object changes of the view model to onViewModelChanged.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is inside 0x50, 0x52, 0x58 and 0x70. A new view model therefore re-reads
            // every LiveData and the orientation, and reaches both included bindings.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to both included bindings so their LiveData observation follows the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.switchRow.setLifecycleOwner(lifecycleOwner);
        this.summaryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1, 3 and 5 are the LiveData registered in executeBindings, and 4 is the view model
        // from setViewModel.
        switch (localFieldId) {
            case 0 :
                return onSummaryChanged((BookingSummaryBaseBinding) object, fieldId);
            case 1 :
                return onPricesChanged((LiveData) object, fieldId);
            case 2 :
                return onRaldeTecChanged((SwitchRowBinding) object, fieldId);
            case 3 :
                return onTitleChanged((LiveData) object, fieldId);
            case 4 :
                return onViewModelChanged((RaldeTecViewModel) object, fieldId);
            case 5 :
                return onStatusChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        // Unknown ids report no change, so no rebind is requested.
        return false;
    }
    private boolean onSummaryChanged(BookingSummaryBaseBinding Summary, int fieldId) {
        // Reacts to whole-object changes only. Bit 0x1 is in no executeBindings mask, so it only
        // keeps hasPendingBindings true until the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPricesChanged(LiveData Prices, int fieldId) {
        // Sets 0x2, part of 0x52, so the price list is re-read and pushed to priceView.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRaldeTecChanged(SwitchRowBinding RaldeTec, int fieldId) {
        // Like the summary handler, bit 0x4 drives no view update in this binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(LiveData Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(RaldeTecViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets the same bit as setViewModel.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onStatusChanged(androidx.lifecycle.MutableLiveData Status, int fieldId) {
        // Sets 0x20, part of 0x70, so the button's enabled state and the progress bar are redone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and zeroed under the lock; anything set during the pass schedules its own
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RaldeTecViewModel viewModel = this.viewModel;
        // noValue is a null Boolean, used when the loading LiveData is absent; safeUnbox turns it
        // into false.
        Boolean noValue = null;
        String summaryText = null;
        boolean actionButtonEnabled = false;
        List viewModelRaldeTecOptions = null;
        // The default 0 is LinearLayout's horizontal orientation, so a null view model gives a
        // horizontal container.
        int priceContainerOrientation = 0;
        boolean phoneLoading = false;

        // 0x7a gathers every bit a read below depends on: options 0x2, summary text 0x8, view
        // model 0x10, loading 0x20 and initial 0x40.
        if ((dirtyFlags & 0x7aL) != 0) {
            if ((dirtyFlags & 0x50L) != 0) {
                if (viewModel != null) {
                    // vertical price layout for IQD, horizontal otherwise
                    priceContainerOrientation = ((viewModel.isIqd()) ? (1) : (0));
                }
                // Bit 0x100 records a vertical result and 0x80 a horizontal one; for example,
                // isIqd true gives 1 and adds 0x100.
                if (priceContainerOrientation != 0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {
                LiveData viewModelRaldeTecOptionsLiveData = null;
                if (viewModel != null) {
                    viewModelRaldeTecOptionsLiveData = viewModel.getRaldeTecOptionsLive();
                }
                // Re-registering id 1 on each matching pass moves the observer to the current view
                // model's options LiveData.
                updateLiveDataRegistration(1, viewModelRaldeTecOptionsLiveData);
                if (viewModelRaldeTecOptionsLiveData != null) {
                    // A null LiveData or value leaves the list null, and setPrices receives that
                    // null.
                    viewModelRaldeTecOptions = (List) viewModelRaldeTecOptionsLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                LiveData<String> viewModelSummaryTextLiveData = null;
                if (viewModel != null) {
                    viewModelSummaryTextLiveData = viewModel.getSummaryText();
                }
                // Id 3 observes the summary text; a missing LiveData or value leaves summaryText
                // null for titleView.
                updateLiveDataRegistration(3, viewModelSummaryTextLiveData);
                if (viewModelSummaryTextLiveData != null) {
                    summaryText = viewModelSummaryTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<Boolean> viewModelPhoneLoading = null;
                if (viewModel != null) {
                    viewModelPhoneLoading = viewModel.getPhoneLoading();
                }
                updateLiveDataRegistration(5, viewModelPhoneLoading);
                // Example: loading true gives phoneLoading true and actionButtonEnabled false. A
                // missing LiveData or a null value gives false and true.
                phoneLoading = ViewDataBinding.safeUnbox(viewModelPhoneLoading != null ? viewModelPhoneLoading.getValue() : noValue);
                actionButtonEnabled = ViewDataBinding.safeUnbox(!phoneLoading);
            }
        }
        // This is the same mask as the read above, so the button and the progress bar always get
        // freshly computed values, never the defaults.
        if ((dirtyFlags & 0x70L) != 0) {
            this.actionButton.setEnabled(actionButtonEnabled);
            ViewBindingsKt.setVisible(this.progressBar, phoneLoading);
        }
        // Listeners are set only on passes that carry 0x40, which invalidateAll produces.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewBindingsKt.setClickListener(this.actionButton, this.clickListener2);
            ViewBindingsKt.setClickListener(this.summaryFrame, this.clickListener1);
        }
        // Because isIqd is not observed, a change in it appears only after the next view-model or
        // initial pass.
        if ((dirtyFlags & 0x50L) != 0) {
            this.switchRow.setViewModel(viewModel);
            this.optionsContainer.setOrientation(priceContainerOrientation);
            this.summaryBinding.setBookingSummary(viewModel);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.priceView.setPrices(viewModelRaldeTecOptions);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, summaryText);
        }
        // Included bindings are rebound last, after receiving the view model above, so a new view
        // model reaches them in this same pass.
        executeBindingsOn(switchRow);
        executeBindingsOn(summaryBinding);
    }

    // click callbacks
    @Override
    public final void onClick(int sourceId, View view) {
        // Id 1 (summaryFrame) calls onBackClick and id 2 (actionButton) calls onContinueClick;
        // with no view model, the click does nothing.
        switch (sourceId) {
            case 1: {
                RaldeTecViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBackClick();
                }
                break;
            }
            case 2: {
                RaldeTecViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onContinueClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): summary
        flag 1 (0x2L): viewModel.raldeTecOptionsLiveData
        flag 2 (0x4L): raldeTec
        flag 3 (0x8L): viewModel.summaryTextLiveData
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.phoneLoading
        flag 6 (0x40L): initial binding
        flag 7 (0x80L): viewModel.isIqd is false
        flag 8 (0x100L): viewModel.isIqd is true
    flag mapping end*/
}
