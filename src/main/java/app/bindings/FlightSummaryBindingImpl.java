/*
 * Keeps the views of a flight trip summary screen in step with a MyTripsFlightDetailsViewModel
 * through Android data binding. The constructor takes views from the mapped bindings array,
 * creates four click listeners and calls invalidateAll(). After that, setViewModel() and the
 * change callbacks routed through onFieldChange() only set bits in mDirtyFlags and request a
 * rebind. executeBindings() later takes and clears those bits under the object lock, re-reads only
 * the LiveData whose masks match, writes the matching views and then runs the included binding.
 * Clicks come back through onCallbackClick() and onClick(), which forward to whichever view model
 * is current at click time.
 */
package app.bindings;

import androidx.databinding.ViewDataBinding;

import app.BindingIds;
import app.R;

/**
 * Binds the flight summary layout to MyTripsFlightDetailsViewModel. Each observed view-model
 * property owns one bit of mDirtyFlags and one slot number. The same number is used for the flag,
 * for the g0 call that reads the property in executeBindings(), and for the case in O. Renumbering one of these
 * without the others sends changes to the wrong views.
 */
public class FlightSummaryBindingImpl extends ScreenContentBinding implements app.listener.ClickListener.Listener, app.listener.ClickCallback.Listener {

    /**
     * Describes one included layout: the view at index 8 hosts view_flight_trip_summary, and its
     * binding is stored at index 24, which the private constructor casts to
     * HotelTripSummaryBinding. The size 36 matches the binding count passed to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        // The three arrays are parallel: the layout name, the target index 24 and the layout
        // resource at the same position describe one include, so a new include must extend all
        // three in the same order.
        sIncludes.setIncludes(8, 
            new String[] {"view_flight_trip_summary"},
            new int[] {24},
            new int[] {R.layout.view_flight_trip_summary});
        // Maps view ids to binding indices 25 through 35. No expression in executeBindings() writes to these
        // views; they are only looked up.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flightLineImage, 25);
        sViewsWithIds.put(R.id.flightLine, 26);
        sViewsWithIds.put(R.id.departurePriceView, 27);
        sViewsWithIds.put(R.id.departureView, 28);
        sViewsWithIds.put(R.id.flightPassengers, 29);
        sViewsWithIds.put(R.id.pricingView, 30);
        sViewsWithIds.put(R.id.returnPriceView, 31);
        sViewsWithIds.put(R.id.returnView, 32);
        sViewsWithIds.put(R.id.footerLayout, 33);
        sViewsWithIds.put(R.id.submitButtonSeparator, 34);
        sViewsWithIds.put(R.id.goNextFlightView, 35);
    }
    
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout tripSummaryContainer;
    /**
     * These views are written by executeBindings() and are not exposed by the superclass; each is
     * assigned once in the private constructor from a fixed index of the bindings array.
     */
    private final androidx.appcompat.widget.AppCompatTextView titleText;
    private final app.nordavio.common.presentation.widget.priceview.PriceView departurePriceView;
    private final androidx.appcompat.widget.AppCompatTextView dateText;
    private final app.nordavio.common.presentation.widget.priceview.PriceView returnPriceView;
    private final androidx.appcompat.widget.AppCompatTextView durationText;
    private final app.nordavio.common.presentation.widget.priceview.PriceView totalPriceView;
    private final androidx.constraintlayout.widget.ConstraintLayout discountContainer;
    private final app.nordavio.common.presentation.widget.priceview.PriceView reductionPriceView;
    private final app.nordavio.common.presentation.widget.priceview.PriceView baggagePriceView;
    private final androidx.appcompat.widget.AppCompatTextView airlineText;
    private final androidx.appcompat.widget.AppCompatTextView classText;
    private final app.nordavio.common.presentation.widget.MaterialProgressBar loadingBar;
    private final app.nordavio.common.presentation.widget.DefaultAppButton submitButton;
    private final app.nordavio.common.presentation.widget.MaterialProgressBar progressBar;
    private final androidx.constraintlayout.widget.ConstraintLayout footerContainer;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback2, mCallback3 and mCallback4 carry source ids 1, 4 and 3 in that order, so a
     * field's number and its id differ; onCallbackClick() switches on the id, not on the field.
     */
    private final app.common.observable.DebouncedClickListener mCallback2;
    private final app.common.observable.DebouncedClickListener mCallback3;
    private final app.common.observable.DebouncedClickListener mCallback4;

