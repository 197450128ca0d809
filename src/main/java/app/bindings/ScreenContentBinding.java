/*
 * Abstract base for a screen binding that exposes the layout's views as public final fields. It
 * also exposes a nested HotelTripSummaryBinding for the toolbar and keeps a protected
 * flight-details view model for subclasses. The constructor only forwards the observed-field count
 * to ViewDataBinding and stores each argument in its matching field.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import flightdetails.MyTripsFlightDetailsViewModel;

public abstract class ScreenContentBinding extends ViewDataBinding {

    public final AppCompatImageView icon;
    public final FrameLayout frame;
    public final LinearLayoutCompat buttonBar;
    public final AppCompatTextView badge;
    public final ConstraintLayout header;
    public final ComposeView composeHost;
    public final RecyclerView returnList;
    public final RecyclerView list;
    public final AppCompatTextView title;
    public final ConstraintLayout content;
    public final LinearLayoutCompat footerBar;
    public final View divider;
    public final ConstraintLayout footer;
    public final ConstraintLayout actions;
    public final NestedScrollView scroll;
    public final AppCompatTextView subtitle;
    public final ConstraintLayout emptyState;
    /**
     * A nested binding object rather than a View; its own views are reached through its fields.
     */
    public final HotelTripSummaryBinding toolbar;
    public final RelativeLayout overlay;
    public final AppCompatTextView caption;

    /**
     * Protected with no setter here, so only subclasses or code in this package assign it.
     */
    protected MyTripsFlightDetailsViewModel viewModel;

    /**
     * Parameter order differs from the order of the field declarations, so callers must pass the
     * views in this parameter order, not in field order.
     */
    protected ScreenContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView list,
            AppCompatTextView title,
            ConstraintLayout header,
            ConstraintLayout footer,
            AppCompatImageView icon,
            AppCompatTextView subtitle,
            ConstraintLayout actions,
            ConstraintLayout content,
            LinearLayoutCompat buttonBar,
            View divider,
            RecyclerView returnList,
            ComposeView composeHost,
            HotelTripSummaryBinding toolbar,
            NestedScrollView scrollView,
            FrameLayout frame,
            ConstraintLayout emptyState,
            AppCompatTextView caption,
            AppCompatTextView badge,
            RelativeLayout overlay,
            LinearLayoutCompat footerBar) {
        // _localFieldCount tells the base class how many observable slots to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.title = title;
        this.header = header;
        this.footer = footer;
        this.icon = icon;
        this.subtitle = subtitle;
        this.actions = actions;
        this.content = content;
        this.buttonBar = buttonBar;
        this.divider = divider;
        this.returnList = returnList;
        this.composeHost = composeHost;
        this.toolbar = toolbar;
        // The parameter scrollView is stored in the field named scroll.
        this.scroll = scrollView;
        this.frame = frame;
        this.emptyState = emptyState;
        this.caption = caption;
        this.badge = badge;
        this.overlay = overlay;
        this.footerBar = footerBar;
    }
}
