/*
 * Declares the checkbox, name and code views of a flight-summary airport row, together with
 * nullable airport and handler slots that a subclass's setters fill. The getters return the stored
 * values, null until the matching setter has run.
 */
package app.nordavio.databinding4;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.passenger.viewmodel.FlightSortAndFiltersViewModel;

public abstract class FlightSummaryAirportBinding extends ViewDataBinding {
    public final com.google.android.material.checkbox.MaterialCheckBox checkBox;
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    public final androidx.appcompat.widget.AppCompatTextView codeText;
    /**
     * Protected so the subclass setters write it directly; the subclass's checkbox callback and
     * bind pass read it from this field.
     */
    protected app.nordavio.flight_plp.domain.model.FlightSummaryAirportDomainModel mAirport;
    /**
     * Holds the object given to setHandler; FlightSummaryAirportItemBinding also observes it
     * through local field 0.
     */
    protected FlightSortAndFiltersViewModel mHandler;
    protected FlightSummaryAirportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.checkbox.MaterialCheckBox checkBox, androidx.appcompat.widget.AppCompatTextView nameText
        , androidx.appcompat.widget.AppCompatTextView codeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.codeText = codeText;
    }
    public abstract void setAirport(app.nordavio.flight_plp.domain.model.FlightSummaryAirportDomainModel Airport);
    public abstract void setHandler(FlightSortAndFiltersViewModel handler);

    @Nullable
    public app.nordavio.flight_plp.domain.model.FlightSummaryAirportDomainModel getAirport() {
        return mAirport;
    }

    @Nullable
    public FlightSortAndFiltersViewModel getHandler() {
        // Returns the stored handler unchanged, null until setHandler has run.
        return mHandler;
    }
}