    /**
     * mapBindings walks the inflated root once and fills a 36-entry array. The private constructor
     * then reads views by fixed index, so those indices must agree with sIncludes, sViewsWithIds
     * and the layout itself.
     */
    public FlightSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The 22 passed to super is the number of observed slots, 0 through 21, that onFieldChange()
     * switches over. Adding an observed property means raising this count and giving the new slot
     * its own flag bit and case.
     */
    private FlightSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 22
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
            , (android.view.View) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.compose.ui.platform.ComposeView) bindings[26]
            , (app.bindings.HotelTripSummaryBinding) bindings[24]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.FrameLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            );
        // The layout tags only served to locate views during mapBindings, so they are cleared once
        // each view is held in a field.
        this.title.setTag(null);
        this.header.setTag(null);
        this.content.setTag(null);
        this.tripSummaryContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.tripSummaryContainer.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.titleText.setTag(null);
        this.departurePriceView = (app.nordavio.common.presentation.widget.priceview.PriceView) bindings[11];
        this.departurePriceView.setTag(null);
        this.dateText = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.dateText.setTag(null);
        this.returnPriceView = (app.nordavio.common.presentation.widget.priceview.PriceView) bindings[14];
        this.returnPriceView.setTag(null);
        this.durationText = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.durationText.setTag(null);
        this.totalPriceView = (app.nordavio.common.presentation.widget.priceview.PriceView) bindings[17];
        this.totalPriceView.setTag(null);
        this.discountContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[18];
        this.discountContainer.setTag(null);
        this.reductionPriceView = (app.nordavio.common.presentation.widget.priceview.PriceView) bindings[19];
        this.reductionPriceView.setTag(null);
        this.baggagePriceView = (app.nordavio.common.presentation.widget.priceview.PriceView) bindings[20];
        this.baggagePriceView.setTag(null);
        this.airlineText = (androidx.appcompat.widget.AppCompatTextView) bindings[21];
        this.airlineText.setTag(null);
        this.classText = (androidx.appcompat.widget.AppCompatTextView) bindings[22];
        this.classText.setTag(null);
        this.loadingBar = (app.nordavio.common.presentation.widget.MaterialProgressBar) bindings[23];
        this.loadingBar.setTag(null);
        this.submitButton = (app.nordavio.common.presentation.widget.DefaultAppButton) bindings[5];
        this.submitButton.setTag(null);
        this.progressBar = (app.nordavio.common.presentation.widget.MaterialProgressBar) bindings[6];
        this.progressBar.setTag(null);
        this.footerContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.footerContainer.setTag(null);
        this.subtitle.setTag(null);
        this.overlay.setTag(null);
        // The included binding is not a view, so instead of having a tag cleared it is registered
        // as a contained binding of this one, and its rebind requests then go through this
        // binding.
        setContainedBinding(this.toolbar);
        this.scroll.setTag(null);
        this.icon.setTag(null);
        this.footerBar.setTag(null);
        // Tags the root view with this binding, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new app.listener.ClickListener(this, 2);
        mCallback2 = new app.listener.ClickCallback(this, 1);
        mCallback3 = new app.listener.ClickCallback(this, 4);
        mCallback4 = new app.listener.ClickCallback(this, 3);
        // Runs last, so every view field and listener exists before the first pass; it also
        // replaces the all-ones initial value of mDirtyFlags with the full-rebind bit alone.
        invalidateAll();
    }

    /**
     * Requests a full rebind. The assignment replaces any pending bits with bit 22 alone. That is
     * enough because every mask tested in executeBindings() includes 0x400000. The included summary binding is
     * marked for a full rebind as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        toolbar.invalidateAll();
        // Schedules executeBindings() rather than running it now, so several invalidations before
        // the next frame fold into a single pass.
        requestRebind();
    }

    /**
     * Reports pending work when this binding's flags are non-zero or when the included binding has
     * work of its own; the lock covers only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BindingIds.viewModel is accepted. Any other id leaves all state unchanged and returns
     * false, so the caller can tell that the variable does not belong to this layout. A value of
     * the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((flightdetails.MyTripsFlightDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Slot 19 here matches flag 19 (0x80000) and case 19 in O. Setting that flag makes every block
     * in executeBindings() re-read its property from the new view model, because each property mask contains
     * 0x80000. With a null view model, every text value is passed to its view as null.
     */
    public void setViewModel(flightdetails.MyTripsFlightDetailsViewModel ViewModel) {
        // Moves the slot-19 listener from the old view model to the new one, so notifications from
        // a replaced view model no longer set bit 19.
        updateRegistration(19, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        // Observers of this binding learn that the variable changed, and super.requestRebind()
        // then schedules the pass that acts on bit 19.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * The same owner is forwarded to the included binding, so LiveData observed there follows the
     * same lifecycle as the LiveData registered here.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed slot reports a change. localFieldId is the slot number given at
     * registration, and each case casts to the type registered in that slot: the included binding
     * in slot 13, the view model in slot 19 and LiveData in every other slot. An id outside 0 to
     * 21 returns false, and the result decides whether a rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProperty0((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeProperty1((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeProperty2((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeProperty3((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeProperty4((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeProperty5((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeProperty6((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeProperty7((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeProperty8((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9 :
                return onChangeProperty9((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onChangeProperty10((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11 :
                return onChangeProperty11((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12 :
                return onChangeProperty12((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 13 :
                return onChangeProperty13((app.bindings.HotelTripSummaryBinding) object, fieldId);
            case 14 :
                return onChangeProperty14((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 15 :
                return onChangeProperty15((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 16 :
                return onChangeProperty16((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 17 :
                return onChangeProperty17((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 18 :
                return onChangeProperty18((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 19 :
                return onChangeProperty19((flightdetails.MyTripsFlightDetailsViewModel) object, fieldId);
            case 20 :
                return onChangeProperty20((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 21 :
                return onChangeProperty21((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BindingIds.all) marks bit 0. For example, a new keyword value
     * sets 0x1, and the next executeBindings() matches 0x480001, re-reads keyword and updates the
     * currency of all five price views while skipping every other block.
     */
    private boolean onChangeProperty0(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) drives the returnDate block, whose string goes to durationText; any other field
     * id returns false and leaves the flags as they were.
     */
    private boolean onChangeProperty1(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) drives the basePrice block, whose unboxed double becomes the price of
     * reductionPriceView.
     */
    private boolean onChangeProperty2(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) drives the departureDate block, whose string is set on dateText.
     */
    private boolean onChangeProperty3(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) drives the infantCount block, whose unboxed double becomes the price of
     * baggagePriceView.
     */
    private boolean onChangeProperty4(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) drives the headerTitle block, whose string is set on title.
     */
    private boolean onChangeProperty5(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) drives the childCount block, whose unboxed double becomes the price of
     * returnPriceView.
     */
    private boolean onChangeProperty6(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) drives the passengerList block, whose list is handed to bindPassengers together
     * with footerBar.
     */
    private boolean onChangeProperty7(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) drives the hasMeals block, whose boolean is passed to setVisible for header.
     */
    private boolean onChangeProperty8(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200) drives the hasPrice block, whose boolean is passed to setVisible for
     * discountContainer.
     */
    private boolean onChangeProperty9(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400) drives the adultCount block, whose unboxed double becomes the price of
     * departurePriceView.
     */
    private boolean onChangeProperty10(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800) drives the passengerClasses block, whose string is set on subtitle.
     */
    private boolean onChangeProperty11(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 (0x1000) drives the totalPrice block, whose unboxed double becomes the price of
     * totalPriceView.
     */
    private boolean onChangeProperty12(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 marks the included binding, but it is left out of the read mask 0x7fdfff in executeBindings(). A
     * change on this bit alone therefore never re-reads a view-model property.
     */
    private boolean onChangeProperty13(app.bindings.HotelTripSummaryBinding TripSummary, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 (0x4000) drives the hasBaggage block, whose boolean is passed to setVisible for
     * overlay.
     */
    private boolean onChangeProperty14(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 (0x8000) drives the downloadLoading block, which turns its boolean into the
     * visibility of progressBar.
     */
    private boolean onChangeProperty15(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 (0x10000) drives the canModify block, whose boolean enables or disables submitButton.
     */
    private boolean onChangeProperty16(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 (0x20000) drives the canCancel block, whose boolean is passed to setVisible for icon.
     */
    private boolean onChangeProperty17(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 (0x40000) drives the flightGroupText block, whose string becomes the text of
     * submitButton.
     */
    private boolean onChangeProperty18(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19 is in every read mask, so when the view model itself reports a BindingIds.all change,
     * every property block re-reads its LiveData and the 0x480000 write hands the view model to
     * the included binding again.
     */
    private boolean onChangeProperty19(flightdetails.MyTripsFlightDetailsViewModel ViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20 (0x100000) drives the actionLoading block, which feeds both loadingBar and scroll.
     */
    private boolean onChangeProperty20(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 (0x200000) drives the passengerNames block, whose string is set on titleText.
     */
    private boolean onChangeProperty21(androidx.lifecycle.MutableLiveData property, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass: take and clear the flags, read the LiveData whose masks match, then write
     * views under the same masks. Each read mask is 0x480000 plus the property's own bit, where
     * 0x400000 means full rebind and 0x80000 means view model swap. The write tests reuse exactly
     * those masks, so a view never receives a local left at its default because its read was
     * skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read into a local once, so every block in this pass uses the same
        // instance even if the field changes meanwhile.
        flightdetails.MyTripsFlightDetailsViewModel viewModel = this.viewModel;
        // These defaults are what a view receives when its LiveData or the view model is null:
        // null for strings and the list, 0.0 for prices and false for flags.
        java.lang.String viewModelCurrencyValue = null;
        java.lang.String flightDuration = null;
        double viewModelItemsPriceDiscountValue = 0.0;
        java.lang.String viewModelDepartureFlightsSubtitleValue = null;
        double viewModelItemsPriceBaggageValue = 0.0;
        java.lang.String viewModelFlightDateFullValue = null;
        double viewModelReturnFlightPriceValue = 0.0;
        java.util.List viewModelPassengersValue = null;
        boolean viewModelCanSubmitFlightWithMealsIsVisibleValue = false;
        boolean viewModelItemsPriceDiscountIsVisibleValue = false;
        double viewModelDepartureFlightPriceValue = 0.0;
        java.lang.String viewModelPassengersClassValue = null;
        double viewModelTotalPriceValue = 0.0;
        boolean viewModelIsFreeBaggageValue = false;
        int progressBarVisibility = 0;
        boolean viewModelCanModifySelectedFlightGroupValue = false;
        boolean viewModelFooterIsVisibleValue = false;
        java.lang.String viewModelSubmitButtonTextValue = null;
        boolean viewModelIsActionLoadingValue = false;
        boolean viewModelIsNotActionLoading = false;
        java.lang.String titleTextValue = null;

        // Bit 13 is the only bit from 0 to 22 missing from 0x7fdfff. A pass triggered only by the
        // included binding (0x2000) skips all reads, matches no write test below, and only runs
        // executeBindingsOn at the end.
        if ((dirtyFlags & 0x7fdfffL) != 0) {


            // Example of a view model swap: setViewModel() sets 0x80000, and 0x80000 & 0x480001 is
            // non-zero, so this block runs, as do all the other read blocks.
            if ((dirtyFlags & 0x480001L) != 0) {
                    androidx.lifecycle.LiveData viewModelCurrency = null;
                    if (viewModel != null) {
                        // read viewModel.keyword
                        viewModelCurrency = viewModel.getKeyword();
                    }
                    // Called even with null: the slot-0 observer moves to the new LiveData, or is
                    // dropped when there is none, so a LiveData from a previous view model stops
                    // setting bit 0.
                    updateLiveDataRegistration(0, viewModelCurrency);


                    // Without a LiveData the string stays null, and setCurrency then receives
                    // null.
                    if (viewModelCurrency != null) {
                        // read viewModel.keyword.value
                        viewModelCurrencyValue = (java.lang.String) viewModelCurrency.getValue();
                    }
            }
            if ((dirtyFlags & 0x480002L) != 0) {
                    androidx.lifecycle.LiveData viewModelFlightDuration = null;
                    if (viewModel != null) {
                        // read viewModel.returnDate
                        viewModelFlightDuration = viewModel.getReturnDate();
                    }
                    updateLiveDataRegistration(1, viewModelFlightDuration);


                    if (viewModelFlightDuration != null) {
                        // read viewModel.returnDate.value
                        flightDuration = (java.lang.String) viewModelFlightDuration.getValue();
                    }
            }
            if ((dirtyFlags & 0x480004L) != 0) {
                    androidx.lifecycle.LiveData viewModelItemsPriceDiscount = null;
                    if (viewModel != null) {
                        // read viewModel.basePrice
                        viewModelItemsPriceDiscount = viewModel.getBasePrice();
                    }
                    updateLiveDataRegistration(2, viewModelItemsPriceDiscount);


                    // read safeUnbox(viewModel.basePrice.value)
                    viewModelItemsPriceDiscountValue = ViewDataBinding.safeUnbox(viewModelItemsPriceDiscount != null ? (java.lang.Double) viewModelItemsPriceDiscount.getValue() : null);
            }
            if ((dirtyFlags & 0x480008L) != 0) {
                    androidx.lifecycle.LiveData viewModelDepartureFlightsSubtitle = null;
                    if (viewModel != null) {
                        // read viewModel.departureDate
                        viewModelDepartureFlightsSubtitle = viewModel.getDepartureDate();
                    }
                    updateLiveDataRegistration(3, viewModelDepartureFlightsSubtitle);


                    if (viewModelDepartureFlightsSubtitle != null) {
                        // read viewModel.departureDate.value
                        viewModelDepartureFlightsSubtitleValue = (java.lang.String) viewModelDepartureFlightsSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x480010L) != 0) {
                    androidx.lifecycle.LiveData viewModelItemsPriceBaggage = null;
                    if (viewModel != null) {
                        // read viewModel.infantCount
                        viewModelItemsPriceBaggage = viewModel.getInfantCount();
                    }
                    updateLiveDataRegistration(4, viewModelItemsPriceBaggage);


                    // read safeUnbox(viewModel.infantCount.value)
                    viewModelItemsPriceBaggageValue = ViewDataBinding.safeUnbox(viewModelItemsPriceBaggage != null ? (java.lang.Double) viewModelItemsPriceBaggage.getValue() : null);
            }
            if ((dirtyFlags & 0x480020L) != 0) {
                    androidx.lifecycle.LiveData viewModelFlightDateFull = null;
                    if (viewModel != null) {
                        // read viewModel.headerTitle
                        viewModelFlightDateFull = viewModel.getHeaderTitle();
                    }
                    updateLiveDataRegistration(5, viewModelFlightDateFull);


                    if (viewModelFlightDateFull != null) {
                        // read viewModel.headerTitle.value
                        viewModelFlightDateFullValue = (java.lang.String) viewModelFlightDateFull.getValue();
                    }
            }
            if ((dirtyFlags & 0x480040L) != 0) {
                    androidx.lifecycle.LiveData viewModelReturnFlightPrice = null;
                    if (viewModel != null) {
                        // read viewModel.childCount
                        viewModelReturnFlightPrice = viewModel.getChildCount();
                    }
                    updateLiveDataRegistration(6, viewModelReturnFlightPrice);


                    // read safeUnbox(viewModel.childCount.value)
                    viewModelReturnFlightPriceValue = ViewDataBinding.safeUnbox(viewModelReturnFlightPrice != null ? (java.lang.Double) viewModelReturnFlightPrice.getValue() : null);
            }
            if ((dirtyFlags & 0x480080L) != 0) {
                    androidx.lifecycle.LiveData viewModelPassengers = null;
                    if (viewModel != null) {
                        // read viewModel.passengerList
                        viewModelPassengers = viewModel.getPassengerList();
                    }
                    updateLiveDataRegistration(7, viewModelPassengers);


                    if (viewModelPassengers != null) {
                        // read viewModel.passengerList.value
                        viewModelPassengersValue = (java.util.List) viewModelPassengers.getValue();
                    }
            }
            if ((dirtyFlags & 0x480100L) != 0) {
                    androidx.lifecycle.LiveData viewModelCanSubmitFlightWithMealsIsVisible = null;
                    if (viewModel != null) {
                        // read viewModel.hasMeals
                        viewModelCanSubmitFlightWithMealsIsVisible = viewModel.getHasMeals();
                    }
                    updateLiveDataRegistration(8, viewModelCanSubmitFlightWithMealsIsVisible);


                    // read safeUnbox(viewModel.hasMeals.value)
                    viewModelCanSubmitFlightWithMealsIsVisibleValue = ViewDataBinding.safeUnbox(viewModelCanSubmitFlightWithMealsIsVisible != null ? (java.lang.Boolean) viewModelCanSubmitFlightWithMealsIsVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x480200L) != 0) {
                    androidx.lifecycle.LiveData viewModelItemsPriceDiscountIsVisible = null;
                    if (viewModel != null) {
                        // read viewModel.hasPrice
                        viewModelItemsPriceDiscountIsVisible = viewModel.getHasPrice();
                    }
                    updateLiveDataRegistration(9, viewModelItemsPriceDiscountIsVisible);


                    // read safeUnbox(viewModel.hasPrice.value)
                    viewModelItemsPriceDiscountIsVisibleValue = ViewDataBinding.safeUnbox(viewModelItemsPriceDiscountIsVisible != null ? (java.lang.Boolean) viewModelItemsPriceDiscountIsVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x480400L) != 0) {
                    androidx.lifecycle.LiveData viewModelDepartureFlightPrice = null;
                    if (viewModel != null) {
                        // read viewModel.adultCount
                        viewModelDepartureFlightPrice = viewModel.getAdultCount();
                    }
                    updateLiveDataRegistration(10, viewModelDepartureFlightPrice);


                    // read safeUnbox(viewModel.adultCount.value)
                    viewModelDepartureFlightPriceValue = ViewDataBinding.safeUnbox(viewModelDepartureFlightPrice != null ? (java.lang.Double) viewModelDepartureFlightPrice.getValue() : null);
            }
            if ((dirtyFlags & 0x480800L) != 0) {
                    androidx.lifecycle.LiveData viewModelPassengersClass = null;
                    if (viewModel != null) {
                        // read viewModel.passengerClasses
                        viewModelPassengersClass = viewModel.getPassengerClasses();
                    }
                    updateLiveDataRegistration(11, viewModelPassengersClass);


                    if (viewModelPassengersClass != null) {
                        // read viewModel.passengerClasses.value
                        viewModelPassengersClassValue = (java.lang.String) viewModelPassengersClass.getValue();
                    }
            }
            if ((dirtyFlags & 0x481000L) != 0) {
                    androidx.lifecycle.LiveData viewModelTotalPrice = null;
                    if (viewModel != null) {
                        // read viewModel.totalPrice
                        viewModelTotalPrice = viewModel.getTotalPrice();
                    }
                    updateLiveDataRegistration(12, viewModelTotalPrice);


                    // read safeUnbox(viewModel.totalPrice.value)
                    viewModelTotalPriceValue = ViewDataBinding.safeUnbox(viewModelTotalPrice != null ? (java.lang.Double) viewModelTotalPrice.getValue() : null);
            }
            if ((dirtyFlags & 0x484000L) != 0) {
                    androidx.lifecycle.LiveData viewModelIsFreeBaggage = null;
                    if (viewModel != null) {
                        // read viewModel.hasBaggage
                        viewModelIsFreeBaggage = viewModel.getHasBaggage();
                    }
                    updateLiveDataRegistration(14, viewModelIsFreeBaggage);


                    // read safeUnbox(viewModel.hasBaggage.value)
                    viewModelIsFreeBaggageValue = ViewDataBinding.safeUnbox(viewModelIsFreeBaggage != null ? (java.lang.Boolean) viewModelIsFreeBaggage.getValue() : null);
            }
            // downloadLoading is the one value turned into an Android visibility constant instead
            // of a boolean: true gives View.VISIBLE, while false or null gives View.GONE, applied
            // directly with setVisibility at the 0x488000 write.
            if ((dirtyFlags & 0x488000L) != 0) {
                    androidx.lifecycle.LiveData viewModelDownloadLoading = null;
                    if (viewModel != null) {
                        // read viewModel.downloadLoading
                        viewModelDownloadLoading = viewModel.getDownloadLoading();
                    }
                    updateLiveDataRegistration(15, viewModelDownloadLoading);


                    // read safeUnbox(viewModel.downloadLoading.value)
                    boolean viewModelDownloadLoadingValue = ViewDataBinding.safeUnbox(viewModelDownloadLoading != null ? (java.lang.Boolean) viewModelDownloadLoading.getValue() : null);
                if((dirtyFlags & 0x488000L) != 0) {
                    if(viewModelDownloadLoadingValue) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                // read viewModel.downloadLoading.value ? View.VISIBLE : View.GONE
                progressBarVisibility = ((viewModelDownloadLoadingValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null canModify value unboxes to false, which later disables submitButton.
            if ((dirtyFlags & 0x490000L) != 0) {
                    androidx.lifecycle.LiveData viewModelCanModifySelectedFlightGroup = null;
                    if (viewModel != null) {
                        // read viewModel.canModify
                        viewModelCanModifySelectedFlightGroup = viewModel.getCanModify();
                    }
                    updateLiveDataRegistration(16, viewModelCanModifySelectedFlightGroup);


                    // read safeUnbox(viewModel.canModify.value)
                    viewModelCanModifySelectedFlightGroupValue = ViewDataBinding.safeUnbox(viewModelCanModifySelectedFlightGroup != null ? (java.lang.Boolean) viewModelCanModifySelectedFlightGroup.getValue() : null);
            }
            // canCancel goes to icon, even though the local that holds it is named after the
            // footer.
            if ((dirtyFlags & 0x4a0000L) != 0) {
                    androidx.lifecycle.LiveData viewModelFooterIsVisible = null;
                    if (viewModel != null) {
                        // read viewModel.canCancel
                        viewModelFooterIsVisible = viewModel.getCanCancel();
                    }
                    updateLiveDataRegistration(17, viewModelFooterIsVisible);


                    // read safeUnbox(viewModel.canCancel.value)
                    viewModelFooterIsVisibleValue = ViewDataBinding.safeUnbox(viewModelFooterIsVisible != null ? (java.lang.Boolean) viewModelFooterIsVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x4c0000L) != 0) {
                    androidx.lifecycle.LiveData viewModelSubmitButtonText = null;
                    if (viewModel != null) {
                        // read viewModel.flightGroupText
                        viewModelSubmitButtonText = viewModel.getFlightGroupText();
                    }
                    updateLiveDataRegistration(18, viewModelSubmitButtonText);


                    if (viewModelSubmitButtonText != null) {
                        // read viewModel.flightGroupText.value
                        viewModelSubmitButtonTextValue = (java.lang.String) viewModelSubmitButtonText.getValue();
                    }
            }
            // actionLoading feeds two outputs, the value and its negation. For example, true gives
            // loadingBar true and scroll false; a null value unboxes to false, giving loadingBar
            // false and scroll true.
            if ((dirtyFlags & 0x580000L) != 0) {
                    androidx.lifecycle.LiveData viewModelIsActionLoading = null;
                    if (viewModel != null) {
                        // read viewModel.actionLoading
                        viewModelIsActionLoading = viewModel.getActionLoading();
                    }
                    updateLiveDataRegistration(20, viewModelIsActionLoading);


                    // read safeUnbox(viewModel.actionLoading.value)
                    viewModelIsActionLoadingValue = ViewDataBinding.safeUnbox(viewModelIsActionLoading != null ? (java.lang.Boolean) viewModelIsActionLoading.getValue() : null);


                    // read safeUnbox(!safeUnbox(viewModel.actionLoading.value))
                    viewModelIsNotActionLoading = ViewDataBinding.safeUnbox(!viewModelIsActionLoadingValue);
            }
            // passengerNames is read into titleTextValue and written to titleText under the same
            // 0x680000 mask.
            if ((dirtyFlags & 0x680000L) != 0) {
                    androidx.lifecycle.LiveData viewModelPassengersValueTitle = null;
                    if (viewModel != null) {
                        // read viewModel.passengerNames
                        viewModelPassengersValueTitle = viewModel.getPassengerNames();
                    }
                    updateLiveDataRegistration(21, viewModelPassengersValueTitle);


                    if (viewModelPassengersValueTitle != null) {
                        // read viewModel.passengerNames.value
                        titleTextValue = (java.lang.String) viewModelPassengersValueTitle.getValue();
                    }
            }
        }
        // In the write phase, each test reuses its read block's mask. With dirtyFlags of 0x20,
        // only title is updated here and every other view keeps its current state.
        if ((dirtyFlags & 0x480020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelFlightDateFullValue);
        }
        if ((dirtyFlags & 0x480100L) != 0) {
            app.common.visibility.ViewBindingsKt.setVisible(this.header, viewModelCanSubmitFlightWithMealsIsVisibleValue);
        }
        // Bit 22 is set only by invalidateAll(), so listeners and the reduction style are applied on a full
        // rebind and not on a view model swap. The callbacks read viewModel at click time, so
        // they still reach the current view model.
        if ((dirtyFlags & 0x400000L) != 0) {
            app.common.visibility.ViewBindingsKt.setClickListener(this.content, mCallback2);
            this.reductionPriceView.setIsReduction(true);
            app.common.visibility.ViewBindingsKt.setClickListener(this.airlineText, mCallback4);
            app.common.visibility.ViewBindingsKt.setClickListener(this.classText, mCallback3);
            this.submitButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x680000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
        // One currency value goes to all five price views, so a keyword change alone (0x1)
        // repaints their currency without touching their prices, which come from separate slots.
        if ((dirtyFlags & 0x480001L) != 0) {
            this.departurePriceView.setCurrency(viewModelCurrencyValue);
            this.returnPriceView.setCurrency(viewModelCurrencyValue);
            this.totalPriceView.setCurrency(viewModelCurrencyValue);
            this.reductionPriceView.setCurrency(viewModelCurrencyValue);
            this.baggagePriceView.setCurrency(viewModelCurrencyValue);
        }
        if ((dirtyFlags & 0x480400L) != 0) {
            this.departurePriceView.setPrice(viewModelDepartureFlightPriceValue);
        }
        if ((dirtyFlags & 0x480008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelDepartureFlightsSubtitleValue);
        }
        if ((dirtyFlags & 0x480040L) != 0) {
            this.returnPriceView.setPrice(viewModelReturnFlightPriceValue);
        }
        if ((dirtyFlags & 0x480002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, flightDuration);
        }
        if ((dirtyFlags & 0x481000L) != 0) {
            this.totalPriceView.setPrice(viewModelTotalPriceValue);
        }
        if ((dirtyFlags & 0x480200L) != 0) {
            app.common.visibility.ViewBindingsKt.setVisible(this.discountContainer, viewModelItemsPriceDiscountIsVisibleValue);
        }
        if ((dirtyFlags & 0x480004L) != 0) {
            this.reductionPriceView.setPrice(viewModelItemsPriceDiscountValue);
        }
        if ((dirtyFlags & 0x480010L) != 0) {
            this.baggagePriceView.setPrice(viewModelItemsPriceBaggageValue);
        }
        // Both views change together under one mask, so they always receive opposite flags from
        // the same actionLoading read.
        if ((dirtyFlags & 0x580000L) != 0) {
            app.common.visibility.ViewBindingsKt.setVisible(this.loadingBar, viewModelIsActionLoadingValue);
            app.common.visibility.ViewBindingsKt.setVisible(this.scroll, viewModelIsNotActionLoading);
        }
        // submitButton receives its enabled state and its text from two separate slots, and its
        // click listener only on a full rebind.
        if ((dirtyFlags & 0x490000L) != 0) {
            this.submitButton.setEnabled(viewModelCanModifySelectedFlightGroupValue);
        }
        if ((dirtyFlags & 0x4c0000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, viewModelSubmitButtonTextValue);
        }
        if ((dirtyFlags & 0x488000L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x480800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelPassengersClassValue);
        }
        if ((dirtyFlags & 0x484000L) != 0) {
            app.common.visibility.ViewBindingsKt.setVisible(this.overlay, viewModelIsFreeBaggageValue);
        }
        // The 0x480000 mask contains no LiveData bit, so only a full rebind, a view model swap or
        // a view model notification reaches this call; a LiveData change never does.
        if ((dirtyFlags & 0x480000L) != 0) {
            this.toolbar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x4a0000L) != 0) {
            app.common.visibility.ViewBindingsKt.setVisible(this.icon, viewModelFooterIsVisibleValue);
        }
        // The list may be null when passengerList or its value is missing, and bindPassengers
        // receives it as is.
        if ((dirtyFlags & 0x480080L) != 0) {
            app.common.visibility.PassengerListKt.bindPassengers(this.footerBar, viewModelPassengersValue);
        }
        // Runs the included binding's pending pass after it was given the view model above, so
        // that view model reaches its views within this same pass.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    // Listener Stub Implementations
    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        flightdetails.MyTripsFlightDetailsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Handles clicks from the ClickCallback listeners: sourceId 1 and 3 call
        // showFareRules and 4 calls requestRefresh. The
        // view model is read into a local once, and the click is dropped when it is null. Any
        // other source id does nothing.
        switch(sourceId) {
            // Id 1 comes from mCallback2, which is attached to content.
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showFareRules();
                }
                break;
            }
            // Id 3 comes from mCallback4, which is attached to airlineText, so airlineText and
            // content trigger the same call.
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showFareRules();
                }
                break;
            }
            // Id 4 comes from mCallback3, which is attached to classText.
            case 4: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.requestRefresh();
                }
                break;
            }
        }
    }
    /**
     * Handles the only ClickListener, the submit button. sourceId is not checked, so any id
     * reaches onRateFlightsClicked. A null view model drops the click.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        flightdetails.MyTripsFlightDetailsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Id 2 comes only from mCallback1; the local copy means the null check and the call below
        // see the same instance.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onRateFlightsClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.keyword
        flag 1 (0x2L): viewModel.returnDate
        flag 2 (0x4L): viewModel.basePrice
        flag 3 (0x8L): viewModel.departureDate
        flag 4 (0x10L): viewModel.infantCount
        flag 5 (0x20L): viewModel.headerTitle
        flag 6 (0x40L): viewModel.childCount
        flag 7 (0x80L): viewModel.passengerList
        flag 8 (0x100L): viewModel.hasMeals
        flag 9 (0x200L): viewModel.hasPrice
        flag 10 (0x400L): viewModel.adultCount
        flag 11 (0x800L): viewModel.passengerClasses
        flag 12 (0x1000L): viewModel.totalPrice
        flag 13 (0x2000L): toolbar
        flag 14 (0x4000L): viewModel.hasBaggage
        flag 15 (0x8000L): viewModel.downloadLoading
        flag 16 (0x10000L): viewModel.canModify
        flag 17 (0x20000L): viewModel.canCancel
        flag 18 (0x40000L): viewModel.flightGroupText
        flag 19 (0x80000L): viewModel
        flag 20 (0x100000L): viewModel.actionLoading
        flag 21 (0x200000L): viewModel.passengerNames
        flag 22 (0x400000L): null
        flag 23 (0x800000L): viewModel.downloadLoading.value ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): viewModel.downloadLoading.value ? View.VISIBLE : View.GONE
    flag mapping end*/
}
