/*
 * Binds one airport row in the sort-and-filter list: the setters store the airport and handler,
 * set a dirty bit and request a rebind, and executeBindings refreshes the checkbox, the name text
 * and the code text. The checked state and the name come from the airport alone, while the code
 * text is the handler's label for that airport and so depends on both. Toggling the checkbox calls
 * onCheckedChanged, which passes the airport and the new checked state to the handler. The handler
 * is also observed at local field 0.
 */
package app.nordavio.databinding4;

import android.view.View;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.BindingListeners;
import app.nordavio.android.BR;
import app.passenger.viewmodel.FlightSortAndFiltersViewModel;

public class FlightSummaryAirportItemBinding extends FlightSummaryAirportBinding implements BindingListeners.CheckedChangeListener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null, so every view is located through the layout's binding tags.
        sViewsWithIds = null;
    }
    private final android.widget.RelativeLayout root;
    private final android.widget.CompoundButton.OnCheckedChangeListener mboundView1CheckedChangeListener;
    // 0x1: handler, 0x2: airport, 0x4: listener setup
    private long dirtyFlags = -1L;

    public FlightSummaryAirportItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: index 0 the root, 1 the checkbox, 2 the code text and 3 the name
        // text, as the casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FlightSummaryAirportItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.checkBox.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.nameText.setTag(null);
        this.codeText.setTag(null);
        setRootTag(root);
        // listeners
        this.mboundView1CheckedChangeListener = new BindingListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to all three masks in executeBindings (0x7, 0x6 and 0x4), so the
                // first pass binds every view and attaches the listener.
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
        // BR.flightAirport routes to setAirport and BR.viewModel to setHandler; any other id
        // returns false.
        if (BR.flightAirport == variableId) {
            setAirport((app.nordavio.flight_plp.domain.model.FlightSummaryAirportDomainModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setHandler((FlightSortAndFiltersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAirport(app.nordavio.flight_plp.domain.model.FlightSummaryAirportDomainModel Airport) {
        this.mAirport = Airport;
        synchronized(this) {
            // 0x2 matches masks 0x6 and 0x7, so the checkbox, the name and the code label are all
            // refreshed.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.flightAirport);
        super.requestRebind();
    }
    @Override
    public void setHandler(FlightSortAndFiltersViewModel Handler) {
        // Replaces whatever object slot 0 observed before, so this handler's change events reach
        // onFieldChange.
        updateRegistration(0, Handler);
        this.mHandler = Handler;
        synchronized(this) {
            // 0x1 matches only mask 0x7, so a new handler recomputes just the code label and
            // leaves the checkbox and name as they were.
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
        // Airport
        app.nordavio.flight_plp.domain.model.FlightSummaryAirportDomainModel Airport = mAirport;
        // Handler != null
        boolean HandlerJavaLangObjectNull = false;
        // Handler
        FlightSortAndFiltersViewModel Handler = mHandler;



        // Fields were copied into locals so one toggle uses a single snapshot; with no handler the
        // event is dropped, and a null airport is passed through with the new checked state.
        HandlerJavaLangObjectNull = (Handler) != (null);
        if (HandlerJavaLangObjectNull) {


            Handler.setAirportSelected(Airport, callbackArg_1);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String airportName = null;
        boolean airportSelected = false;
        app.nordavio.flight_plp.domain.model.FlightSummaryAirportDomainModel airport = mAirport;
        java.lang.String airportLabel = null;
        FlightSortAndFiltersViewModel Handler = mHandler;

        // Example: setHandler alone sets 0x1; 0x1 & 0x7 is nonzero so this block runs, but 0x1 &
        // 0x6 is zero, so only the code text is written further down.
        if ((dirtyFlags & 0x7L) != 0) {








                if (airport != null) {
                    // read Airport.name
                    airportName = airport.getName();
                    // read Airport.isSelected()
                    airportSelected = airport.isSelected();
                }


                // Without a handler the label stays null and the code text is cleared, even when
                // an airport is set.
                if (Handler != null) {
                    // read Handler.getAirportLabel(Airport)
                    airportLabel = Handler.getAirportLabel(airport);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // On the first pass this runs before the listener is attached below, so the initial
            // checked state is not reported to the handler.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, airportSelected);
            TextViewBindingAdapter.setText(this.nameText, airportName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The null third argument means only the checked-change listener is attached, with no
            // inverse-binding listener.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, mboundView1CheckedChangeListener, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.codeText, airportLabel);
        }
    }
}
