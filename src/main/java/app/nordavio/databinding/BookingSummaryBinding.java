/*
 * Binds a RaldeTecViewModel onto the booking summary layout and onto an included room summary
 * binding. A new model, or a value-property event from the registered model, sets bit 0x1 in
 * dirtyFlags, and invalidateAll sets 0x2. The rebind then calls executeBindings, which pushes
 * guests, child ages, date range, passenger list and summary data into their views when either bit
 * is set. Invalidation, pending checks, the lifecycle owner and execution are all forwarded to the
 * included binding, so both stay in step.
 */
package app.nordavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.ProductCardBinding2;
import app.hotel.summary.HotelReservationSummaryUiModel;
import app.common.visibility.PassengerListKt;
import app.nordavio.common.presentation.widget.priceview.PriceView;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import hotelres.HotelLayoutIds;
import mapper.RaldeTecViewModel;
import resources.BindingVariables;
import resources.ViewIds;

@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public class BookingSummaryBinding extends BookingSummaryBaseBinding {

    // Declares the view_hotel_room_summary include inside slot 0 and stores it at slot 5 of the 14
    // slots that mapBindings fills.
    private static final ViewDataBinding.IncludedLayouts includes;

    // Untagged views are found by id and placed in fixed slots 6 to 13, which the private
    // constructor then casts.
    private static final SparseIntArray viewIdsMap;

    // Every bit starts set; the constructor's invalidateAll replaces this with 0x2.
    private long dirtyFlags = -1L;
    private final PriceView primaryPrice;
    private final AppCompatTextView dateText;
    private final PriceView secondaryPrice;
    private final ProductCardBinding2 roomSummaryBinding;
    private final LinearLayoutCompat summaryRoot;

    static {
        includes = new ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(0, new String[]{"view_hotel_room_summary"}, new int[]{5}, new int[]{HotelLayoutIds.viewHotelRoomSummary});
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(ViewIds.amountText, 6);
        viewIdsMap.put(ViewIds.titleText, 7);
        viewIdsMap.put(ViewIds.subtitleText, 8);
        viewIdsMap.put(ViewIds.composeView, 9);
        viewIdsMap.put(ViewIds.dividerContainer, 10);
        viewIdsMap.put(ViewIds.summaryContainer, 11);
        viewIdsMap.put(ViewIds.dividerView, 12);
        viewIdsMap.put(ViewIds.footerContainer, 13);
    }

    public BookingSummaryBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 14, includes, viewIdsMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The included binding tracks its own dirty state, so it is asked even when this binding
        // has nothing pending.
        return roomSummaryBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        roomSummaryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the model registered by setBookingSummary.
                return onSummaryChanged((RaldeTecViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        roomSummaryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (BindingVariables.viewModel != i) {
            return false;
        }
        setBookingSummary((RaldeTecViewModel) obj);
        return true;
    }

    @Override
    public void setBookingSummary(RaldeTecViewModel raldeTecViewModel) {
        // Moving the slot 0 registration to the new model stops events from the previous model
        // from reaching onSummaryChanged.
        updateRegistration(0, raldeTecViewModel);
        this.viewModel = raldeTecViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        List guests;
        List paxList;
        HotelReservationSummaryUiModel summaryData;
        List childAges;
        String dateRange;
        // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
        // bits for the next one.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RaldeTecViewModel model = viewModel;
        guests = null;
        // Mask 0x3 means model or full rebind, so the first pass after construction also reads the
        // model. A null model sends null to every view.
        if ((dirty & 0x3L) != 0L) {
            if (model != null) {
                guests = model.getGuests();
                paxList = model.getPaxList();
                summaryData = model.getSummaryData();
                childAges = model.getChildAges();
                dateRange = model.getDateRange();
            } else {
                guests = null;
                paxList = null;
                summaryData = null;
                childAges = null;
                dateRange = null;
            }
        } else {
            paxList = null;
            summaryData = null;
            childAges = null;
            dateRange = null;
        }
        if ((dirty & 0x3L) != 0L) {
            this.roomSummaryBinding.setViewModel(summaryData);
            this.primaryPrice.setPrices(guests);
            TextViewBindingAdapter.setText(this.dateText, dateRange);
            this.secondaryPrice.setPrices(childAges);
            PassengerListKt.bindPassengers(this.priceContainer, paxList);
        }
        // Sits outside the dirty check, so the included binding applies its own pending changes on
        // every pass.
        ViewDataBinding.executeBindingsOn(this.roomSummaryBinding);
    }

    private boolean onSummaryChanged(RaldeTecViewModel sumViewModel, int i) {
        // Any other property id returns false and schedules no rebind.
        if (i == BindingVariables.value) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private BookingSummaryBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // Slots follow mapBindings: 0 is the root, 1 the price container, 2 to 4 the two price
        // views and the date text, 5 the included binding, and 6 to 13 the id-mapped views.
        super(dataBindingComponent, view, 1, (ComposeView) objects[9], (LinearLayoutCompat) objects[11], (LinearLayoutCompat) objects[1], (AppCompatTextView) objects[7], (LinearLayoutCompat) objects[10], (View) objects[12], (AppCompatTextView) objects[8], (AppCompatTextView) objects[6], (LinearLayoutCompat) objects[13]);
        this.priceContainer.setTag(null);
        this.roomSummaryBinding = (ProductCardBinding2) objects[5];
        setContainedBinding(this.roomSummaryBinding);
        this.summaryRoot = (LinearLayoutCompat) objects[0];
        this.summaryRoot.setTag(null);
        this.primaryPrice = (PriceView) objects[2];
        this.primaryPrice.setTag(null);
        this.dateText = (AppCompatTextView) objects[3];
        this.dateText.setTag(null);
        this.secondaryPrice = (PriceView) objects[4];
        this.secondaryPrice.setTag(null);
        setRootTag(view);
        // Runs last, so the first pass sees every field assigned.
        invalidateAll();
    }
}
