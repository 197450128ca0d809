/*
 * Binds a layout to a PaymentOptionsViewModel by caching its views, observing ten sources (nine
 * LiveData slots plus the view model itself) and pushing their values into text, colors,
 * drawables, visibility and orientation. Every change is recorded as a bit in mDirtyFlags: one bit
 * per observed slot, and 0x400 for a full invalidation. executeBindings takes and clears those
 * bits, re-reads only the sources whose mask overlaps them, and then writes only the matching
 * views. On a full rebind, four click listeners are attached, and every tap goes through onClick
 * to the view model action for that source id. Until setViewModel supplies a view model, all bound
 * values resolve to false or null and taps do nothing.
 */
package app.nordavio.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.common.observable.DebouncedClickListener;
import app.common.strings.DrawableIds;
import app.common.strings.StringIds;
import app.common.visibility.ViewBindingsKt;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.ErrorView;
import app.nordavio.common.presentation.widget.MaterialProgressBar;
import app.nordavio.payment.PaymentOptionsViewModel;
import callback.ActionClickListener;
import payment.analytics.ButtonBindingAdapter;
import res.BindingVariables;
import res.ViewIds;

/**
 * The view fields and the viewModel variable used here are inherited from ReservationBindingBase.
 * Implementing ClickCallback lets the four ActionClickListener instances call back into onClick
 * with their source id.
 */
