/*
 * Holds the airline logo, timeline and price views of a flight list item, plus the isDirect flag
 * and the FlightGroupItemViewModel that subclass setters store.
 */
package app.nordavio.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.flight.viewmodel.FlightGroupItemViewModel;
import app.nordavio.common.presentation.widget.AirLineLogoViewer;
import app.nordavio.common.presentation.widget.TravelTimeLineView;

public abstract class FlightItemBaseBinding extends ViewDataBinding {

    public final AirLineLogoViewer airlineLogo;
    /**
     * Boxed and may be null; FlightItemBinding unboxes it with safeUnbox, which turns null into
     * false.
     */
    protected Boolean isDirect;

    public final AppCompatTextView priceText;
    protected FlightGroupItemViewModel viewModel;
    public final TravelTimeLineView timeLine;

    protected FlightItemBaseBinding(Object obj, View view, int i, AirLineLogoViewer airLineLogoViewer, TravelTimeLineView travelTimeLineView, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.airlineLogo = airLineLogoViewer;
        this.timeLine = travelTimeLineView;
        this.priceText = appCompatTextView;
    }
}
