/*
 * Keeps the price detail screen in step with an ElmeTorViewModel stored in the inherited listener
 * field. Five LiveData sources and the model itself are registered as local fields 0 to 5, and
 * their change events set dirty bits through onFieldChange. executeBindings snapshots and clears
 * the bits, re-reads only the affected LiveData, and pushes price lists, passengers, totals,
 * visibility and enabled state into the views. setListener registers the model and sets 0x10,
 * forcing every source to be re-read. Five ActionClickListener instances route clicks by receiver
 * id through onClick to the listener, and every access to mDirtyFlags is under synchronized(this).
 */
package app.nordavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.observable.DebouncedClickListener;
import app.common.visibility.PassengerListKt;
import app.common.visibility.PriceDetailListKt;
import app.common.visibility.ViewBindingsKt;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.MaterialProgressBar;
import app.nordavio.common.presentation.widget.priceview.PriceView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import callback.ActionClickListener;

import elmetor.ElmeTorViewModel;

import resources.BindingVariables;
import resources.ViewIds;

/**
 * Binds the price detail layout to the ElmeTorViewModel held in listener. Dirty bits: 0x1
 * price list, 0x2 totals, 0x4 passengers, 0x8 loading flag, 0x10 listener, 0x20 loading state, and
 * 0x40 full rebind.
 */