public class ActivityOrderDetailBinding extends ReservationBindingBase implements ActionClickListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views without binding expressions to their slots (13 to 19) in the bindings
     * array. Views with expressions fill slots 0 to 12 and are cleared of their binding tags in
     * the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.contentFrame, 13);
        sViewsWithIds.put(ViewIds.labelText, 14);
        sViewsWithIds.put(ViewIds.separatorView, 15);
        sViewsWithIds.put(ViewIds.recyclerView, 16);
        sViewsWithIds.put(ViewIds.contentLayout, 17);
        sViewsWithIds.put(ViewIds.coordinatorLayout, 18);
        sViewsWithIds.put(ViewIds.shadowView, 19);
    }

    /**
     * These are created once in the constructor. The digit in each name is the source id that
     * onClick switches on: 1 for iconImage, 2 for bottomContainer, 3 for subtitleContainer and 4
     * for actionButton, as wired in executeBindings.
     */
    private final DebouncedClickListener mCallback3;
    private final DebouncedClickListener mCallback4;
    private final DebouncedClickListener mCallback1;
    private final DebouncedClickListener mCallback2;
    /**
     * These views receive bound values but are not exposed by the base class, so they are held
     * privately here.
     */
    private final ConstraintLayout rootLayout3;
    private final MaterialProgressBar progressBar;
    private final ErrorView errorView;
    private final AppCompatImageView iconView;
    /**
     * Bits 0x1 to 0x100 stand for LiveData slots 0 to 8, 0x200 for the view model (slot 9) and
     * 0x400 for a full rebind. The value starts as all ones, and the constructor's invalidateAll
     * replaces it with 0x400 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 20-element array, from which the private
     * constructor casts each typed view.
     */
    public ActivityOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityOrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 10 gives observer slots 0 to 9, which onFieldChange switches
        // over. Each array index must hold a view of the cast type, or the constructor throws
        // ClassCastException.
        super(bindingComponent, root, 10
                , (DefaultAppButton) bindings[10]
                , (AppCompatImageView) bindings[1]
                , (LinearLayoutCompat) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (RecyclerView) bindings[16]
                , (LinearLayoutCompat) bindings[7]
                , (AppCompatTextView) bindings[4]
                , (View) bindings[19]
                , (CoordinatorLayout) bindings[18]
                , (AppCompatTextView) bindings[14]
                , (FrameLayout) bindings[13]
                , (View) bindings[15]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (ConstraintLayout) bindings[17]
                , (LinearLayoutCompat) bindings[2]
        );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.actionButton.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[11];
        this.progressBar.setTag(null);
        this.errorView = (ErrorView) bindings[12];
        this.errorView.setTag(null);
        this.iconView = (AppCompatImageView) bindings[3];
        this.iconView.setTag(null);
        this.headerContainer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleContainer.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.statusText.setTag(null);
        this.bottomContainer.setTag(null);
        // Links the root view back to this binding so the binding can be found from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback3 = new ActionClickListener(this, 3);
        mCallback4 = new ActionClickListener(this, 4);
        mCallback1 = new ActionClickListener(this, 1);
        mCallback2 = new ActionClickListener(this, 2);
        // Marks everything dirty with 0x400 and schedules the first pass, which also attaches the
        // listeners created just above.
        invalidateAll();
    }

    /**
     * Any nonzero bit counts as pending, including a lone 0x400 from invalidateAll;
     * executeBindings resets the field to zero.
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

    /**
     * Overwrites the flags instead of ORing them in. 0x400 alone is enough because every block
     * mask in executeBindings includes it, so all slots are re-read and the listeners re-attached.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1024;
        }
        requestRebind();
    }

    /**
     * Runs when an observed slot reports a change; localFieldId is the slot passed to
     * updateLiveDataRegistration or updateRegistration. The matching handler sets bit 1 <<
     * localFieldId and returns true to request a rebind, and unknown slots return false. For
     * example, a change in slot 4 ORs in 0x10, so the next pass runs only the 0x610 blocks.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeSubtitleLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeEnabledLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeIconLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeCheckedLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeLoadingLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return onChangeErrorLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7:
                return onChangeVisibleLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8:
                return onChangeMessageLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9:
                return onChangeViewModel((PaymentOptionsViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Every handler below follows the same rule: only the whole-object id BindingVariables.all
     * marks its bit, and any other field id returns false. This one covers slot 0, which
     * executeBindings fills from isLoadingState().
     */
    private boolean onChangeTitleLiveData(androidx.lifecycle.MutableLiveData TitleLiveData, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is filled from getComment() and marks 0x2.
     */
    private boolean onChangeSubtitleLiveData(androidx.lifecycle.MutableLiveData SubtitleLiveData, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is filled from isIqdCurrency() and marks 0x4.
     */
    private boolean onChangeEnabledLiveData(androidx.lifecycle.MutableLiveData EnabledLiveData, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is filled from getCommentIsVisible() and marks 0x8.
     */
    private boolean onChangeIconLiveData(androidx.lifecycle.MutableLiveData IconLiveData, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is filled from isErrorVisible() and marks 0x10.
     */
    private boolean onChangeCheckedLiveData(androidx.lifecycle.MutableLiveData CheckedLiveData, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is filled from isCouponApplied() and marks 0x20.
     */
    private boolean onChangeLoadingLiveData(androidx.lifecycle.MutableLiveData LoadingLiveData, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 is filled from getFormattedTotalAmount() and marks 0x40.
     */
    private boolean onChangeErrorLiveData(androidx.lifecycle.MutableLiveData ErrorLiveData, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 is filled from getErrorParam() and marks 0x80.
     */
    private boolean onChangeVisibleLiveData(androidx.lifecycle.MutableLiveData VisibleLiveData, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 is filled from getOfficeStateFlow() and marks 0x100.
     */
    private boolean onChangeMessageLiveData(androidx.lifecycle.MutableLiveData MessageLiveData, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 is the view model itself. Its bit 0x200 is part of every block mask, so a change here
     * re-reads all nine LiveData slots.
     */
    private boolean onChangeViewModel(PaymentOptionsViewModel ViewModel, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each slot's mask is its own bit plus 0x200 plus 0x400, so slot 0 uses 0x601 and slot 8 uses
     * 0x700. A change in one LiveData therefore re-reads and re-writes only that slot. A new view
     * model or a full invalidation redoes all of them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving while views are
        // being written sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingStateGetValue = false;
        String viewModelCouponCodeStateValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCurrencyIsIqdValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPaymentErrorStateGetValue = false;
        // Reads the view model once into a local, so every read in this pass sees the same
        // instance even if setViewModel runs meanwhile.
        PaymentOptionsViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<Boolean> viewModelIsLoadingState = null;
        int actionButtonTextColor = 0;
        int iconTintColor = 0;
        Boolean viewModelIsLoadingStateGetValue1 = null;
        androidx.lifecycle.LiveData<Boolean> viewModelCurrencyIsIqd = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSubmittingStateGetValue = false;
        androidx.lifecycle.LiveData<Boolean> viewModelIsSubmittingState = null;
        Boolean viewModelIsSubmittingStateGetValue = null;
        int subtitleTextColor = 0;
        androidx.lifecycle.LiveData<Boolean> viewModelLoadingState = null;
        androidx.lifecycle.LiveData<String> viewModelCouponCodeState = null;
        Boolean viewModelLoadingStateGetValue = null;
        androidx.lifecycle.LiveData<Boolean> viewModelPaymentErrorState = null;
        Boolean viewModelPaymentErrorStateGetValue1 = null;
        Boolean viewModelCurrencyIsIqdGetValue = null;
        Drawable iconDrawable = null;
        androidx.lifecycle.LiveData<ErrorView.ErrorParam> viewModelAmountErrorState = null;
        ErrorView.ErrorParam viewModelAmountErrorStateGetValue = null;
        Drawable bottomContainerBackground = null;
        boolean viewModelLoadingStateGetValue1 = false;
        androidx.lifecycle.LiveData<String> viewModelFormattedAmountState = null;
        androidx.lifecycle.LiveData<String> viewModelOfficeStateFlow = null;
        String viewModelFormattedAmountStateGetValue = null;
        String viewModelOfficeStateFlowGetValue = null;
        // 0x7ff is the union of all eleven bits, so this skips every read when no bit is set.
        if ((dirtyFlags & 0x7ffL) != 0) {

            if ((dirtyFlags & 0x601L) != 0) {
                // Without a view model the LiveData stays null, the registration below empties
                // slot 0, and safeUnbox turns the missing value into false.
                if (viewModel != null) {
                    // read viewModel.isLoadingState
                    viewModelIsLoadingState = viewModel.isLoadingState();
                }
                // Re-registering on every pass moves the observer to the LiveData currently
                // returned. Passing null drops the observer for this slot.
                updateLiveDataRegistration(0, viewModelIsLoadingState);

                if (viewModelIsLoadingState != null) {
                    // read viewModel.isLoadingState.getValue()
                    viewModelIsLoadingStateGetValue1 = viewModelIsLoadingState.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoadingState.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingStateGetValue = ViewDataBinding.safeUnbox(viewModelIsLoadingStateGetValue1);
                if ((dirtyFlags & 0x601L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingStateGetValue) {
                        dirtyFlags |= 0x1040000L;
                    } else {
                        dirtyFlags |= 0x820000L;
                    }
                }

                // True selects loadingTextColor, and false (null included) selects
                // defaultTextColor. The color is resolved with the action button's context.
                actionButtonTextColor = ViewDataBinding.getColorFromResource(this.actionButton,
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingStateGetValue ? StringIds.loadingTextColor : StringIds.defaultTextColor);
            }
            // Slot 1: the text for titleText comes from getComment(). A null LiveData or a null
            // value leaves the text null.
            if ((dirtyFlags & 0x602L) != 0) {
                if (viewModel != null) {
                    // read viewModel.couponCodeState
                    viewModelCouponCodeState = viewModel.getComment();
                }
                updateLiveDataRegistration(1, viewModelCouponCodeState);

                if (viewModelCouponCodeState != null) {
                    // read viewModel.couponCodeState.getValue()
                    viewModelCouponCodeStateValue = viewModelCouponCodeState.getValue();
                }
            }
            // Slot 2: isIqdCurrency() drives subtitleContainer's orientation, with null treated as
            // false.
            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModel != null) {
                    // read viewModel.currencyIsIqd
                    viewModelCurrencyIsIqd = viewModel.isIqdCurrency();
                }
                updateLiveDataRegistration(2, viewModelCurrencyIsIqd);

                if (viewModelCurrencyIsIqd != null) {
                    // read viewModel.currencyIsIqd.getValue()
                    viewModelCurrencyIsIqdGetValue = viewModelCurrencyIsIqd.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currencyIsIqd.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelCurrencyIsIqdValue = ViewDataBinding.safeUnbox(viewModelCurrencyIsIqdGetValue);
                if ((dirtyFlags & 0x604L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelCurrencyIsIqdValue) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            }
            // Slot 3: getCommentIsVisible() decides whether headerContainer is visible.
            if ((dirtyFlags & 0x608L) != 0) {
                if (viewModel != null) {
                    // read viewModel.paymentErrorState
                    viewModelPaymentErrorState = viewModel.getCommentIsVisible();
                }
                updateLiveDataRegistration(3, viewModelPaymentErrorState);

                if (viewModelPaymentErrorState != null) {
                    // read viewModel.paymentErrorState.getValue()
                    viewModelPaymentErrorStateGetValue1 = viewModelPaymentErrorState.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.paymentErrorState.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelPaymentErrorStateGetValue = ViewDataBinding.safeUnbox(viewModelPaymentErrorStateGetValue1);
            }
            // Slot 4: isErrorVisible() decides whether errorView is visible, independently of the
            // error content in slot 7.
            if ((dirtyFlags & 0x610L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.isErrorVisible();
                }
                updateLiveDataRegistration(4, viewModelLoadingState);

                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.getValue()
                    viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingState.getValue())
                viewModelLoadingStateGetValue1 = ViewDataBinding.safeUnbox(viewModelLoadingStateGetValue);
            }
            // Slot 5: a single boolean from isCouponApplied() selects icon tint, subtitle color,
            // icon drawable and bottom container background in the same block, so those four
            // change together.
            if ((dirtyFlags & 0x620L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isSubmittingState
                    viewModelIsSubmittingState = viewModel.isCouponApplied();
                }
                updateLiveDataRegistration(5, viewModelIsSubmittingState);

                if (viewModelIsSubmittingState != null) {
                    // read viewModel.isSubmittingState.getValue()
                    viewModelIsSubmittingStateGetValue = viewModelIsSubmittingState.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSubmittingState.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsSubmittingStateGetValue = ViewDataBinding.safeUnbox(viewModelIsSubmittingStateGetValue);
                if ((dirtyFlags & 0x620L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsSubmittingStateGetValue) {
                        dirtyFlags |= 0x115000L;
                    } else {
                        dirtyFlags |= 0x8A800L;
                    }
                }

                // True picks activeColor and false picks inactiveIconColor. The int is converted
                // to a tint list further down.
                iconTintColor = ViewDataBinding.getColorFromResource(this.iconView,
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsSubmittingStateGetValue ? StringIds.activeColor : StringIds.inactiveIconColor);
                subtitleTextColor = androidxDatabindingViewDataBindingSafeUnboxViewModelIsSubmittingStateGetValue
                        ? ViewDataBinding.getColorFromResource(this.subtitleText, StringIds.activeColor) : ViewDataBinding.getColorFromResource(this.subtitleText, StringIds.defaultTextColor);
                // The drawables are loaded through AppCompatResources with each view's own
                // context, which also resolves vector drawables on older platform versions.
                iconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconView.getContext(), androidxDatabindingViewDataBindingSafeUnboxViewModelIsSubmittingStateGetValue ? DrawableIds.activeIcon : DrawableIds.inactiveIcon);
                bottomContainerBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.bottomContainer.getContext(), androidxDatabindingViewDataBindingSafeUnboxViewModelIsSubmittingStateGetValue ? DrawableIds.activeBackground : res.DrawableIds.inactiveBackground);
            }
            // Slot 6: getFormattedTotalAmount() becomes the text of amountText.
            if ((dirtyFlags & 0x640L) != 0) {
                if (viewModel != null) {
                    // read viewModel.formattedAmountState
                    viewModelFormattedAmountState = viewModel.getFormattedTotalAmount();
                }
                updateLiveDataRegistration(6, viewModelFormattedAmountState);

                if (viewModelFormattedAmountState != null) {
                    // read viewModel.formattedAmountState.getValue()
                    viewModelFormattedAmountStateGetValue = viewModelFormattedAmountState.getValue();
                }
            }
            // Slot 7: getErrorParam() is passed to errorView.setError unchanged, null included.
            if ((dirtyFlags & 0x680L) != 0) {
                if (viewModel != null) {
                    // read viewModel.amountErrorState
                    viewModelAmountErrorState = viewModel.getErrorParam();
                }
                updateLiveDataRegistration(7, viewModelAmountErrorState);

                if (viewModelAmountErrorState != null) {
                    // read viewModel.amountErrorState.getValue()
                    viewModelAmountErrorStateGetValue = viewModelAmountErrorState.getValue();
                }
            }
            // Slot 8: getOfficeStateFlow() becomes the text of statusText.
            if ((dirtyFlags & 0x700L) != 0) {
                if (viewModel != null) {
                    // read viewModel.officeStateFlow
                    viewModelOfficeStateFlow = viewModel.getOfficeStateFlow();
                }
                updateLiveDataRegistration(8, viewModelOfficeStateFlow);

                if (viewModelOfficeStateFlow != null) {
                    // read viewModel.officeStateFlow.getValue()
                    viewModelOfficeStateFlowGetValue = viewModelOfficeStateFlow.getValue();
                }
            }
        }
        // Each write block uses the same mask as the read block that computed its values, so it
        // never writes the defaults left by a skipped read. Loading state drives the button text
        // color, the button's loading adapter and the progress bar together.
        if ((dirtyFlags & 0x601L) != 0) {
            this.actionButton.setTextColor(actionButtonTextColor);
            ButtonBindingAdapter.setLoading(this.actionButton, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingStateGetValue);
            ViewBindingsKt.setVisible(this.progressBar, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingStateGetValue);
        }
        // Listeners are attached only on a full invalidation. setViewModel does not need to
        // re-attach them, because onClick reads the current view model at tap time.
        if ((dirtyFlags & 0x400L) != 0) {
            ViewBindingsKt.setClickListener(this.actionButton, this.mCallback4);
            ViewBindingsKt.setClickListener(this.iconImage, this.mCallback1);
            ViewBindingsKt.setClickListener(this.subtitleContainer, this.mCallback3);
            ViewBindingsKt.setClickListener(this.bottomContainer, this.mCallback2);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.errorView.setError(viewModelAmountErrorStateGetValue);
        }
        // errorView gets its visibility from slot 4 and its content from slot 7, so each updates
        // on its own.
        if ((dirtyFlags & 0x610L) != 0) {
            ViewBindingsKt.setVisible(this.errorView, viewModelLoadingStateGetValue1);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
            this.subtitleText.setTextColor(subtitleTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bottomContainer, bottomContainerBackground);
            // setImageTintList exists only from API 21. On older builds the icon stays untinted,
            // while the drawable, subtitle color and background still switch.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconView.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(iconTintColor));
            }
        }
        if ((dirtyFlags & 0x608L) != 0) {
            ViewBindingsKt.setVisible(this.headerContainer, androidxDatabindingViewDataBindingSafeUnboxViewModelPaymentErrorStateGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelCouponCodeStateValue);
        }
        // For example, isIqdCurrency() true gives 1, and false or null gives 0.
        if ((dirtyFlags & 0x604L) != 0) {
            // 1 = vertical, 0 = horizontal
            this.subtitleContainer.setOrientation(androidxDatabindingViewDataBindingSafeUnboxViewModelCurrencyIsIqdValue ? 1 : 0);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, viewModelFormattedAmountStateGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelOfficeStateFlowGetValue);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // sourceId is the number given to each ActionClickListener. Tapping iconImage (1) calls
        // close(), bottomContainer (2) calls openCoupon(), subtitleContainer (3) calls
        // onPaymentRetry() and actionButton (4) calls notifyPaymentFinished(). Each case reads the
        // view model once and does nothing while none is set, and ids outside 1 to 4 are ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                PaymentOptionsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.close();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                PaymentOptionsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openCoupon();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                PaymentOptionsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPaymentRetry();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                PaymentOptionsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.notifyPaymentFinished();
                }
                break;
            }
        }
    }

    /**
     * Only the viewModel id is accepted, and any other id returns false. A non-null object of
     * another type under that id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((PaymentOptionsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration(9) first moves the observer to the new view model, then the field is
     * replaced. Bit 0x200 then makes the next pass re-read all nine slots from it, and finally
     * property observers are notified and a rebind is scheduled. Passing null empties slot 9, so
     * the next pass binds false and null everywhere.
     */
    public void setViewModel(@Nullable PaymentOptionsViewModel ViewModel) {
        updateRegistration(9, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
}
