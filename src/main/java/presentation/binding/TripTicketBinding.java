/*
 * Abstract base for a flight trip ticket row. It keeps final references to the header, airline
 * logo, flight number, departure and arrival times and cities, duration, price and status texts,
 * an icon, a separator and an info container, along with the bound view model and trip item. Each
 * view is assigned once in the constructor, and the view model and item are left for a subclass to
 * set.
 */
package presentation.binding;

import app.nordavio.common.domain.model.MyTripsItemDomainModel;
import app.nordavio.common.presentation.widget.AirLineLogoViewer;
import mytrips.MyTripsViewModel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TripTicketBinding extends ViewDataBinding {
  public final AppCompatTextView header;

  public final AirLineLogoViewer airlineLogo;

  public final View separator;

  public final AppCompatImageView icon;

  public final AppCompatTextView flightNumber;

  public final AppCompatTextView departureTime;

  public final AppCompatTextView arrivalTime;

  public final AppCompatTextView departureCity;

  public final AppCompatTextView arrivalCity;

  public final AppCompatTextView durationText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView statusText;

  public final LinearLayout infoContainer;

  /**
   * Both this field and tripItem start null; no setter for either is declared here.
   */
  protected MyTripsViewModel ticketViewModel;

  protected MyTripsItemDomainModel tripItem;

  /**
   * Views arrive in the same order as the fields are declared, so a subclass must pass its mapped
   * slots in exactly this sequence.
   */
  protected TripTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView header, AirLineLogoViewer airlineLogo, View separator,
      AppCompatImageView icon, AppCompatTextView flightNumber, AppCompatTextView departureTime,
      AppCompatTextView arrivalTime, AppCompatTextView departureCity, AppCompatTextView arrivalCity,
      AppCompatTextView durationText, AppCompatTextView priceText, AppCompatTextView statusText,
      LinearLayout infoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.airlineLogo = airlineLogo;
    this.separator = separator;
    this.icon = icon;
    this.flightNumber = flightNumber;
    this.departureTime = departureTime;
    this.arrivalTime = arrivalTime;
    this.departureCity = departureCity;
    this.arrivalCity = arrivalCity;
    this.durationText = durationText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.infoContainer = infoContainer;
  }
}
