/*
 * Holds the views and included child bindings of the hotel voucher layout as public final fields,
 * set once by the constructor, so each part can be reached directly. Several fields are themselves
 * bindings, for example detailsView is a PoliciesViewBinding and recyclerList a
 * HotelRoomSummaryBinding, so their values are set through those objects. mViewModel has no setter
 * or getter here.
 */
package app.bindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.AreaViewBinding;
import app.binding.ComposeDetailBinding;
import app.binding.FacilitiesViewBinding;
import app.binding.PoliciesViewBinding;
import app.binding.ProductCardBinding2;
import solteno.SolteNoViewModel;

/**
 * Base for the hotel voucher layout binding. Each view and included binding is stored once in a
 * public final field, and mViewModel is left for a subclass to fill.
 */
public abstract class FlightSummaryBinding extends ViewDataBinding {

    // variables
    protected SolteNoViewModel mViewModel;
    /**
     * Fields whose type is a binding stand for included layouts. The rest are plain views from the
     * voucher layout.
     */
    public final AreaViewBinding includedSummary;
    public final AppCompatImageView iconImage;
    public final ScrollView scrollContainer;
    public final RelativeLayout topLayout;
    public final FacilitiesViewBinding tripSummaryView;
    public final ConstraintLayout headerLayout;
    public final ProductCardBinding2 footerView;
    public final LinearLayoutCompat pricesLayout;
    public final AppCompatTextView subtitleText;
    public final PoliciesViewBinding detailsView;
    public final ComposeDetailBinding statusView;
    public final HotelRoomSummaryBinding recyclerList;
    public final AppCompatTextView priceText;

    /**
     * Arguments arrive in the same order as the fields. _localFieldCount goes to ViewDataBinding
     * as the number of observed fields.
     */
    protected FlightSummaryBinding(final java.lang.Object _bindingComponent, final View _root, final int _localFieldCount
        , final AreaViewBinding includedSummary
        , final AppCompatImageView iconImage
        , final ScrollView scrollContainer
        , final RelativeLayout topLayout
        , final FacilitiesViewBinding tripSummaryView
        , final ConstraintLayout headerLayout
        , final ProductCardBinding2 footerView
        , final LinearLayoutCompat pricesLayout
        , final AppCompatTextView subtitleText
        , final PoliciesViewBinding detailsView
        , final ComposeDetailBinding statusView
        , final HotelRoomSummaryBinding recyclerList
        , final AppCompatTextView priceText
    ) {
        // The superclass is set up first, then each argument is copied into its matching field
        // with no checks, so a null argument becomes a null field.
        super(_bindingComponent, _root, _localFieldCount);
        this.includedSummary = includedSummary;
        this.iconImage = iconImage;
        this.scrollContainer = scrollContainer;
        this.topLayout = topLayout;
        this.tripSummaryView = tripSummaryView;
        this.headerLayout = headerLayout;
        this.footerView = footerView;
        this.pricesLayout = pricesLayout;
        this.subtitleText = subtitleText;
        this.detailsView = detailsView;
        this.statusView = statusView;
        this.recyclerList = recyclerList;
        this.priceText = priceText;
    }
}
