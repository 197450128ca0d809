/*
 * Keeps the voucher screen's views and six included layouts in step with the view model's
 * LiveData, and relays two click callbacks to it. Construction maps 20 views, keeps the ones it
 * writes to, and calls invalidateAll, which sets bit 24 of dirtyFlags and schedules a pass.
 * Observers call onFieldChange, which routes the slot number to a handler that sets bit 1 << slot,
 * and setViewModel sets bit 22 the same way. executeBindings takes and clears the flags, re-reads
 * only the values whose masks match, writes them out, then runs the included bindings' pending
 * passes. Every method that changes dirtyFlags does so inside synchronized (this).
 */
package app.bindings;

import app.common.visibility.ViewBindingsKt;
import callbacks.ActionCallbackListener;
import callbacks.ItemClickListener;
import hotelres.BR2;
import app.binding.AreaViewBinding;
import app.binding.ComposeDetailBinding;
import app.binding.FacilitiesViewBinding;
import app.binding.PoliciesViewBinding;
import app.binding.ProductCardBinding2;
import app.common.observable.DebouncedClickListener;
import app.hotel.summary.HotelReservationSummaryUiModel;
import app.common.visibility.PassengerListKt;
import solteno.SolteNoViewModel;
import voucherres.BindingIds;
import voucherres.IncludeLayoutId;
import voucherres.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.nordavio.common.presentation.widget.MaterialProgressBar;

import java.util.List;

/**
 * Binds the hotel voucher screen to a SolteNoViewModel. Each LiveData the view model exposes
 * is observed in its own local field slot (0–23), and a change sets the matching bit in
 * dirtyFlags. executeBindings then re-reads and re-applies only the values whose bits are set. The
 * class also receives the two click callbacks and forwards them to the view model.
 */
public class HotelTripSummaryBindingImpl extends FlightSummaryBinding implements ItemClickListener.OnItemClickListener, ActionCallbackListener.ActionCallback {

