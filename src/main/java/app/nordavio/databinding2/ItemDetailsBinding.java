/*
 * Abstract base binding for the item details layout. It holds fourteen public view references
 * (eleven text views, one image view and two plain divider views) and the bindable
 * FlightDetailBindingModel that a subclass stores in setViewModel and reads when binding. The
 * inflate methods inflate LayoutIds.itemDetails and cast the result to this type.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ids.LayoutIds;
import app.flight.viewmodel.FlightDetailBindingModel;

public abstract class ItemDetailsBinding extends ViewDataBinding {

    @NonNull
    public final View bottomDividerView;
    @NonNull
    public final AppCompatTextView departureAirportView;
    @NonNull
    public final AppCompatTextView arrivalTimeView;
    @NonNull
    public final AppCompatTextView arrivalAirportView;
    @NonNull
    public final AppCompatTextView durationView;
    @NonNull
    public final AppCompatTextView stopsView;
    @NonNull
    public final AppCompatTextView airlineView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView priceView;
    @NonNull
    public final AppCompatTextView badgeView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final View topDividerView;
    @NonNull
    public final AppCompatTextView departureTimeView;
    /**
     * Set only through a subclass's setViewModel. getViewModel returns it as is, and it is null
     * until set.
     */
    @Bindable
    protected FlightDetailBindingModel mViewModel;

    /**
     * The parameter order differs from the field declaration order. Subclasses pass views by
     * position, and most parameters share the type AppCompatTextView, so swapping two of them
     * still compiles but binds values to the wrong views.
     */
    protected ItemDetailsBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView titleView
        , AppCompatTextView subtitleView
        , View topDividerView
        , AppCompatTextView departureTimeView
        , View bottomDividerView
        , AppCompatTextView departureAirportView
        , AppCompatTextView arrivalTimeView
        , AppCompatTextView arrivalAirportView
        , AppCompatTextView durationView
        , AppCompatTextView stopsView
        , AppCompatTextView airlineView
        , AppCompatImageView iconView
        , AppCompatTextView priceView
        , AppCompatTextView badgeView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.topDividerView = topDividerView;
        this.departureTimeView = departureTimeView;
        this.bottomDividerView = bottomDividerView;
        this.departureAirportView = departureAirportView;
        this.arrivalTimeView = arrivalTimeView;
        this.arrivalAirportView = arrivalAirportView;
        this.durationView = durationView;
        this.stopsView = stopsView;
        this.airlineView = airlineView;
        this.iconView = iconView;
        this.priceView = priceView;
        this.badgeView = badgeView;
    }
    public abstract void setViewModel(@Nullable FlightDetailBindingModel viewModel);

    @NonNull
    public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component on to the four-argument inflate.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A ClassCastException here means the binding created for LayoutIds.itemDetails is not an
        // ItemDetailsBinding.
        return (ItemDetailsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.itemDetails, root, attachToRoot, component);
    }

    @Nullable
    public FlightDetailBindingModel getViewModel() {
        return mViewModel;
    }
}
