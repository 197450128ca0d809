/*
 * Binds one airline row in a sort-and-filter list: setAirline and setAirlineViewModel store their
 * values in fields inherited from AirlineItemBinding, set a dirty bit and request a rebind.
 * executeBindings copies the airline's name, selection state and logo URL into the name text,
 * checkbox and logo image, and attaches the checkbox listener on the first pass. When the user
 * toggles the checkbox, onCheckedChanged passes the current airline and the new checked state to
 * the view model. The view model is also observed through local field 0.
 */
package app.nordavio.databinding4;

import android.view.View;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.BindingListeners;
import app.nordavio.android.BR;
import app.passenger.viewmodel.FlightSortAndFiltersViewModel;
import app.common.visibility.ViewBindingsKt;

public class FlightSummaryAirlineItemBinding extends AirlineItemBinding implements BindingListeners.CheckedChangeListener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null, so every view is located through the layout's binding tags rather than by
        // id.
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout root;
    private final android.widget.CompoundButton.OnCheckedChangeListener mboundView1CheckedChangeListener;
    private final com.google.android.material.checkbox.MaterialCheckBox checkBox;
    private final androidx.appcompat.widget.AppCompatTextView nameText;
    // 0x1: view model, 0x2: airline, 0x4: listener setup
    private long dirtyFlags = -1L;

    public FlightSummaryAirlineItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: index 0 the root, 1 the checkbox, 2 the logo image and 3 the name
        // text, as the casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FlightSummaryAirlineItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]);
        this.logoImage.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.checkBox = (com.google.android.material.checkbox.MaterialCheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.nameText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        this.mboundView1CheckedChangeListener = new BindingListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks used by executeBindings (0x6 and 0x4), so this one bit
                // binds the data views and attaches the listener.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is routed to setAirlineViewModel; any other id returns false.
        if (BR.airline == variableId) {
            setAirline((app.nordavio.flight_plp.domain.model.FlightSummaryAirlineDomainModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setAirlineViewModel((FlightSortAndFiltersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAirline(app.nordavio.flight_plp.domain.model.FlightSummaryAirlineDomainModel Airline) {
        this.airline = Airline;
        synchronized(this) {
            // 0x2 falls inside mask 0x6, so the next pass refreshes the logo, the checkbox and the
            // name text.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.airline);
        super.requestRebind();
    }
    @Override
    public void setAirlineViewModel(FlightSortAndFiltersViewModel AirlineViewModel) {
        // Replaces whatever object slot 0 observed before, so this view model's change events
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, AirlineViewModel);
        this.viewModel = AirlineViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FlightSortAndFiltersViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FlightSortAndFiltersViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1 and returns true; single-property
        // notifications return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void onCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // Airline
        app.nordavio.flight_plp.domain.model.FlightSummaryAirlineDomainModel Airline = airline;
        // AirlineViewModel
        FlightSortAndFiltersViewModel AirlineViewModel = viewModel;
        // AirlineViewModel != null
        boolean AirlineViewModelJavaLangObjectNull = false;



        // Fields were copied into locals so one toggle uses a single snapshot; with no view model
        // the event is dropped, otherwise callbackArg_1, the new checked state, is passed along
        // with the airline, which may be null.
        AirlineViewModelJavaLangObjectNull = (AirlineViewModel) != (null);
        if (AirlineViewModelJavaLangObjectNull) {


            AirlineViewModel.setAirlineSelected(Airline, callbackArg_1);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags under the lock keeps bits set by a concurrent setter
            // for the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String airlineName = null;
        java.lang.String airlineLogoUrl = null;
        app.nordavio.flight_plp.domain.model.FlightSummaryAirlineDomainModel airline = this.airline;
        boolean airlineSelected = false;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null airline the name and URL stay null and the selection stays false, so
                // the row shows no name, loads no URL and has an unchecked box.
                if (airline != null) {
                    // read Airline.name
                    airlineName = airline.getName();
                    // read Airline.isSelected()
                    airlineSelected = airline.isSelected();
                    // read Airline.logoUrl
                    airlineLogoUrl = airline.getLogoUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The null third argument passes no callback for the image load.
            ViewBindingsKt.loadImageWithCallback(this.logoImage, airlineLogoUrl, null);
            // On the first pass this runs before the listener is attached below, so the initial
            // checked state is not reported to the view model; on later passes the listener is
            // already in place.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, airlineSelected);
            TextViewBindingAdapter.setText(this.nameText, airlineName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The null third argument means no inverse-binding listener is attached, only the
            // checked-change listener.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, mboundView1CheckedChangeListener, null);
        }
    }
}