    /**
     * Describes which of the 20 mapped views are included layouts; filled once in the static block
     * and read by mapBindings in the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps three view ids to their indexes in the bindings array, for views located by id.
     */
    @Nullable
    private static final SparseIntArray viewIdsSparseArray;
    /**
     * Bit n, for n from 0 to 23, marks a change in local field slot n, and bit 24 marks a full
     * rebind. It starts at -1 with every bit set, until the constructor's invalidateAll replaces
     * it with only bit 24.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout containerLayout;
    @NonNull
    private final MaterialProgressBar loadingProgressBar;
    @NonNull
    private final AppCompatTextView titleText;
    @NonNull
    private final ConstraintLayout summaryLayout;
    @NonNull
    private final AppCompatTextView actionButton;
    @NonNull
    private final AppCompatImageView iconImage3;
    @NonNull
    private final MaterialProgressBar footerProgressBar;
    /**
     * Attached to iconImage only under bit 24; built as an ActionCallbackListener with this object
     * as target and id 1.
     */
    @Nullable
    private final DebouncedClickListener callback;
    /**
     * Attached to actionButton only under bit 24; an ItemClickListener with this object as target
     * and id 2.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    static {
        // Sized for 20 entries, matching the 20 passed to mapBindings and bindings indexes 0 to
        // 19.
        includedLayouts = new ViewDataBinding.IncludedLayouts(20);
        // The six included layouts sit inside the view at index 3, which becomes summaryLayout.
        // They land at bindings indexes 11 to 16 in the order of the name array, and the private
        // constructor casts each index to its binding type.
        includedLayouts.setIncludes(3, new String[]{"view_hotel_trip_summary", "view_hotel_room_summary", "hotel_facilities_view", "hotel_area_view", "hotel_policies_view", "view_hotel_purchase_summary"},
                new int[]{11, 12, 13, 14, 15, 16},
                new int[]{IncludeLayoutId.hotelTripSummary, BR2.roomSummary, BR2.hotelFacilities, BR2.hotelArea, BR2.quaroVel, BR2.purchaseSummary});
        // Indexes 17 to 19 are found by view id: headerLayout, scrollContainer and subtitleText.
        viewIdsSparseArray = new SparseIntArray();
        viewIdsSparseArray.put(ViewIds.headerLayout, 17);
        viewIdsSparseArray.put(ViewIds.scrollContainer, 18);
        viewIdsSparseArray.put(ViewIds.subtitleText, 19);
    }

    /**
     * Walks the root's view tree once into a 20-element array, then hands it to the private
     * constructor, which casts each entry by index.
     */
    public HotelTripSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includedLayouts, viewIdsSparseArray));
    }

    /**
     * The 24 passed up is the number of local field slots, matching cases 0 to 23 in
     * onFieldChange. Each cast relies on the layout placing the matching type at that index; a
     * different type throws ClassCastException here.
     */
    private HotelTripSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 24
                , (AreaViewBinding) bindings[14]
                , (AppCompatImageView) bindings[1]
                , (ScrollView) bindings[18]
                , (RelativeLayout) bindings[5]
                , (FacilitiesViewBinding) bindings[13]
                , (ConstraintLayout) bindings[17]
                , (ProductCardBinding2) bindings[12]
                , (LinearLayoutCompat) bindings[4]
                , (AppCompatTextView) bindings[19]
                , (PoliciesViewBinding) bindings[15]
                , (ComposeDetailBinding) bindings[16]
                , (HotelRoomSummaryBinding) bindings[11]
                , (AppCompatTextView) bindings[8]
        );
        // setContainedBinding registers each included binding as contained by this one; the same
        // six are later invalidated, checked and run by the methods below.
        setContainedBinding(includedSummary);
        // Clearing the tags drops the binding markers that mapBindings used to locate these views.
        this.iconImage.setTag(null);
        this.headerLayout.setTag(null);
        setContainedBinding(tripSummaryView);
        setContainedBinding(this.footerView);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.loadingProgressBar = (MaterialProgressBar) bindings[10];
        this.loadingProgressBar.setTag(null);
        this.titleText = (AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        // summaryLayout is also the parent view of the six included layouts.
        this.summaryLayout = (ConstraintLayout) bindings[3];
        this.summaryLayout.setTag(null);
        this.actionButton = (AppCompatTextView) bindings[6];
        this.actionButton.setTag(null);
        this.iconImage3 = (AppCompatImageView) bindings[7];
        this.iconImage3.setTag(null);
        this.footerProgressBar = (MaterialProgressBar) bindings[9];
        this.footerProgressBar.setTag(null);
        this.pricesLayout.setTag(null);
        setContainedBinding(detailsView);
        setContainedBinding(statusView);
        setContainedBinding(recyclerList);
        this.priceText.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from its root
        // view.
        setRootTag(root);
        // Both listeners are built before invalidateAll, because the pass it schedules runs under
        // bit 24 and attaches them to iconImage and actionButton.
        clickListener = new ItemClickListener(this, 2);
        callback = new ActionCallbackListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigns bit 24 instead of OR-ing it, so pending per-slot bits are replaced. Bit 24 is in
     * every mask in executeBindings, so the next pass re-reads and re-applies everything. The
     * included bindings are invalidated as well, and requestRebind schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1000000L;
        }
        recyclerList.invalidateAll();
        this.footerView.invalidateAll();
        tripSummaryView.invalidateAll();
        includedSummary.invalidateAll();
        detailsView.invalidateAll();
        statusView.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit or any of the six included bindings has
     * pending work, checking them in order and stopping at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including bit 24 from invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (recyclerList.hasPendingBindings()) {
            return true;
        }
        if (this.footerView.hasPendingBindings()) {
            return true;
        }
        if (tripSummaryView.hasPendingBindings()) {
            return true;
        }
        if (includedSummary.hasPendingBindings()) {
            return true;
        }
        if (detailsView.hasPendingBindings()) {
            return true;
        }
        if (statusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to each included binding, so their LiveData observers follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        recyclerList.setLifecycleOwner(owner);
        this.footerView.setLifecycleOwner(owner);
        tripSummaryView.setLifecycleOwner(owner);
        includedSummary.setLifecycleOwner(owner);
        detailsView.setLifecycleOwner(owner);
        statusView.setLifecycleOwner(owner);
    }

    /**
     * Called when an object observed in a slot reports a change; a true result makes
     * ViewDataBinding schedule a rebind. Each cast must match what is registered in that slot: 4,
     * 6, 11, 12, 15 and 20 are typed as included bindings, 22 as the view model, and the rest as
     * MutableLiveData. Unknown slot ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPropertyChanged0((MutableLiveData) object, fieldId);
            case 1:
                return onPropertyChanged1((MutableLiveData) object, fieldId);
            case 2:
                return onPropertyChanged2((MutableLiveData) object, fieldId);
            case 3:
                return onPropertyChanged3((MutableLiveData) object, fieldId);
            case 4:
                return onPropertyChanged4((FacilitiesViewBinding) object, fieldId);
            case 5:
                return onPropertyChanged5((MutableLiveData) object, fieldId);
            case 6:
                return onPropertyChanged6((AreaViewBinding) object, fieldId);
            case 7:
                return onPropertyChanged7((MutableLiveData) object, fieldId);
            case 8:
                return onPropertyChanged8((MutableLiveData) object, fieldId);
            case 9:
                return onPropertyChanged9((MutableLiveData) object, fieldId);
            case 10:
                return onPropertyChanged10((MutableLiveData) object, fieldId);
            case 11:
                return onPropertyChanged11((ProductCardBinding2) object, fieldId);
            case 12:
                return onPropertyChanged12((ComposeDetailBinding) object, fieldId);
            case 13:
                return onPropertyChanged13((MutableLiveData) object, fieldId);
            case 14:
                return onPropertyChanged14((MutableLiveData) object, fieldId);
            case 15:
                return onPropertyChanged15((HotelRoomSummaryBinding) object, fieldId);
            case 16:
                return onPropertyChanged16((MutableLiveData) object, fieldId);
            case 17:
                return onPropertyChanged17((MutableLiveData) object, fieldId);
            case 18:
                return onPropertyChanged18((MutableLiveData) object, fieldId);
            case 19:
                return onPropertyChanged19((MutableLiveData) object, fieldId);
            case 20:
                return onPropertyChanged20((PoliciesViewBinding) object, fieldId);
            case 21:
                return onPropertyChanged21((MutableLiveData) object, fieldId);
            case 22:
                return onPropertyChanged22((SolteNoViewModel) object, fieldId);
            case 23:
                return onPropertyChanged23((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Sets bit 0 only when the reported field id is BindingIds._all; any other id returns false
     * and leaves dirtyFlags as is. Every handler below follows this pattern with bit 1 << slot,
     * for example slot 5 sets 0x20 and slot 17 sets 0x20000.
     */
    private boolean onPropertyChanged0(MutableLiveData liveDataProviderVM, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged1(MutableLiveData liveDataProviderVM, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged2(MutableLiveData liveDataProviderVM, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged3(MutableLiveData liveDataProviderVM, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged4(FacilitiesViewBinding obj, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged5(MutableLiveData liveDataProviderVM, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged6(AreaViewBinding obj, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged7(MutableLiveData liveDataProviderVM, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged8(MutableLiveData liveDataProviderVM, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged9(MutableLiveData liveDataProviderVM, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged10(MutableLiveData liveDataProviderVM, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged11(ProductCardBinding2 obj, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged12(ComposeDetailBinding obj, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged13(MutableLiveData liveDataProviderVM, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged14(MutableLiveData liveDataProviderVM, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged15(HotelRoomSummaryBinding obj, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged16(MutableLiveData liveDataProviderVM, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged17(MutableLiveData liveDataProviderVM, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged18(MutableLiveData liveDataProviderVM, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged19(MutableLiveData liveDataProviderVM, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged20(PoliciesViewBinding obj, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    private boolean onPropertyChanged21(MutableLiveData liveDataProviderVM, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 22 holds the view model itself, registered by setViewModel. Its bit 0x400000 is in
     * every value mask in executeBindings, so a reported change re-reads every LiveData getter.
     */
    private boolean onPropertyChanged22(SolteNoViewModel viewModel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800000 for slot 23 feeds the 0x1c00000 mask that drives headerLayout's visibility.
     */
    private boolean onPropertyChanged23(MutableLiveData liveDataProviderVM, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * updateRegistration moves slot 22 onto the new object before it is stored. Setting bit 22
     * makes the next pass call every getter again and re-register each LiveData slot. With null,
     * each slot is registered with null instead, and each value falls back to null or false.
     */
    public void setViewModel(@Nullable SolteNoViewModel viewModel) {
        updateRegistration(22, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x400000L;
        }
        // Notifies callbacks registered on this binding that the viewModel property changed, then
        // schedules the pass.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change that arrives during this pass sets bits for
        // the next pass instead of being wiped when this one ends.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        SolteNoViewModel vm = mViewModel;
        boolean vmHasExtraServices;
        boolean vmHasCancellation;
        HotelReservationSummaryUiModel vmReservationSummary;
        String vmTitle;
        List vmRooms;
        boolean notDownloading;
        boolean hasTotalAmount;
        boolean vmAreasEnabled;
        String vmCurrencyCode;
        String vmDateRange;
        String vmNightsPrice;
        boolean vmChildAgeRequired;
        String vmContact;
        boolean vmLoading;
        boolean vmDownloadLoading;
        String vmCheckInTime;
        String vmPrice;
        Double vmTotalAmount;
        CharSequence vmPolicies;

        // Each bit marks one changed source; 0x1000000 forces a full rebind.
        if ((dirtyFlags & 0x1ef67afL) != 0) {
            // The outer mask 0x1ef67af covers bits 0–3, 5, 7–10, 13, 14, 16–19 and 21–24: every
            // slot read below plus the view model and full-rebind bits. Each inner mask is bit 24
            // plus bit 22 plus one slot, here 0x1400001 for slot 0. A value is therefore re-read
            // on a full rebind, on a new view model, or on its own change.
            if ((dirtyFlags & 0x1400001L) != 0) {
                LiveData vmCurrencyCodeLiveData;
                if (vm != null) {
                    vmCurrencyCodeLiveData = vm.getCurrencyCodeLiveData();
                } else {
                    vmCurrencyCodeLiveData = null;
                }
                // Registering null when there is no view model clears whatever slot 0 observed
                // before, so a replaced view model's LiveData no longer marks this binding dirty.
                updateLiveDataRegistration(0, vmCurrencyCodeLiveData);
                if (vmCurrencyCodeLiveData != null) {
                    vmCurrencyCode = (String) vmCurrencyCodeLiveData.getValue();
                } else {
                    vmCurrencyCode = null;
                }
            } else {
                // This default is never written to a view, because the write for this value is
                // guarded by the same mask.
                vmCurrencyCode = null;
            }
            if ((dirtyFlags & 0x1400002L) != 0) {
                LiveData vmHasExtraServicesLiveData;
                if (vm != null) {
                    vmHasExtraServicesLiveData = vm.getHasExtraServicesLiveData();
                } else {
                    vmHasExtraServicesLiveData = null;
                }
                updateLiveDataRegistration(1, vmHasExtraServicesLiveData);
                // safeUnbox turns a missing value or a missing LiveData into false, so the
                // included summary stays hidden until the view model supplies true.
                vmHasExtraServices = ViewDataBinding.safeUnbox(vmHasExtraServicesLiveData != null ? (Boolean) vmHasExtraServicesLiveData.getValue() : null);
            } else {
                vmHasExtraServices = false;
            }
            if ((dirtyFlags & 0x1400004L) != 0) {
                LiveData vmHasCancellationLiveData;
                if (vm != null) {
                    vmHasCancellationLiveData = vm.getHasCancellationLiveData();
                } else {
                    vmHasCancellationLiveData = null;
                }
                updateLiveDataRegistration(2, vmHasCancellationLiveData);
                vmHasCancellation = ViewDataBinding.safeUnbox(vmHasCancellationLiveData != null ? (Boolean) vmHasCancellationLiveData.getValue() : null);
            } else {
                vmHasCancellation = false;
            }
            if ((dirtyFlags & 0x1400008L) != 0) {
                LiveData vmDateRangeLiveData;
                if (vm != null) {
                    vmDateRangeLiveData = vm.getDateRangeLiveData();
                } else {
                    vmDateRangeLiveData = null;
                }
                updateLiveDataRegistration(3, vmDateRangeLiveData);
                if (vmDateRangeLiveData != null) {
                    vmDateRange = (String) vmDateRangeLiveData.getValue();
                } else {
                    vmDateRange = null;
                }
            } else {
                vmDateRange = null;
            }
            if ((dirtyFlags & 0x1400020L) != 0) {
                LiveData vmPoliciesLiveData;
                if (vm != null) {
                    vmPoliciesLiveData = vm.getPoliciesLiveData();
                } else {
                    vmPoliciesLiveData = null;
                }
                updateLiveDataRegistration(5, vmPoliciesLiveData);
                if (vmPoliciesLiveData != null) {
                    vmPolicies = (CharSequence) vmPoliciesLiveData.getValue();
                } else {
                    vmPolicies = null;
                }
            } else {
                vmPolicies = null;
            }
            if ((dirtyFlags & 0x1400080L) != 0) {
                LiveData vmReservationSummaryLiveData;
                if (vm != null) {
                    // Slot 7 observes getRoomSummaryLiveData, and its value is handed to
                    // footerView.
                    vmReservationSummaryLiveData = vm.getRoomSummaryLiveData();
                } else {
                    vmReservationSummaryLiveData = null;
                }
                updateLiveDataRegistration(7, vmReservationSummaryLiveData);
                if (vmReservationSummaryLiveData != null) {
                    vmReservationSummary = (HotelReservationSummaryUiModel) vmReservationSummaryLiveData.getValue();
                } else {
                    vmReservationSummary = null;
                }
            } else {
                vmReservationSummary = null;
            }
            if ((dirtyFlags & 0x1400100L) != 0) {
                LiveData vmNightsPriceLiveData;
                if (vm != null) {
                    vmNightsPriceLiveData = vm.getNightsPriceLiveData();
                } else {
                    vmNightsPriceLiveData = null;
                }
                updateLiveDataRegistration(8, vmNightsPriceLiveData);
                if (vmNightsPriceLiveData != null) {
                    vmNightsPrice = (String) vmNightsPriceLiveData.getValue();
                } else {
                    vmNightsPrice = null;
                }
            } else {
                vmNightsPrice = null;
            }
            if ((dirtyFlags & 0x1400200L) != 0) {
                LiveData vmTitleLiveData;
                if (vm != null) {
                    vmTitleLiveData = vm.getTitleLiveData();
                } else {
                    vmTitleLiveData = null;
                }
                updateLiveDataRegistration(9, vmTitleLiveData);
                if (vmTitleLiveData != null) {
                    vmTitle = (String) vmTitleLiveData.getValue();
                } else {
                    vmTitle = null;
                }
            } else {
                vmTitle = null;
            }
            if ((dirtyFlags & 0x1400400L) != 0) {
                LiveData vmRoomsLiveData;
                if (vm != null) {
                    vmRoomsLiveData = vm.getRoomsLiveData();
                } else {
                    vmRoomsLiveData = null;
                }
                updateLiveDataRegistration(10, vmRoomsLiveData);
                if (vmRoomsLiveData != null) {
                    // A raw cast to List; element types are not checked here and go as they are to
                    // bindPassengers.
                    vmRooms = (List) vmRoomsLiveData.getValue();
                } else {
                    vmRooms = null;
                }
            } else {
                vmRooms = null;
            }
            if ((dirtyFlags & 0x1402000L) != 0) {
                LiveData vmChildAgeRequiredLiveData;
                if (vm != null) {
                    vmChildAgeRequiredLiveData = vm.getShowChildAgeLiveData();
                } else {
                    vmChildAgeRequiredLiveData = null;
                }
                updateLiveDataRegistration(13, vmChildAgeRequiredLiveData);
                // Slot 13 observes getShowChildAgeLiveData, and the resulting flag shows or hides
                // summaryLayout.
                vmChildAgeRequired = ViewDataBinding.safeUnbox(vmChildAgeRequiredLiveData != null ? (Boolean) vmChildAgeRequiredLiveData.getValue() : null);
            } else {
                vmChildAgeRequired = false;
            }
            if ((dirtyFlags & 0x1404000L) != 0) {
                LiveData vmCheckInTimeLiveData;
                if (vm != null) {
                    vmCheckInTimeLiveData = vm.getCheckInTimeLiveData();
                } else {
                    vmCheckInTimeLiveData = null;
                }
                updateLiveDataRegistration(14, vmCheckInTimeLiveData);
                if (vmCheckInTimeLiveData != null) {
                    vmCheckInTime = (String) vmCheckInTimeLiveData.getValue();
                } else {
                    vmCheckInTime = null;
                }
            } else {
                vmCheckInTime = null;
            }
            if ((dirtyFlags & 0x1410000L) != 0) {
                LiveData vmContactLiveData;
                if (vm != null) {
                    // Slot 16 observes getCheckOutTimeLiveData, and its value is passed to
                    // detailsView.setContact.
                    vmContactLiveData = vm.getCheckOutTimeLiveData();
                } else {
                    vmContactLiveData = null;
                }
                updateLiveDataRegistration(16, vmContactLiveData);
                if (vmContactLiveData != null) {
                    vmContact = (String) vmContactLiveData.getValue();
                } else {
                    vmContact = null;
                }
            } else {
                vmContact = null;
            }
            if ((dirtyFlags & 0x1420000L) != 0) {
                LiveData vmLoadingLiveData;
                if (vm != null) {
                    vmLoadingLiveData = vm.getLoadingLiveData();
                } else {
                    vmLoadingLiveData = null;
                }
                updateLiveDataRegistration(17, vmLoadingLiveData);
                vmLoading = ViewDataBinding.safeUnbox(vmLoadingLiveData != null ? (Boolean) vmLoadingLiveData.getValue() : null);
            } else {
                vmLoading = false;
            }
            if ((dirtyFlags & 0x1440000L) != 0) {
                LiveData vmDownloadLoadingLiveData;
                if (vm != null) {
                    vmDownloadLoadingLiveData = vm.getDownloadLoadingLiveData();
                } else {
                    vmDownloadLoadingLiveData = null;
                }
                updateLiveDataRegistration(18, vmDownloadLoadingLiveData);
                vmDownloadLoading = ViewDataBinding.safeUnbox(vmDownloadLoadingLiveData != null ? (Boolean) vmDownloadLoadingLiveData.getValue() : null);
                // safeUnbox here only boxes and unboxes the negation, so in this branch
                // notDownloading is always !vmDownloadLoading.
                notDownloading = ViewDataBinding.safeUnbox(!vmDownloadLoading);
            } else {
                vmDownloadLoading = false;
                // Both stay false when not re-read; the writes under 0x1440000 are skipped in that
                // case.
                notDownloading = false;
            }
            if ((dirtyFlags & 0x1480000L) != 0) {
                LiveData vmPriceLiveData;
                if (vm != null) {
                    vmPriceLiveData = vm.getPriceLiveData();
                } else {
                    vmPriceLiveData = null;
                }
                updateLiveDataRegistration(19, vmPriceLiveData);
                if (vmPriceLiveData != null) {
                    vmPrice = (String) vmPriceLiveData.getValue();
                } else {
                    vmPrice = null;
                }
            } else {
                vmPrice = null;
            }
            if ((dirtyFlags & 0x1600000L) != 0) {
                LiveData vmTotalAmountLiveData;
                if (vm != null) {
                    vmTotalAmountLiveData = vm.getTotalAmountLiveData();
                } else {
                    vmTotalAmountLiveData = null;
                }
                updateLiveDataRegistration(21, vmTotalAmountLiveData);
                if (vmTotalAmountLiveData != null) {
                    vmTotalAmount = (Double) vmTotalAmountLiveData.getValue();
                } else {
                    vmTotalAmount = null;
                }
                // safeUnbox maps a null Double to 0.0, so a missing total and a total of exactly
                // 0.0 both give false, while 12.5 gives true.
                hasTotalAmount = ViewDataBinding.safeUnbox(vmTotalAmount) != 0.0;
            } else {
                vmTotalAmount = null;
                hasTotalAmount = false;
            }
            // Mask 0x1c00000 is bits 22 to 24, so slot 23's bit 0x800000 is the only per-value
            // change bit here.
            if ((dirtyFlags & 0x1c00000L) != 0) {
                LiveData vmAreasEnabledLiveData;
                if (vm != null) {
                    vmAreasEnabledLiveData = vm.getAreasEnabledLiveData();
                } else {
                    vmAreasEnabledLiveData = null;
                }
                updateLiveDataRegistration(23, vmAreasEnabledLiveData);
                vmAreasEnabled = ViewDataBinding.safeUnbox(vmAreasEnabledLiveData != null ? (Boolean) vmAreasEnabledLiveData.getValue() : null);
            } else {
                vmAreasEnabled = false;
            }
        } else {
            // None of the write masks below can match when the outer mask did not, so these
            // defaults only satisfy definite assignment and reach no view.
            vmPolicies = null;
            vmAreasEnabled = false;
            vmLoading = false;
            vmChildAgeRequired = false;
            vmHasCancellation = false;
            vmHasExtraServices = false;
            vmDownloadLoading = false;
            vmCheckInTime = null;
            vmReservationSummary = null;
            vmContact = null;
            vmTitle = null;
            vmRooms = null;
            notDownloading = false;
            hasTotalAmount = false;
            vmCurrencyCode = null;
            vmTotalAmount = null;
            vmDateRange = null;
            vmPrice = null;
            vmNightsPrice = null;
        }
        // Writes start here. Each uses the same mask as the read of its value, so a block runs
        // only when its value was just read. For example, if only slot 17 changed, the flags are
        // 0x20000, only getLoadingLiveData is read, and only loadingProgressBar is touched.
        if ((dirtyFlags & 0x1400002L) != 0) {
            ViewBindingsKt.setVisible(includedSummary.getRoot(), vmHasExtraServices);
        }
        // Listeners do not depend on any value, so they are attached only on a full rebind. The
        // constructor's invalidateAll guarantees this for the first pass.
        if ((dirtyFlags & 0x1000000L) != 0) {
            ViewBindingsKt.setClickListener(iconImage, callback);
            actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1c00000L) != 0) {
            ViewBindingsKt.setVisible(headerLayout, vmAreasEnabled);
        }
        if ((dirtyFlags & 0x1400004L) != 0) {
            ViewBindingsKt.setVisible(tripSummaryView.getRoot(), vmHasCancellation);
        }
        // A null summary, from a missing view model or an empty LiveData, is passed on to
        // footerView as is.
        if ((dirtyFlags & 0x1400080L) != 0) {
            this.footerView.setViewModel(vmReservationSummary);
        }
        if ((dirtyFlags & 0x1420000L) != 0) {
            ViewBindingsKt.setVisible(loadingProgressBar, vmLoading);
        }
        if ((dirtyFlags & 0x1400200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, vmTitle);
        }
        if ((dirtyFlags & 0x1402000L) != 0) {
            ViewBindingsKt.setVisible(summaryLayout, vmChildAgeRequired);
        }
        // With a download in progress, notDownloading is false: actionButton is disabled,
        // iconImage3 and priceText are hidden, and footerProgressBar is shown. When it ends, all
        // four flip back.
        if ((dirtyFlags & 0x1440000L) != 0) {
            actionButton.setEnabled(notDownloading);
            ViewBindingsKt.setVisible(iconImage3, notDownloading);
            ViewBindingsKt.setVisible(this.footerProgressBar, vmDownloadLoading);
            ViewBindingsKt.setVisible(priceText, notDownloading);
        }
        if ((dirtyFlags & 0x1400400L) != 0) {
            // bindPassengers receives the rooms list, which is null when there is no view model or
            // the LiveData holds no value.
            PassengerListKt.bindPassengers(pricesLayout, vmRooms);
        }
        if ((dirtyFlags & 0x1404000L) != 0) {
            detailsView.setCheckInTime(vmCheckInTime);
        }
        if ((dirtyFlags & 0x1410000L) != 0) {
            detailsView.setContact(vmContact);
        }
        if ((dirtyFlags & 0x1400020L) != 0) {
            detailsView.setPolicies(vmPolicies);
        }
        if ((dirtyFlags & 0x1400001L) != 0) {
            statusView.setFirstLine(vmCurrencyCode);
        }
        // Rating and visibility come from the same total: a null total passes null to setRating
        // and false to setVisible.
        if ((dirtyFlags & 0x1600000L) != 0) {
            statusView.setRating(vmTotalAmount);
            statusView.setVisible(hasTotalAmount);
        }
        if ((dirtyFlags & 0x1400008L) != 0) {
            statusView.setSecondLine(vmDateRange);
        }
        if ((dirtyFlags & 0x1480000L) != 0) {
            statusView.setThirdLine(vmPrice);
        }
        if ((dirtyFlags & 0x1400100L) != 0) {
            statusView.setCaption(vmNightsPrice);
        }
        // recyclerList receives the whole view model object, and only on bits 24 or 22, because no
        // single LiveData slot feeds it here.
        if ((dirtyFlags & 0x1400000L) != 0) {
            this.recyclerList.setViewModel(vm);
        }
        // Runs each included binding's pending pass after its variables were set above, so their
        // views update within this same call.
        ViewDataBinding.executeBindingsOn(recyclerList);
        ViewDataBinding.executeBindingsOn(footerView);
        ViewDataBinding.executeBindingsOn(tripSummaryView);
        ViewDataBinding.executeBindingsOn(includedSummary);
        ViewDataBinding.executeBindingsOn(detailsView);
        ViewDataBinding.executeBindingsOn(statusView);
    }

    /**
     * Ignores position and view. With no view model bound the click does nothing; otherwise it
     * calls retry.
     */
    @Override
    public final void onPreviousClick(int position, View view) {
        SolteNoViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.retry();
        }
    }

    /**
     * Uses the same null guard as onPreviousClick; a bound view model gets downloadTicket.
     */
    @Override
    public final void onNextClick(int position, View view) {
        SolteNoViewModel viewModel = mViewModel;

        if (viewModel != null) {
            viewModel.downloadTicket();
        }
    }

    /**
     * Only BindingIds.viewModel is accepted; any other id returns false and changes nothing. The
     * value is cast to SolteNoViewModel, so an object of another type throws ClassCastException,
     * while null unbinds the view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((SolteNoViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
