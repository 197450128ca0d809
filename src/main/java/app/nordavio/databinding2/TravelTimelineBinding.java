/*
 * Abstract holder for the travel timeline layout: it exposes the layout's text views, two linear
 * layouts and a TravelTimelineSummary as public final fields, and keeps a FlightGroupItemViewModel
 * as its bound presenter. The inflate overloads inflate LayoutIds.travelTimeline and return the
 * concrete subclass. That subclass's constructor passes in the views, and its setPresenter stores
 * into mPresenter for getPresenter to read.
 */
package app.nordavio.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.flight.viewmodel.FlightGroupItemViewModel;
import ids.LayoutIds;
import app.nordavio.common.presentation.ui.view.proposal_info.TravelTimelineSummary;

/**
 * Unlike the constructor parameters, the fields carry no nullness annotations, though each is set
 * from an argument marked non-null.
 */
public abstract class TravelTimelineBinding extends ViewDataBinding {
    public final AppCompatTextView arrivalText;
    public final AppCompatTextView airlineText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView departureText;
    public final LinearLayout detailsLayout;
    public final AppCompatTextView seatsText;
    public final AppCompatTextView stopsText;
    public final LinearLayout departureLayout;
    public final TravelTimelineSummary timelineSummary;
    public final AppCompatTextView durationText;
    protected FlightGroupItemViewModel mPresenter;

    /**
     * Parameter order, not field order, defines how a subclass must pass its views; the text views
     * share one type, so a reordering would compile and silently attach the wrong view.
     */
    protected TravelTimelineBinding(Object _bindingComponent,
                                    @NonNull View _root, int _localFieldCount,
                                    @NonNull AppCompatTextView arrivalText,
                                    @NonNull AppCompatTextView airlineText,
                                    @NonNull LinearLayout detailsLayout,
                                    @NonNull AppCompatTextView priceText,
                                    @NonNull AppCompatTextView departureText,
                                    @NonNull AppCompatTextView seatsText,
                                    @NonNull LinearLayout departureLayout,
                                    @NonNull AppCompatTextView stopsText,
                                    @NonNull AppCompatTextView durationText,
                                    @NonNull TravelTimelineSummary timelineSummary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrivalText = arrivalText;
        this.airlineText = airlineText;
        this.detailsLayout = detailsLayout;
        this.priceText = priceText;
        this.departureText = departureText;
        this.seatsText = seatsText;
        this.departureLayout = departureLayout;
        this.stopsText = stopsText;
        this.durationText = durationText;
        this.timelineSummary = timelineSummary;
    }

    public abstract void setPresenter(@Nullable FlightGroupItemViewModel presenter);

    @NonNull
    public static TravelTimelineBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static TravelTimelineBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates LayoutIds.travelTimeline; the cast narrows the library's concrete subclass to
        // this type.
        return (TravelTimelineBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.travelTimeline, root, attachToRoot, component);
    }

    @Nullable
    public FlightGroupItemViewModel getPresenter() {
        // Null until setPresenter stores a value.
        return mPresenter;
    }
}
