/*
 * Binds the payment-status layout to an IssueViewModel. It observes the view model and three of
 * its Boolean LiveData flags, and turns them into the action button's text, the summary frame's
 * visibility and two click actions. When an observed source changes, one bit is set in mDirtyFlags
 * and a rebind is requested. executeBindings then takes and clears those bits under the lock and
 * redraws only the views whose masks hit them. The nested summary binding, and any inflated stub
 * bindings, are rebound at the end of each pass, and the summary also receives the view model. The
 * constructor ends with invalidateAll, which leaves only the initial-binding bit set, so the first
 * pass evaluates every mask.
 */
package app.nordavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.common.visibility.ViewBindingsKt;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import callback.ActionClickListener;
import issue.IssueViewModel;
import app.common.observable.DebouncedClickListener;
import app.nordavio.android.BR;
import res.LayoutIds;
import res.ViewIds;
import strings.StringIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements ActionClickListener.ClickCallback so that both listeners created in the constructor
 * call back into onClick with their source id.
 */
public class PaymentStatusBinding extends PaymentStatusBindingBase implements ActionClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 10 bound slots in all. The include sits inside the view at index 1, and
        // its binding lands in slot 5 of the bindings array.
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(1
            , new String[] {"view_payment_status_summary"}
            , new int[] {5}
            , new int[] {LayoutIds.view_payment_status_summary});
        // Maps view ids to array slots 6 to 9, which the private constructor hands to the base
        // class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.containerStatus, 6);
        sViewsWithIds.put(ViewIds.topSpacer, 7);
        sViewsWithIds.put(ViewIds.firstStub, 8);
        sViewsWithIds.put(ViewIds.rootContainer, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayoutCompat statusContainer;
    @NonNull
    private final DefaultAppButton actionButton;
    @NonNull
    private final FrameLayout summaryFrame;
    @NonNull
    private final AppCompatTextView statusText;
    // listeners
    @Nullable
    private final DebouncedClickListener clickListener2;
    @Nullable
    private final DebouncedClickListener clickListener1;

    public PaymentStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 10-slot array using the include and id
        // tables. The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }
    private PaymentStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 reserves registration ids 0 to 4, matching the cases in
        // onFieldChange. Slot 6 becomes the ComposeView, slots 8 and 7 the first and second
        // ViewStubProxy, slot 5 the nested summary binding and slot 9 the root container.
        super(bindingComponent, root, 5
            , (ComposeView) bindings[6]
            , new ViewStubProxy((ViewStub) bindings[8])
            , new ViewStubProxy((ViewStub) bindings[7])
            , (PaymentStatusSummaryBinding) bindings[5]
            , (LinearLayoutCompat) bindings[9]
            );
        // Ties both stubs to this binding. executeBindings later rebinds whatever getBinding
        // returns once a stub is inflated.
        this.firstStub.setContainingBinding(this);
        this.secondStub.setContainingBinding(this);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag on each expression-bound view after lookup; setRootTag below then
        // tags the root with this binding.
        this.rootLayout.setTag(null);
        this.statusContainer = (LinearLayoutCompat) bindings[1];
        this.statusContainer.setTag(null);
        this.statusText = (AppCompatTextView) bindings[2];
        this.statusText.setTag(null);
        this.actionButton = (DefaultAppButton) bindings[3];
        this.actionButton.setTag(null);
        this.summaryFrame = (FrameLayout) bindings[4];
        this.summaryFrame.setTag(null);
        // Links the nested summary binding to this one as its container.
        setContainedBinding(this.paymentStatusSummary);
        setRootTag(root);
        // listeners
        clickListener1 = new ActionClickListener(this, 1);
        // Ids 1 and 2 are the sourceId values onClick switches on. On the first pass, 1 is
        // attached to statusText and 2 to actionButton.
        clickListener2 = new ActionClickListener(this, 2);
        // This must come last. It replaces the field's all-ones initial value with only the
        // initial bit 0x20 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not OR-ed, because 0x20 alone is contained in every mask
                // executeBindings tests.
                mDirtyFlags = 0x20L;
        }
        // The nested binding is invalidated too, so it fully redraws when executeBindingsOn runs
        // in the same pass.
        paymentStatusSummary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There is pending work if any local dirty bit is set; otherwise the answer comes from the
        // nested summary binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (paymentStatusSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, and a value that is not an
        // IssueViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((IssueViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable IssueViewModel ViewModel) {
        // Registration id 3 routes whole-object changes of the new view model to
        // onViewModelChanged.
        updateRegistration(3, ViewModel);
        super.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in the 0x3b, 0x2b, 0x38 and 0x28 masks. A new view model therefore
            // re-reads all three flags and is pushed to the summary binding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so that LiveData registered by the nested summary binding is observed under
        // the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.paymentStatusSummary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration or updateLiveDataRegistration, and
        // each case sets bit 1 << id. Returning true requests a rebind; returning false ignores
        // the event.
        switch (localFieldId) {
            case 0 :
                return onIsPaidChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onIsSuccessChanged((LiveData) object, fieldId);
            case 2 :
                return onStatusSummaryChanged((PaymentStatusSummaryBinding) object, fieldId);
            case 3 :
                return onViewModelChanged((IssueViewModel) object, fieldId);
            case 4 :
                return onIsPendingChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        // Ids without a case report no change.
        return false;
    }
    private boolean onIsPaidChanged(androidx.lifecycle.MutableLiveData IsPaid, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; notifications for a single property
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIsSuccessChanged(LiveData IsSuccess, int fieldId) {
        // Sets 0x2, which is inside 0x2b, so the button text is recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStatusSummaryChanged(PaymentStatusSummaryBinding StatusSummary, int fieldId) {
        // Bit 0x4 only makes hasPendingBindings report work. The summary itself is redrawn by
        // executeBindingsOn at the end of each pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(IssueViewModel ViewModel, int fieldId) {
        // Sets the same bit as setViewModel.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onIsPendingChanged(androidx.lifecycle.MutableLiveData IsPending, int fieldId) {
        // Sets 0x10, which falls inside 0x3b and 0x38 but not 0x2b. Only the submitting flag is
        // re-read and the summary frame's visibility reset.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and zeroed under the lock, so a change arriving mid-pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IssueViewModel viewModel = super.viewModel;
        // These defaults reach no view: each setter below runs only under a mask whose branch has
        // already computed its value.
        boolean reviewingFlagValue = false;
        String actionButtonText = null;
        boolean submittingFlagValue;

        // 0x3b gathers every bit the flag reads depend on: 0x1, 0x2, 0x8, 0x10 and 0x20.
        if ((dirtyFlags & 0x3bL) != 0) {
            // 0x2b = initial | viewModel | gardaRixFlag | reviewingFlag. An office-flag
            // change alone lands here too, because the button text depends on both flags.
            if ((dirtyFlags & 0x2bL) != 0) {
                LiveData<Boolean> reviewingFlag = null;
                if (viewModel != null) {
                    reviewingFlag = viewModel.getReviewingFlag();
                }
                // Re-registering id 0 on each pass moves the observer to whichever LiveData the
                // current view model returns; with a null view model, null is registered.
                updateLiveDataRegistration(0, reviewingFlag);
                // safeUnbox turns a null or unset LiveData value into false.
                reviewingFlagValue = ViewDataBinding.safeUnbox(reviewingFlag != null ? reviewingFlag.getValue() : null);
                // Bit 0x200 marks true and 0x100 marks false, and 0x100 then gates the
                // gardaRixFlag read below. For example, false adds 0x100, so the awaiting text is
                // built.
                if (reviewingFlagValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> submittingFlag = null;
                if (viewModel != null) {
                    submittingFlag = viewModel.getSubmittingFlag();
                }
                // Id 4 ties later submittingFlag changes to onIsPendingChanged.
                updateLiveDataRegistration(4, submittingFlag);
                submittingFlagValue = ViewDataBinding.safeUnbox(submittingFlag != null ? submittingFlag.getValue() : null);
            }
            else {
                // This fallback and the one below are never shown, because the visibility setter
                // runs only under 0x38, and there this branch always assigns the value.
                submittingFlagValue = false;
            }
        }
        else {
            submittingFlagValue = false;
        }
        String awaitingStatusText;
        // This branch is entered only when reviewingFlag is false in this pass, so gardaRixFlag is
        // read and observed as id 1 only then. Example: reviewing false and gardaRix true sets
        // 0x100, then 0x80, and yields str_awaiting_treasury_review.
        if ((dirtyFlags & 0x100L) != 0) {
            LiveData<Boolean> gardaRixFlag = null;
            if (viewModel != null) {
                gardaRixFlag = viewModel.getGardaRixFlag();
            }
            updateLiveDataRegistration(1, gardaRixFlag);
            boolean gardaRixFlagValue = ViewDataBinding.safeUnbox(gardaRixFlag != null ? gardaRixFlag.getValue() : null);
            if (gardaRixFlagValue) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            // The text is resolved through actionButton's resources: true picks the review string,
            // false the pay string.
            awaitingStatusText = actionButton.getResources().getString(gardaRixFlagValue ? StringIds.str_awaiting_treasury_review : StringIds.str_awaiting_treasury_pay);
        }
        else {
            // Null is never shown here. Without 0x100, either 0x2b was clear and the text is not
            // set, or reviewing was true and str_review wins.
            awaitingStatusText = null;
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            // Example: reviewing false and gardaRix false gives str_awaiting_treasury_pay;
            // reviewing true gives str_review whatever gardaRix holds.
            actionButtonText = reviewingFlagValue ? actionButton.getResources().getString(StringIds.str_review) : awaitingStatusText;
        }
        // Listeners are attached only on passes that carry 0x20, which invalidateAll produces.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewBindingsKt.setClickListener(this.statusText, this.clickListener1);
            ViewBindingsKt.setClickListener(this.actionButton, this.clickListener2);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // A null view model, flag or flag value passes false here, because safeUnbox returned
            // false.
            ViewBindingsKt.setVisible(this.summaryFrame, submittingFlagValue);
        }
        // The summary gets the same view model on view-model changes and initial passes; flag
        // changes alone do not pass it again.
        if ((dirtyFlags & 0x28L) != 0) {
            this.paymentStatusSummary.setViewModel(viewModel);
        }
        // The nested binding is rebound after this binding's own views, then each stub; a stub
        // that is not yet inflated returns null from getBinding and is skipped.
        executeBindingsOn(paymentStatusSummary);
        if (firstStub.getBinding() != null) {
           executeBindingsOn(firstStub.getBinding());
        }
        if (secondStub.getBinding() != null) {
           executeBindingsOn(secondStub.getBinding());
        }
    }

    // click callbacks
    @Override
    public final void onClick(int sourceId, View view) {
        // sourceId 1 comes from statusText and 2 from actionButton, as wired in executeBindings.
        // With a null view model, either click does nothing, and other ids fall through.
        switch (sourceId) {
            case 1: {
                IssueViewModel viewModel = super.viewModel;
                if (viewModel != null) {
                    viewModel.onContinue();
                }
                break;
            }
            case 2: {
                IssueViewModel viewModel = super.viewModel;
                if (viewModel != null) {
                    viewModel.onReviewSubmitClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.reviewingFlag
        flag 1 (0x2L): viewModel.gardaRixFlag
        flag 2 (0x4L): paymentStatusSummary
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.submittingFlag
        flag 5 (0x20L): initial binding
        flag 6 (0x40L): viewModel.gardaRixFlag is false
        flag 7 (0x80L): viewModel.gardaRixFlag is true
        flag 8 (0x100L): viewModel.reviewingFlag is false
        flag 9 (0x200L): viewModel.reviewingFlag is true
    flag mapping end*/
}
