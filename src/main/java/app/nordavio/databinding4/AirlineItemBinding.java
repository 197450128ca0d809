/*
 * Abstract data-binding base for one airline row: it keeps the row's logo image view and declares
 * setters for an airline model and a sort-and-filter view model, which a concrete subclass must
 * implement.
 */
package app.nordavio.databinding4;

import androidx.annotation.Nullable;
import android.view.View;

import app.passenger.viewmodel.FlightSortAndFiltersViewModel;
import app.nordavio.flight_plp.domain.model.FlightSummaryAirlineDomainModel;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AirlineItemBinding extends androidx.databinding.ViewDataBinding {

  public final ShapeableImageView logoImage;

  protected FlightSortAndFiltersViewModel viewModel;

  protected FlightSummaryAirlineDomainModel airline;

  protected AirlineItemBinding(Object obj, View view, int i, ShapeableImageView shapeableImageView) {
    super(obj, view, i);
    this.logoImage = shapeableImageView;
  }

  public abstract void setAirline(FlightSummaryAirlineDomainModel airline);

  public abstract void setAirlineViewModel(FlightSortAndFiltersViewModel viewModel);

    /**
     * Returns the protected airline field as it is; this class never assigns it, so it stays null
     * until a subclass stores a value.
     */
    @Nullable
    public FlightSummaryAirlineDomainModel getAirline() {
        return airline;
    }
}
