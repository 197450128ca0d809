/*
 * Declares the binding surface for the flight card layout: public final references to its fourteen
 * views, a protected slot for a FlightGroupItemViewModel that a subclass fills, and static
 * factories that inflate the layout into a subclass instance. Callers inflate through one of the
 * two inflate methods, then hand a model to setFlightGroup. The subclass copies the model's values
 * onto the views when bindings execute. getFlightGroup reads back whatever was last set.
 */
package app.nordavio.databinding2;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.presentation.widget.PlpAirLineLogoViewer;
import app.nordavio.common.presentation.widget.TravelTimeLineView;

import com.google.android.material.card.MaterialCardView;

import res.LayoutIds;
import app.flight.viewmodel.FlightGroupItemViewModel;

public abstract class FlightCardBinding extends ViewDataBinding {
  /**
   * Last model handed to setFlightGroup; stays null until that setter runs.
   */
  protected FlightGroupItemViewModel flightGroup;

  public final PlpAirLineLogoViewer airlineLogo;

  public final AppCompatTextView arrivalTimeView;

  public final AppCompatTextView departureTimeView;

  public final View flightDivider;

  public final AppCompatTextView priceView;

  public final TravelTimeLineView travelTimeLine;

  public final RelativeLayout stopsContainer;

  public final AppCompatTextView titleView;

  public final AppCompatTextView departureDateView;

  public final AppCompatTextView stopsLabelView;

  public final LinearLayout leftColumn;

  public final LinearLayout rightColumn;

  public final RelativeLayout detailsContainer;

  public final MaterialCardView card;

  /**
   * Stores the views in the order the caller passes them. The three leading arguments go straight
   * to ViewDataBinding, where _localFieldCount is the number of observable slots the subclass may
   * register.
   */
  protected FlightCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlpAirLineLogoViewer airlineLogo, AppCompatTextView arrivalTimeView,
      AppCompatTextView departureTimeView, View flightDivider, AppCompatTextView priceView,
      TravelTimeLineView travelTimeLine, RelativeLayout stopsContainer,
      AppCompatTextView titleView, AppCompatTextView departureDateView,
      AppCompatTextView stopsLabelView, LinearLayout leftColumn, LinearLayout rightColumn,
      RelativeLayout detailsContainer, MaterialCardView card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineLogo = airlineLogo;
    this.arrivalTimeView = arrivalTimeView;
    this.departureTimeView = departureTimeView;
    this.flightDivider = flightDivider;
    this.priceView = priceView;
    this.travelTimeLine = travelTimeLine;
    this.stopsContainer = stopsContainer;
    this.titleView = titleView;
    this.departureDateView = departureDateView;
    this.stopsLabelView = stopsLabelView;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.detailsContainer = detailsContainer;
    this.card = card;
  }

  public abstract void setFlightGroup(FlightGroupItemViewModel flightGroup);

  public static FlightCardBinding inflate(LayoutInflater inflater) {
    // The returned default component is discarded; the two-argument overload then runs with a null
    // component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static FlightCardBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates LayoutIds.flightCard with no parent and attachToParent false, so the caller must
    // place the returned root in a hierarchy itself.
    return ViewDataBinding.<FlightCardBinding>inflateInternal(inflater, LayoutIds.flightCard, null, false, component);
  }

    /**
     * Returns null when no model has been set yet.
     */
    @Nullable
    public FlightGroupItemViewModel getFlightGroup() {
        return flightGroup;
    }
}