public class PriceDetailBinding extends DetailBaseBinding implements ActionClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 11 to 23. The constructor casts these slots to DetailBaseBinding's
     * parameters, so the slot numbers here and the cast order there must change together.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slots 0 and 3 to 10 are views with bindings that only this class keeps. imageView (slot 1)
     * and priceView (slot 2) are the tagged views held by DetailBaseBinding.
     */
    private final ConstraintLayout rootLayout;
    private final FrameLayout frameContainer;
    private final DefaultAppButton orderButton;
    private final MaterialProgressBar progressBar;
    private final LinearLayout pricesContainer;
    private final LinearLayout detailsContainer;
    private final AppCompatTextView titleView;
    private final AppCompatTextView subtitleView;
    private final AppCompatTextView footerView;
    /**
     * Field names do not follow receiver ids: One carries 5 (footerView), Two 3 (titleView), Three
     * 1 (imageView), Four 4 (subtitleView), Five 2 (orderButton). onClick dispatches by those ids
     * alone.
     */
    private final DebouncedClickListener onClickCallbackOne;
    private final DebouncedClickListener onClickCallbackTwo;
    private final DebouncedClickListener onClickCallbackThree;
    private final DebouncedClickListener onClickCallbackFour;
    private final DebouncedClickListener onClickCallbackFive;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.topFrame, 11);
        sViewsWithIds.put(ViewIds.headerLayout, 12);
        sViewsWithIds.put(ViewIds.headerText, 13);
        sViewsWithIds.put(ViewIds.contentScroll, 14);
        sViewsWithIds.put(ViewIds.composeContainer, 15);
        sViewsWithIds.put(ViewIds.detailText, 16);
        sViewsWithIds.put(ViewIds.secondaryCardView, 17);
        sViewsWithIds.put(ViewIds.subtitleText, 18);
        sViewsWithIds.put(ViewIds.primaryCardView, 19);
        sViewsWithIds.put(ViewIds.labelText, 20);
        sViewsWithIds.put(ViewIds.summaryLayout, 21);
        sViewsWithIds.put(ViewIds.upperRecycler, 22);
        sViewsWithIds.put(ViewIds.lowerRecycler, 23);
    }
    /**
     * All bits start set until the constructor's invalidateAll() call narrows the flags to 0x40.
     */
    private long mDirtyFlags = -1L;
    public PriceDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 24 slots: 0 to 10 for views found by binding tags, and 11 to 23 for views found through
        // sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private PriceDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 local fields match ids 0 to 5 in onFieldChange. The fifteen casts follow
        // DetailBaseBinding's parameter order; for example, slot 15 becomes contactInfoView and
        // slot 17 becomes secondaryCard.
        super(bindingComponent, root, 6
                , (ComposeView) bindings[15]
                , (RecyclerView) bindings[22]
                , (ConstraintLayout) bindings[21]
                , (AppCompatImageView) bindings[1]
                , (RecyclerView) bindings[23]
                , (ScrollView) bindings[14]
                , (FrameLayout) bindings[11]
                , (PriceView) bindings[2]
                , (AppCompatTextView) bindings[20]
                , (AppCompatTextView) bindings[18]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[13]
                , (RelativeLayout) bindings[12]
                , (MaterialCardView) bindings[19]
                , (MaterialCardView) bindings[17]
                );
        // Tagged slots 0 to 10 have their binding tags cleared after lookup. This includes the two
        // inherited views, imageView here and priceView at the end.
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameContainer = (FrameLayout) bindings[10];
        this.frameContainer.setTag(null);
        this.orderButton = (DefaultAppButton) bindings[3];
        this.orderButton.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.pricesContainer = (LinearLayout) bindings[5];
        this.pricesContainer.setTag(null);
        this.detailsContainer = (LinearLayout) bindings[6];
        this.detailsContainer.setTag(null);
        this.titleView = (AppCompatTextView) bindings[7];
        this.titleView.setTag(null);
        this.subtitleView = (AppCompatTextView) bindings[8];
        this.subtitleView.setTag(null);
        this.footerView = (AppCompatTextView) bindings[9];
        this.footerView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickCallbackOne = new ActionClickListener(this, 5);
        this.onClickCallbackTwo = new ActionClickListener(this, 3);
        this.onClickCallbackThree = new ActionClickListener(this, 1);
        this.onClickCallbackFour = new ActionClickListener(this, 4);
        this.onClickCallbackFive = new ActionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means pending. executeBindings changes only a local copy, so mDirtyFlags
            // returns to 0 after each pass unless a change arrives meanwhile.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x40 forces a full pass, because every mask in executeBindings() includes
            // it.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registrations in executeBindings and setListener: 0 price list, 1
        // totals, 2 passengers, 3 loading flag, 4 listener, 5 loading copy. Each handler sets its
        // bit and returns true so the base class requests a rebind. Unknown ids return false.
        switch (localFieldId) {
            case 1:
                return this.onChangeStatusE((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 0:
                return this.onChangeStatusD((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return this.onChangeStatusC((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return this.onChangeListenerState((ElmeTorViewModel) object, fieldId);
            case 5:
                return this.onChangeStatusB((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return this.onChangeStatusA((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStatusE(androidx.lifecycle.MutableLiveData newBindingProperty, int fieldId) {
        // Like every handler below, only fieldId BindingVariables._all marks the bit. Other
        // property ids return false and leave the flags as they are.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusD(androidx.lifecycle.MutableLiveData newBindingProperty, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusC(androidx.lifecycle.MutableLiveData newBindingProperty, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListenerState(ElmeTorViewModel ElmeTorViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusB(androidx.lifecycle.MutableLiveData newBindingProperty, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusA(androidx.lifecycle.MutableLiveData newBindingProperty, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int receiverId, android.view.View view) {
        // Each case copies listener to a local first, so a concurrent setListener cannot null it
        // between the check and the call. With no listener, the click is dropped.
        switch (receiverId) {
            case 1:
            {
                // localize variables for thread safety
                // listener
                ElmeTorViewModel listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onBackClick();
                }
                break;
            }
            case 2:
            {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                ElmeTorViewModel listener = this.listener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onPayClick();
                }
                break;
            }
            case 3:
            {
                // localize variables for thread safety
                // listener
                ElmeTorViewModel listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.showProposalDetail();
                }
                break;
            }
            // Ids 4 and 5 both call showConfirmation, so subtitleView and footerView trigger the
            // same action.
            case 4:
            {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                ElmeTorViewModel listener = this.listener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.showConfirmation();
                }
                break;
            }
            case 5:
            {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                ElmeTorViewModel listener = this.listener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.showConfirmation();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable id is BindingVariables.viewModel even though the value is stored in
        // listener. Other ids return false, and a value that is not an ElmeTorViewModel fails the
        // cast.
        boolean variableSet = true;
            if (BindingVariables.viewModel == variableId) {
                setListener((ElmeTorViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setListener(ElmeTorViewModel Listener) {
        // Registers the model as local field 4 so its property changes reach
        // onChangeListenerState. Passing null drops the previous registration.
        updateRegistration(4, Listener);
        this.listener = Listener;
        synchronized (this) {
            // 0x10 is in every mask in executeBindings(), so a new listener refreshes all views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Take and clear the flags under the lock, so a change arriving mid-pass sets new bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // localize variables for thread safety
        // listener
        ElmeTorViewModel listener = this.listener;
        List totalPrices;
        boolean orderButtonEnabled;
        int progressVisibility;
        int orderButtonVisibility;
        List priceItems;
        List passengers;
        boolean loadingFlag;
        // 0x7f covers all source bits. When none is set, every local gets its default, and each
        // write below is skipped because it is guarded by a mask inside 0x7f.
        if ((0x7fL & dirtyFlags) != 0L) {
            // Each mask pairs one source bit with 0x40 and 0x10: 0x51 price list, 0x52 totals,
            // 0x54 passengers, 0x58 loading flag, 0x70 loading copy. A new listener or a full
            // rebind therefore refreshes all of them.
            if ((dirtyFlags & 0x51L) != 0L) {
                androidx.lifecycle.LiveData priceListLive;
                if (listener != null) {
                    priceListLive = listener.getPriceLive();
                } else {
                    priceListLive = null;
                }
                updateLiveDataRegistration(0, priceListLive);
                if (priceListLive != null) {
                    // The list is passed on as getValue returned it, possibly null, without
                    // copying or checking its element type.
                    priceItems = (List) priceListLive.getValue();
                } else {
                    priceItems = null;
                }
            } else {
                priceItems = null;
            }
            if ((dirtyFlags & 0x52L) != 0L) {
                androidx.lifecycle.LiveData totalLive;
                if (listener != null) {
                    totalLive = listener.getTotalLive();
                } else {
                    totalLive = null;
                }
                updateLiveDataRegistration(1, totalLive);
                if (totalLive != null) {
                    totalPrices = (List) totalLive.getValue();
                } else {
                    totalPrices = null;
                }
            } else {
                totalPrices = null;
            }
            if ((dirtyFlags & 0x54L) != 0L) {
                androidx.lifecycle.LiveData passengerList;
                if (listener != null) {
                    passengerList = listener.getPassengerListLiveData();
                } else {
                    passengerList = null;
                }
                updateLiveDataRegistration(2, passengerList);
                if (passengerList != null) {
                    passengers = (List) passengerList.getValue();
                } else {
                    passengers = null;
                }
            } else {
                passengers = null;
            }
            if ((dirtyFlags & 0x58L) != 0L) {
                androidx.lifecycle.LiveData loadingFlagLive;
                if (listener != null) {
                    loadingFlagLive = listener.getLoadingFlagLive();
                } else {
                    loadingFlagLive = null;
                }
                updateLiveDataRegistration(3, loadingFlagLive);
                // safeUnbox maps a null model, LiveData or value to false. The order button
                // therefore starts enabled and frameContainer hidden until the flag reads true.
                loadingFlag = androidx.databinding.ViewDataBinding.safeUnbox(loadingFlagLive != null ? (Boolean) loadingFlagLive.getValue() : null);
                orderButtonEnabled = androidx.databinding.ViewDataBinding.safeUnbox(!loadingFlag);
            } else {
                loadingFlag = false;
                orderButtonEnabled = false;
            }
            long loadingStateDirty = dirtyFlags & 0x70L;
            if (loadingStateDirty != 0L) {
                androidx.lifecycle.LiveData loadingState;
                if (listener != null) {
                    loadingState = listener.getLoadingFlagCopy();
                } else {
                    loadingState = null;
                }
                updateLiveDataRegistration(5, loadingState);
                // Read from getLoadingFlagCopy, a separate LiveData registered as field 5. Its bit
                // 0x20 drives only the visibility pair, while field 3 drives frameContainer and
                // the enabled state.
                boolean loading = androidx.databinding.ViewDataBinding.safeUnbox(loadingState != null ? (Boolean) loadingState.getValue() : null);
                if (loadingStateDirty != 0L) {
                    dirtyFlags |= loading ? 1280L : 640L;
                }
                // progress shown and order button hidden while loading
                progressVisibility = loading ? 0 : 8;
                // 4 is View.INVISIBLE, so the button keeps its space while the progress bar takes
                // over (0 is visible, 8 is gone). For example, loading true yields progress 0 and
                // button 4.
                orderButtonVisibility = loading ? 4 : 0;
            } else {
                // With 0x70 clean these zeros are never applied, since the visibility write below
                // uses the same mask.
                orderButtonVisibility = 0;
                progressVisibility = 0;
            }
        } else {
            orderButtonVisibility = 0;
            passengers = null;
            totalPrices = null;
            loadingFlag = false;
            priceItems = null;
            progressVisibility = 0;
            orderButtonEnabled = false;
        }
        // Listeners are attached only on the full-rebind bit, which the constructor's
        // invalidateAll sets. setListener alone does not re-attach them, and onClick reads
        // listener at click time.
        if ((dirtyFlags & 0x40L) != 0L) {
            ViewBindingsKt.setClickListener(this.imageView, this.onClickCallbackThree);
            ViewBindingsKt.setClickListener(this.orderButton, this.onClickCallbackFive);
            ViewBindingsKt.setClickListener(this.titleView, this.onClickCallbackTwo);
            ViewBindingsKt.setClickListener(this.subtitleView, this.onClickCallbackFour);
            ViewBindingsKt.setClickListener(this.footerView, this.onClickCallbackOne);
        }
        // frameContainer is visible while the loading flag is true, and the order button is
        // enabled exactly when the flag is false.
        if ((0x58L & dirtyFlags) != 0L) {
            ViewBindingsKt.setVisible(this.frameContainer, loadingFlag);
            this.orderButton.setEnabled(orderButtonEnabled);
        }
        if ((0x70L & dirtyFlags) != 0L) {
            this.orderButton.setVisibility(orderButtonVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        // A null list from a missing listener or an unset LiveData is passed unchanged to
        // bindPriceDetails, bindPassengers and setPrices.
        if ((dirtyFlags & 0x51L) != 0L) {
            PriceDetailListKt.bindPriceDetails(this.pricesContainer, priceItems);
        }
        if ((0x54L & dirtyFlags) != 0L) {
            PassengerListKt.bindPassengers(this.detailsContainer, passengers);
        }
        if ((dirtyFlags & 0x52L) != 0L) {
            this.priceView.setPrices(totalPrices);
        }
    }
}
