/*
 * Binds one airport search result view: each setter stores its value, sets a bit in dirtyFlags and
 * requests a rebind, and executeBindings later takes those bits and refreshes only the views whose
 * masks they match. The name text shows the handler's formatted version of the airport's display
 * name, the code text shows the IATA code, and the divider is visible only while the item is not
 * selected. A click on the root reaches onClick through the listener built in the constructor,
 * which forwards the current airport and position to the handler. The handler is also observed as
 * local field 0, so its whole-object change events mark it dirty.
 */
package app.nordavio.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.BindingClickListener;
import app.common.observable.DebouncedClickListener;
import app.nordavio.android.BR;
import analytics.flight.IdRes;
import flightsearch.FlightSearchViewModel;
import app.common.visibility.ViewBindingsKt;

public class AirportSearchItemBinding extends AirportSearchBinding implements BindingClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the logo is looked up by id and lands at index 4 of the bindings array; the other
        // views are found through the layout's binding tags.
        sViewsWithIds.put(IdRes.logo, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    private final DebouncedClickListener mboundView0androidViewViewOnClickListener;
    private final android.view.View divider;
    // 0x1: handler, 0x2: position, 0x4: selected, 0x8: airport, 0x10: listener setup
    private long dirtyFlags = -1L;

    public AirportSearchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps five views from the inflated tree: index 0 the root, 1 the divider, 2 the code
        // text, 3 the name text and 4 the logo, as the casts in the private constructor show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AirportSearchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setHandler registers
        // at index 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing the tags removes the markers the layout used to locate these views, so they
        // hold no binding tag afterwards.
        this.nameText.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.divider = (android.view.View) bindings[1];
        this.divider.setTag(null);
        this.codeText.setTag(null);
        setRootTag(root);
        // listeners
        this.mboundView0androidViewViewOnClickListener = new BindingClickListener(this, 1);
        // Seeds the listener-setup bit so the first executeBindings attaches the click listener
        // and also fills both texts and the divider.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone forces a full rebind because every mask in
                // executeBindings (0x14, 0x19, 0x18 and 0x10) contains it.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; the value is 0 only after a
            // bind has consumed the flags and no setter has run since.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // BR.viewModel is routed to setHandler, so the layout variable name differs from the Java
        // setter; an unknown id returns false, and an object of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setHandler((FlightSearchViewModel) variable);
        }
        else if (BR.airport == variableId) {
            setAirport((app.nordavio.common.domain.model.AirportDomainModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAirport(app.nordavio.common.domain.model.AirportDomainModel Airport) {
        this.mAirport = Airport;
        synchronized(this) {
            // Airport changes refresh both texts: 0x8 falls inside masks 0x19 and 0x18.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.airport);
        super.requestRebind();
    }
    @Override
    public void setSelected(java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // Only the divider depends on selection: 0x4 matches mask 0x14 but neither 0x19 nor
            // 0x18, so setting just this flag leaves both texts untouched.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }
    @Override
    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Position feeds no view; 0x2 matches none of the masks in executeBindings, and the
            // value is only read when onClick runs.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setHandler(FlightSearchViewModel Handler) {
        // Replaces whatever object slot 0 observed before, so later change events from this
        // handler arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Handler);
        this.mHandler = Handler;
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
                return onChangeHandler((FlightSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHandler(FlightSearchViewModel Handler, int fieldId) {
        // Only a whole-object change (BR._all) marks the handler dirty and returns true;
        // notifications about single properties return false and cause no rebind.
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
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        java.lang.Integer position = mPosition;
        // Handler != null
        boolean HandlerJavaLangObjectNull = false;
        // Handler
        FlightSearchViewModel Handler = mHandler;
        // Airport
        app.nordavio.common.domain.model.AirportDomainModel Airport = mAirport;



        // The fields were copied into locals first so one click works on a single snapshot; with
        // no handler the click is dropped, while a null airport or position is passed to the
        // handler unchanged.
        HandlerJavaLangObjectNull = (Handler) != (null);
        if (HandlerJavaLangObjectNull) {




            Handler.selectSearchedItem(Airport, position);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean selected = mSelected;
        FlightSearchViewModel Handler = mHandler;
        boolean dividerSelectdViewModelAirportJavaLangBooleanFalse = false;
        app.nordavio.common.domain.model.AirportDomainModel Airport = mAirport;
        java.lang.CharSequence airportIataCode = null;
        java.lang.String airportDisplayName = null;
        java.lang.CharSequence handlerFormatHighlightedTextAirportDisplayName = null;

        // Example: setSelected(null) sets 0x4, 0x4 & 0x14 is nonzero, safeUnbox turns the null
        // into false, and the negation makes the divider visible.
        if ((dirtyFlags & 0x14L) != 0) {



                // read !(selected)
                dividerSelectdViewModelAirportJavaLangBooleanFalse = !ViewDataBinding.safeUnbox(selected);
        }
        // Recomputed when the handler (0x1), the airport (0x8) or the initial bind (0x10) is
        // dirty; with a null airport both strings stay null, and with a null handler the formatted
        // name stays null.
        if ((dirtyFlags & 0x19L) != 0) {




                if (Airport != null) {
                    // read Airport.iataCode
                    airportIataCode = Airport.getIataCode();
                    // read Airport.displayName
                    airportDisplayName = Airport.getDisplayName();
                }


                if (Handler != null) {
                    // read Handler.formatHighlightedText(Airport.displayName)
                    handlerFormatHighlightedTextAirportDisplayName = Handler.formatHighlightedText(airportDisplayName);
                }
        }
        // 0x18: codeText shows the IATA code, which depends only on the airport.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.codeText, airportIataCode);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a pass that carries the listener-setup bit; ordinary setter calls
            // never reattach it.
            ViewBindingsKt.setClickListener(this.root, this.mboundView0androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            ViewBindingsKt.setVisible(this.divider, dividerSelectdViewModelAirportJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Uses the handler-formatted text rather than the raw display name, so the name text
            // is cleared while no handler is set even if an airport is present.
            TextViewBindingAdapter.setText(this.nameText, handlerFormatHighlightedTextAirportDisplayName);
        }
    }
}
