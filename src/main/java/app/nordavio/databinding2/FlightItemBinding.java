/*
 * Binds a flight result row to a FlightGroupItemViewModel and an isDirect flag. Each setter stores
 * its value, sets a dirty bit and requests a rebind. The view model is also observed at local
 * field 0, so its whole-object change notifications set bit 1 through onFieldChange.
 * executeBindings takes and clears the bits, then updates the texts, logo and timeline when bit 1
 * or 4 is set, and the divider visibility when bit 2 or 4 is set.
 */
package app.nordavio.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.nordavio.android.BR;
import app.flight.viewmodel.FlightGroupItemViewModel;
import app.nordavio.common.domain.model.FlightGroupDomainModel;
import app.nordavio.common.presentation.widget.AirLineLogoViewer;
import app.nordavio.common.presentation.widget.TravelTimeLineView;

import java.util.List;

public class FlightItemBinding extends FlightItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout root;
    private final AppCompatTextView originText;
    private final View divider;
    private final AppCompatTextView destinationText;
    private final AppCompatTextView durationText;
    // bit 1: view model changed, bit 2: isDirect changed, bit 4: rebind everything
    private long dirtyFlags = -1L;

    public FlightItemBinding(DataBindingComponent component, View view) {
        // Eight slots are mapped by position; the constructor lists which view sits in each slot.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModel(FlightGroupItemViewModel flightGroupItemViewModel, int i) {
        // Only a whole-object change (BR._all) sets bit 1; any other field id returns false.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModel((FlightGroupItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean bResult = true;
        // Handles both variables by id; any other id returns false.
        if (BR.isDirect == i) {
            setIsDirect((Boolean) obj);
        } else if (BR.viewModel == i) {
            setFlightModel((FlightGroupItemViewModel) obj);
        } else {
            bResult = false;
        }
        return bResult;
    }

    /**
     * isDirect is not registered for observation, so only this setter marks it changed.
     */
    public void setIsDirect(Boolean bVar) {
        this.isDirect = bVar;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.isDirect);
        super.requestRebind();
    }

    public void setFlightModel(FlightGroupItemViewModel flightGroupItemViewModel) {
        // Registers the new model at local field 0 before storing it, so its notifications reach
        // onChangeViewModel.
        updateRegistration(0, flightGroupItemViewModel);
        this.viewModel = flightGroupItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Taken and cleared under the lock, so a setter that runs during this pass leaves its
            // bit set for another pass.
            this.dirtyFlags = 0L;
        }
        Boolean z = this.isDirect;
        FlightGroupItemViewModel flightGroupItemViewModel = this.viewModel;
        int i = 0;
        // 6 covers bit 2 (isDirect changed) and bit 4 (full rebind).
        long flagsResult1 = flags & 6L;
        if (flagsResult1 != 0) {
            // safeUnbox maps null to false, so a missing flag is handled like a non-direct flight.
            boolean direct = ViewDataBinding.safeUnbox(z);
            if (flagsResult1 != 0) {
                flags = direct ? flags | 16 : flags | 8;
            }
            // the divider is hidden for direct flights
            if (direct) {
                // 8 is View.GONE and the default 0 is View.VISIBLE; for example, isDirect true
                // gives 8, while false or null gives 0.
                i = 8;
            }
        }
        List airlines = null;
        // 5 covers bit 1 (view model changed) and bit 4 (full rebind).
        long flagsResult2 = 5L & flags;
        String tripDuration;
        String airlineSummary;
        FlightGroupDomainModel flightModel;
        String destination;
        String origin;
        if (flagsResult2 != 0) {
            // A null view model leaves every value null, so the texts are cleared and null is
            // passed to the logo and the timeline.
            if (flightGroupItemViewModel != null) {
                tripDuration = flightGroupItemViewModel.getTripDuration();
                airlineSummary = flightGroupItemViewModel.getAirlineSummary();
                flightModel = flightGroupItemViewModel.getData();
                airlines = flightGroupItemViewModel.getDistinctAirlines();
            } else {
                airlines = null;
                tripDuration = null;
                airlineSummary = null;
                flightModel = null;
            }
            // Origin and destination come from the data model returned by getData; when that model
            // is null, both stay null.
            if (flightModel != null) {
                origin = flightModel.getOrigin();
                destination = flightModel.getDestination();
            } else {
                destination = null;
                origin = null;
            }
        } else {
            origin = null;
            tripDuration = null;
            airlineSummary = null;
            flightModel = null;
            destination = null;
        }
        if (flagsResult2 != 0) {
            this.airlineLogo.setAirlinesLogo(airlines);
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one.
            TextViewBindingAdapter.setText(this.originText, airlineSummary);
            TextViewBindingAdapter.setText(this.destinationText, destination);
            TextViewBindingAdapter.setText(this.durationText, origin);
            this.timeLine.setFlightInfo(flightModel);
            TextViewBindingAdapter.setText(this.priceText, tripDuration);
        }
        if ((flags & 6L) != 0) {
            // Applied only when bit 2 or 4 is set, so a change to the view model alone leaves the
            // divider as it is.
            this.divider.setVisibility(i);
        }
    }

    private FlightItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // One observed local field. Mapped slots are 0 root, 1 logo, 2 to 5 text views, 3
        // timeline, 6 price and 7 divider.
        super(component, view, 1, (AirLineLogoViewer) bindings[1], (TravelTimeLineView) bindings[3], (AppCompatTextView) bindings[6]);
        this.airlineLogo.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.originText = (AppCompatTextView) bindings[2];
        this.originText.setTag(null);
        this.destinationText = (AppCompatTextView) bindings[4];
        this.destinationText.setTag(null);
        this.durationText = (AppCompatTextView) bindings[5];
        this.durationText.setTag(null);
        this.divider = (View) bindings[7];
        this.divider.setTag(null);
        this.timeLine.setTag(null);
        this.priceText.setTag(null);
        setRootTag(view);
        // Sets bit 4, so the first pass fills every view and sets the divider visibility.
        invalidateAll();
    }
}
