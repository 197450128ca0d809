/*
 * Declares the abstract data-binding base for a layout with seven LinearLayoutCompat sections and
 * a nullable view model reference. The subclass passes the sections in, and the constructor
 * forwards the root view and local field count to ViewDataBinding.
 */
package app.bindings;

import flightdetails.MyTripsFlightDetailsViewModel;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class HotelTripSummaryBinding extends ViewDataBinding {


    public final LinearLayoutCompat areaLayout;
    public final LinearLayoutCompat facilitiesLayout;
    public final LinearLayoutCompat pricesLayout;
    public final LinearLayoutCompat headerLayout;
    public final LinearLayoutCompat policiesLayout;
    public final LinearLayoutCompat purchaseSummaryLayout;
    public final LinearLayoutCompat roomSummaryLayout;


    /**
     * Stays null until a subclass's setViewModel stores a value here; getViewModel returns this
     * field as is.
     */
    @Nullable
    protected MyTripsFlightDetailsViewModel mViewModel;

    /**
     * Parameter order differs from field declaration order, so callers must pass sections as room
     * summary, facilities, area, policies, purchase summary, prices, header.
     */
    protected HotelTripSummaryBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            LinearLayoutCompat roomSummaryLayout,
            LinearLayoutCompat facilitiesLayout,
            LinearLayoutCompat areaLayout,
            LinearLayoutCompat policiesLayout,
            LinearLayoutCompat purchaseSummaryLayout,
            LinearLayoutCompat pricesLayout,
            LinearLayoutCompat headerLayout
    ) {
        super(bindingComponent, root, localFieldCount);

        this.roomSummaryLayout = roomSummaryLayout;
        this.facilitiesLayout = facilitiesLayout;
        this.areaLayout = areaLayout;
        this.policiesLayout = policiesLayout;
        this.purchaseSummaryLayout = purchaseSummaryLayout;
        this.pricesLayout = pricesLayout;
        this.headerLayout = headerLayout;
    }



    /**
     * An implementation must store its argument in mViewModel, or getViewModel will not see it.
     */
    public abstract void setViewModel(@Nullable MyTripsFlightDetailsViewModel viewModel);

    @Nullable
    public MyTripsFlightDetailsViewModel getViewModel() {
        return mViewModel;
    }
}
