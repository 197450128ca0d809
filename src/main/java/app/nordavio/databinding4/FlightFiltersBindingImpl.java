/*
 * Keeps a flight sort-and-filter panel in step with a FlightSortAndFiltersViewModel in both
 * directions. Model changes arrive through setViewModel and onFieldChange, which only set bits in
 * dirtyFlags under a lock and ask for a rebind. executeBindings later takes and clears those bits,
 * re-reads only the LiveData and getters whose bits are set, and pushes the values into
 * checkboxes, sliders, price views, layouts and the radio group. User input flows back through
 * inverse-binding listeners that write LiveData or call a setter, and through click and
 * time-selection listeners that call view-model actions chosen by a small source id.
 */
package app.nordavio.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.nordavio.common.presentation.widget.priceview.PriceView;
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersParam;
import app.nordavio.flight_plp.presentation.widget.DepartureTimesGroup;
import callback.BindingClickListener;
import callback.FlightFilterCheckedListener;
import app.common.observable.DebouncedClickListener;
import app.passenger.viewmodel.FlightSortAndFiltersViewModel;
import app.flight.binding.FlightBindingsKt;
import app.common.visibility.ViewBindingsKt;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.nordavio.android.BR;
import resources.ViewIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the target of its own listener objects. Each BindingClickListener and
 * FlightFilterCheckedListener holds this binding plus a source id and calls back into onClick or
 * onSelectedTimesChanged, where that id picks the view-model action.
 */
public class FlightFiltersBindingImpl extends FilterBinding implements BindingClickListener.ClickHandler, FlightFilterCheckedListener.CheckedHandler {

    /**
     * Null because the layout has no included sub-bindings, so mapBindings has no nested layouts
     * to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 28 to 36 of the bindings array. These views carry ids but no
     * expressions, so they are handed to the base class as plain references and never updated
     * here.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Visibility follows the getSortEnabled LiveData (local field 16).
     */
    private final LinearLayout departureLayout;
    /**
     * Two-way bound: its checked button id follows getSortTypeId, and user selections flow back
     * through airlineRadioListener.
     */
    private final RadioGroup airlineRadioGroup;
    /**
     * Attached to the radio group only on a full-refresh pass of executeBindings. After it writes
     * the LiveData, the next rebind writes the same id back, and the radio group adapter skips
     * that write when the id already matches.
     */
    private InverseBindingListener airlineRadioListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The checked button id of airlineRadioGroup goes to the view model's sortTypeId.
            // Nothing is written while the view model or that LiveData is null.
            int checkedValue = airlineRadioGroup.getCheckedRadioButtonId();
            // The model is looked up when the event fires rather than captured at registration, so
            // a later setViewModel takes effect without re-attaching the listener.
            FlightSortAndFiltersViewModel viewModel = FlightFiltersBindingImpl.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<Integer> sortTypeId = viewModel.getSortTypeId();
                if (sortTypeId != null) {
                    sortTypeId.setValue(checkedValue);
                }
            }
        }
    };
    /**
     * Visibility follows getDepartureEnabled (local field 0).
     */
    private final LinearLayout classLayout;
    /**
     * Receives the selected times from getDepartureTimes and reports user changes through
     * departureTimesListener, which uses source id 3.
     */
    private final DepartureTimesGroup departureTimesGroup;
    /**
     * Visibility follows getStopsEnabled (local field 7).
     */
    private final LinearLayout returnLayout;
    /**
     * Shown when at least one stop option of the filter param is available, using the cumulative
     * flags worked out near the end of executeBindings.
     */
    private final AppCompatTextView resetTitleView;
    // each bit marks a binding expression that has to be evaluated again
    private long dirtyFlags = -1L;
    private final MaterialCardView cardView;
    private final AppCompatImageView filterIconView;
    private final LinearLayout sortLayout;
    private final AppCompatTextView sortTitleView;
    /**
     * A single-value slider bound to the stop duration in minutes. The model pushes the value, the
     * upper bound and the enabled state, and user moves come back through priceSliderListener.
     */
    private final Slider priceSlider;
    private final LinearLayout durationLayout;
    /**
     * Shows getMinPrice (local field 21); maxPriceView below shows getMaxPrice (local field 6).
     */
    private final PriceView minPriceView;
    private final PriceView maxPriceView;
    private final LinearLayout timesLayout;
    private final AppCompatTextView timesTitleView;
    /**
     * Clickable header that toggles the airports list through source id 4. It is hidden as GONE
     * when getHasMoreAirports is false or null.
     */
    private final FrameLayout transferLayout;
    /**
     * Rotated to -90 or 90 degrees depending on getShowAllAirports.
     */
    private final AppCompatImageView transferArrowView;
    private final AppCompatTextView transferTitleView;
    private final LinearLayout stopsLayout;
    /**
     * Clickable header that toggles the airlines list through source id 5. It is hidden when
     * getHasMoreAirlines is false, and its arrow is rotated by getShowAllAirlines.
     */
    private final FrameLayout airlinesLayout;
    private final AppCompatImageView airlinesArrowView;
    private final AppCompatTextView airlinesTitleView;
    /**
     * These listener fields are built once in the constructor with fixed source ids and attached
     * to views only on the full-refresh pass.
     */
    private final DebouncedClickListener clickListener1;
    private final DebouncedClickListener clickListener2;
    private final DebouncedClickListener clickListener3;
    private final DepartureTimesGroup.DepartureTimesListener departureTimesListener;
    private final DebouncedClickListener clickListener4;
    private final DebouncedClickListener clickListener5;
    /**
     * Writes checkBoxOne's state into getNoStopFilter. Besides re-checking the box, that change
     * re-runs the no-stop block of executeBindings, so ticking it disables priceSlider.
     */
    private InverseBindingListener promoCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = checkBoxOne.isChecked();
            FlightSortAndFiltersViewModel viewModel = FlightFiltersBindingImpl.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> noStopFilter = viewModel.getNoStopFilter();
                if (noStopFilter != null) {
                    noStopFilter.setValue(checked);
                }
            }
        }
    };
    /**
     * Writes checkBoxThree's state into getTwoOrMoreStopFilter. It does nothing while the model or
     * that LiveData is null.
     */
    private InverseBindingListener refundableCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = checkBoxThree.isChecked();
            FlightSortAndFiltersViewModel viewModel = FlightFiltersBindingImpl.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> twoOrMoreStopFilter = viewModel.getTwoOrMoreStopFilter();
                if (twoOrMoreStopFilter != null) {
                    twoOrMoreStopFilter.setValue(checked);
                }
            }
        }
    };
    /**
     * Writes checkBoxTwo's state into getOneStopFilter. That change later re-checks checkBoxTwo
     * through local field 14.
     */
    private InverseBindingListener shuttleCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = checkBoxTwo.isChecked();
            FlightSortAndFiltersViewModel viewModel = FlightFiltersBindingImpl.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> oneStopFilter = viewModel.getOneStopFilter();
                if (oneStopFilter != null) {
                    oneStopFilter.setValue(checked);
                }
            }
        }
    };
    /**
     * Unlike the other inverse listeners, this one calls a plain setter instead of writing
     * LiveData, so no onFieldChange follows. The slider value is pushed back only when bit 25, 22
     * or 28 is dirty.
     */
    private InverseBindingListener priceSliderListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            float sliderValue = FlightBindingsKt.getSliderValue(priceSlider);
            FlightSortAndFiltersViewModel viewModel = FlightFiltersBindingImpl.this.mViewModel;
            if (viewModel != null) {
                viewModel.setStopDurationMinutes(sliderValue);
            }
        }
    };

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slot numbers continue after the bound views in slots 0 to 27. That gives 37 slots in
        // total, the count passed to mapBindings.
        sViewsWithIds.put(ViewIds.prq_customers_view, 28);
        sViewsWithIds.put(ViewIds.flight_filter_sort_title_view, 29);
        sViewsWithIds.put(ViewIds.flight_filter_sort_selected_departure_radio, 30);
        sViewsWithIds.put(ViewIds.flight_filter_sort_selected_price_radio, 31);
        sViewsWithIds.put(ViewIds.flight_filter_sort_selected_class_radio, 32);
        sViewsWithIds.put(ViewIds.flight_filter_sort_selected_arrival_radio, 33);
        sViewsWithIds.put(ViewIds.airport_plp_tab_recycler_view, 34);
        sViewsWithIds.put(ViewIds.airport_plp_brand_recycler_view, 35);
        sViewsWithIds.put(ViewIds.prq_offers_pb, 36);
    }

    public FlightFiltersBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree once and returns an array indexed by slot. It
        // fills the array from the tagged bound views and from the ids listed in sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 37, sIncludes, sViewsWithIds));
    }

    private FlightFiltersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 24 passed to the base class is the number of local observable slots, matching ids 0
        // to 23 handled by onFieldChange. The listed views become base-class fields such as
        // checkBoxOne, rangeSlider and applyButton.
        super(bindingComponent, root, 24
                , (com.google.android.material.checkbox.MaterialCheckBox) bindings[9]
                , (com.google.android.material.checkbox.MaterialCheckBox) bindings[10]
                , (com.google.android.material.checkbox.MaterialCheckBox) bindings[11]
                , (android.view.View) bindings[36]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[30]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[33]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[32]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[31]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[29]
                , (androidx.recyclerview.widget.RecyclerView) bindings[34]
                , (androidx.recyclerview.widget.RecyclerView) bindings[35]
                , (com.google.android.material.slider.RangeSlider) bindings[18]
                , (app.nordavio.common.presentation.widget.DefaultAppButton) bindings[27]
                , (android.widget.FrameLayout) bindings[28]
        );
        // Clearing a tag removes the marker mapBindings used to find that bound view, since the
        // reference is now held in a field.
        this.checkBoxOne.setTag(null);
        this.checkBoxTwo.setTag(null);
        this.checkBoxThree.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.filterIconView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.filterIconView.setTag(null);
        this.sortLayout = (android.widget.LinearLayout) bindings[12];
        this.sortLayout.setTag(null);
        this.sortTitleView = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.sortTitleView.setTag(null);
        this.priceSlider = (com.google.android.material.slider.Slider) bindings[14];
        this.priceSlider.setTag(null);
        this.durationLayout = (android.widget.LinearLayout) bindings[15];
        this.durationLayout.setTag(null);
        this.minPriceView = (app.nordavio.common.presentation.widget.priceview.PriceView) bindings[16];
        this.minPriceView.setTag(null);
        this.maxPriceView = (app.nordavio.common.presentation.widget.priceview.PriceView) bindings[17];
        this.maxPriceView.setTag(null);
        this.timesLayout = (android.widget.LinearLayout) bindings[19];
        this.timesLayout.setTag(null);
        this.timesTitleView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.timesTitleView.setTag(null);
        this.transferLayout = (android.widget.FrameLayout) bindings[20];
        this.transferLayout.setTag(null);
        this.transferArrowView = (androidx.appcompat.widget.AppCompatImageView) bindings[21];
        this.transferArrowView.setTag(null);
        this.transferTitleView = (androidx.appcompat.widget.AppCompatTextView) bindings[22];
        this.transferTitleView.setTag(null);
        this.stopsLayout = (android.widget.LinearLayout) bindings[23];
        this.stopsLayout.setTag(null);
        this.airlinesLayout = (android.widget.FrameLayout) bindings[24];
        this.airlinesLayout.setTag(null);
        this.airlinesArrowView = (androidx.appcompat.widget.AppCompatImageView) bindings[25];
        this.airlinesArrowView.setTag(null);
        this.airlinesTitleView = (androidx.appcompat.widget.AppCompatTextView) bindings[26];
        this.airlinesTitleView.setTag(null);
        this.departureLayout = (android.widget.LinearLayout) bindings[3];
        this.departureLayout.setTag(null);
        this.airlineRadioGroup = (android.widget.RadioGroup) bindings[4];
        this.airlineRadioGroup.setTag(null);
        this.classLayout = (android.widget.LinearLayout) bindings[5];
        this.classLayout.setTag(null);
        this.departureTimesGroup = (app.nordavio.flight_plp.presentation.widget.DepartureTimesGroup) bindings[6];
        this.departureTimesGroup.setTag(null);
        this.returnLayout = (android.widget.LinearLayout) bindings[7];
        this.returnLayout.setTag(null);
        this.resetTitleView = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.resetTitleView.setTag(null);
        this.rangeSlider.setTag(null);
        this.applyButton.setTag(null);
        // Links the root view back to this binding so the binding can later be found from that
        // view.
        setRootTag(root);
        // Source ids route clicks in onClick: 1 resets filters (filterIconView), 2 opens sort and
        // filters (timesTitleView), 4 and 5 toggle the airports and airlines lists, and 6 applies
        // filters (applyButton).
        this.clickListener1 = new BindingClickListener(this, 5);
        this.clickListener2 = new BindingClickListener(this, 1);
        this.clickListener3 = new BindingClickListener(this, 6);
        // Id 3 belongs to the time-selection callback, which goes to onSelectedTimesChanged
        // instead of onClick.
        this.departureTimesListener = new FlightFilterCheckedListener(this, 3);
        this.clickListener4 = new BindingClickListener(this, 2);
        this.clickListener5 = new BindingClickListener(this, 4);
        // Runs last because the rebind reads every view and listener field assigned above. It sets
        // bit 28, so the first pass also attaches all listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are checked, since the layout has no child bindings to ask.
        // This returns true right after construction, until the first executeBindings clears bit
        // 28.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is enough because bit 28 is part of every view-update
            // mask in executeBindings. For example, a pending bit 10 is dropped here, yet
            // checkBoxOne is still refreshed through mask 0x10400400.
            dirtyFlags = 0x10000000L;
        }
        // requestRebind only schedules the pass; the views change later, when executeBindings
        // runs.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel(((FlightSortAndFiltersViewModel) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FlightSortAndFiltersViewModel ViewModel) {
        // Registers the model itself under local id 22 so its property notifications reach
        // onChangeViewModel. Passing null or a new model replaces the earlier registration.
        updateRegistration(22, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 22 is part of every value mask in executeBindings, so a new model causes every
            // LiveData and getter to be read and re-registered on the next pass.
            dirtyFlags |= 0x400000L;
        }
        // Lets observers of this binding know that its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the observable back to the type registered under that id in
        // executeBindings. Unknown ids return false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDepartureTimeVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelStopDurationLabel((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelSortTypeId((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelPriceVisible((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelAirlinesToggleLabel((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelStopDurationEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelMaxPrice((MutableLiveData<Double>) object, fieldId);
            case 7:
                return onChangeViewModelStopVisible((MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeViewModelAirportsToggleLabel((MutableLiveData<String>) object, fieldId);
            case 9:
                return onChangeViewModelAirportsListVisible((MutableLiveData<Boolean>) object, fieldId);
            case 10:
                return onChangeViewModelNoStopFilter((MutableLiveData<Boolean>) object, fieldId);
            case 11:
                return onChangeViewModelStopDurationMaxValue((MutableLiveData<Integer>) object, fieldId);
            case 12:
                return onChangeViewModelAirportsHeaderVisible((MutableLiveData<Boolean>) object, fieldId);
            case 13:
                return onChangeViewModelPriceMaxValue((MutableLiveData<Integer>) object, fieldId);
            case 14:
                return onChangeViewModelOneStopFilter((MutableLiveData<Boolean>) object, fieldId);
            case 15:
                return onChangeViewModelTwoOrMoreStopFilter((MutableLiveData<Boolean>) object, fieldId);
            case 16:
                return onChangeViewModelSortVisible((MutableLiveData<Boolean>) object, fieldId);
            case 17:
                return onChangeViewModelPriceMinValue((MutableLiveData<Integer>) object, fieldId);
            case 18:
                return onChangeViewModelAirportsSectionVisible((MutableLiveData<Boolean>) object, fieldId);
            case 19:
                return onChangeViewModelStopDurationVisible((MutableLiveData<Boolean>) object, fieldId);
            case 20:
                return onChangeViewModelAirlinesHeaderVisible((MutableLiveData<Boolean>) object, fieldId);
            case 21:
                return onChangeViewModelMinPrice((MutableLiveData<Double>) object, fieldId);
            case 22:
                return onChangeViewModel((FlightSortAndFiltersViewModel) object, fieldId);
            case 23:
                return onChangeViewModelPriceRange((MutableLiveData<List<Float>>) object, fieldId);
        }
        return false;
    }

    /**
     * LiveData changes reach the binding reported as BR._all, so only that field id marks the bit,
     * and returning true asks for a rebind. Bit 0 drives classLayout's visibility.
     */
    private boolean onChangeViewModelDepartureTimeVisible(MutableLiveData<Boolean> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 refreshes sortTitleView's text from getStopDurationLabel.
     */
    private boolean onChangeViewModelStopDurationLabel(MutableLiveData<String> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 re-selects the radio button whose id getSortTypeId holds.
     */
    private boolean onChangeViewModelSortTypeId(MutableLiveData<Integer> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 3 drives durationLayout's visibility from getPriceEnabled.
     */
    private boolean onChangeViewModelPriceVisible(MutableLiveData<Boolean> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 refreshes airlinesTitleView's text.
     */
    private boolean onChangeViewModelAirlinesToggleLabel(MutableLiveData<String> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 5 is part of the no-stop mask 0x10400420, so a change re-runs that block. The block then
     * re-reads getStopDurationEnabled only if the no-stop filter is off.
     */
    private boolean onChangeViewModelStopDurationEnabled(MutableLiveData<Boolean> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 6 pushes getMaxPrice into maxPriceView.
     */
    private boolean onChangeViewModelMaxPrice(MutableLiveData<Double> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 7 drives returnLayout's visibility.
     */
    private boolean onChangeViewModelStopVisible(MutableLiveData<Boolean> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 refreshes transferTitleView's text.
     */
    private boolean onChangeViewModelAirportsToggleLabel(MutableLiveData<String> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 9 drives stopsLayout's visibility from getAirlineEnabled.
     */
    private boolean onChangeViewModelAirportsListVisible(MutableLiveData<Boolean> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 10 re-checks checkBoxOne and re-evaluates whether priceSlider is enabled.
     */
    private boolean onChangeViewModelNoStopFilter(MutableLiveData<Boolean> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 11 sets priceSlider's upper bound from getStopDurationIndex.
     */
    private boolean onChangeViewModelStopDurationMaxValue(MutableLiveData<Integer> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 12 shows or hides transferLayout.
     */
    private boolean onChangeViewModelAirportsHeaderVisible(MutableLiveData<Boolean> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 13 sets rangeSlider's upper bound from getPriceMaxIndex.
     */
    private boolean onChangeViewModelPriceMaxValue(MutableLiveData<Integer> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 14 re-checks checkBoxTwo.
     */
    private boolean onChangeViewModelOneStopFilter(MutableLiveData<Boolean> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 15 re-checks checkBoxThree.
     */
    private boolean onChangeViewModelTwoOrMoreStopFilter(MutableLiveData<Boolean> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 drives departureLayout's visibility from getSortEnabled.
     */
    private boolean onChangeViewModelSortVisible(MutableLiveData<Boolean> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 17 sets rangeSlider's lower bound from getPriceMinIndex.
     */
    private boolean onChangeViewModelPriceMinValue(MutableLiveData<Integer> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 18 drives timesLayout's visibility from getFilterAllEnabled.
     */
    private boolean onChangeViewModelAirportsSectionVisible(MutableLiveData<Boolean> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 19 drives sortLayout's visibility from getDurationEnabled.
     */
    private boolean onChangeViewModelStopDurationVisible(MutableLiveData<Boolean> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 20 shows or hides airlinesLayout.
     */
    private boolean onChangeViewModelAirlinesHeaderVisible(MutableLiveData<Boolean> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 21 pushes getMinPrice into minPriceView.
     */
    private boolean onChangeViewModelMinPrice(MutableLiveData<Double> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles notifications raised by the model object itself. BR._all marks everything tied to
     * the model (bit 22). Four named properties each refresh one plain getter that has no
     * LiveData: departureTimeVisible re-reads getDepartureTimes, returnVisible re-reads
     * getStopDurationMinutes, sortVisible re-reads getShowAllAirports and stopAllVisible re-reads
     * getShowAllAirlines. Any other property id is ignored.
     */
    private boolean onChangeViewModel(FlightSortAndFiltersViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        } else if (fieldId == BR.departureTimeVisible) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        } else if (fieldId == BR.returnVisible) {
            synchronized (this) {
                dirtyFlags |= 0x2000000L;
            }
            return true;
        } else if (fieldId == BR.sortVisible) {
            synchronized (this) {
                dirtyFlags |= 0x4000000L;
            }
            return true;
        } else if (fieldId == BR.stopAllVisible) {
            synchronized (this) {
                dirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 23 pushes getPriceRange into rangeSlider's values.
     */
    private boolean onChangeViewModelPriceRange(MutableLiveData<List<Float>> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives mid-pass sets bits for
        // the next pass, instead of being cleared unseen.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The model is read once, so a setViewModel during the pass only affects the next one.
        FlightSortAndFiltersViewModel viewModel = this.mViewModel;
        // minPrice and stopDurationMinutes are initialized here because their reads below have no
        // else branch.
        double minPrice = 0.0;
        float stopDurationMinutes = 0.0F;
        boolean noStopUnchecked;
        int airportsHeaderVisibility;
        boolean hasNoStop;
        boolean hasOneStop;
        boolean hasTwoOrMoreStops;
        int airlinesHeaderVisibility;
        java.util.List selectedTimes;
        boolean stopVisible;
        double maxPrice;
        int airlinesArrowRotation;
        boolean noStopChecked;
        int stopDurationMaxValue;
        boolean sortVisible;
        int priceMinValue;
        boolean airportsSectionVisible;
        boolean stopDurationVisible;
        int sortTypeId;
        String airlinesToggleLabel;
        boolean airportsListVisible;
        int twoOrMoreStopVisibility;
        boolean departureTimeVisible;
        String stopDurationLabel;
        List priceRange;
        boolean oneStopChecked;
        int priceMaxValue;
        String airportsToggleLabel;
        int noStopVisibility;
        int oneStopVisibility;
        int airportsArrowRotation;
        boolean twoOrMoreStopChecked;
        boolean priceVisible;
        // 0x1fffffff spans bits 0 to 28, the only bits set from outside this method. The reads
        // below run only if at least one of them is pending.
        if ((0x1fffffffL & dirtyFlags) != 0L) {
            // Each read mask combines the field's own bit with bit 22 (model replaced) and bit 28
            // (full refresh). For example, 0x10400001 re-reads getDepartureEnabled when bit 0, 22
            // or 28 is set.
            if ((dirtyFlags & 0x10400001L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDepartureEnabled();
                } else {
                    liveData = null;
                }
                // Moves the observer for local id 0 onto the current LiveData, dropping any
                // earlier one. With a null model the registration is cleared.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null LiveData or an unset value into false, so classLayout
                // stays hidden until the model supplies true.
                departureTimeVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                departureTimeVisible = false;
            }
            // getDepartureTimes is a plain getter, so its list is re-read only on a
            // BR.departureTimeVisible notification (bit 24), a model swap or a full refresh.
            // Otherwise the write below is skipped.
            if ((dirtyFlags & 0x11400000L) != 0L && viewModel != null) {
                selectedTimes = viewModel.getDepartureTimes();
            } else {
                selectedTimes = null;
            }
            if ((dirtyFlags & 0x10400002L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getStopDurationLabel();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                // Strings are not unboxed, so a null label reaches TextViewBindingAdapter.setText
                // as null.
                if (liveData != null) {
                    stopDurationLabel = (String) liveData.getValue();
                } else {
                    stopDurationLabel = null;
                }
            } else {
                stopDurationLabel = null;
            }
            if ((dirtyFlags & 0x10400004L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSortTypeId();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                // An unset sort type id unboxes to 0 and is passed to the radio group as the id to
                // check.
                sortTypeId = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                sortTypeId = 0;
            }
            if ((dirtyFlags & 0x10400008L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPriceEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                priceVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                priceVisible = false;
            }
            if ((dirtyFlags & 0x10400010L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getAirlinesToggleLabel();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    airlinesToggleLabel = (String) liveData.getValue();
                } else {
                    airlinesToggleLabel = null;
                }
            } else {
                airlinesToggleLabel = null;
            }
            if ((dirtyFlags & 0x10400040L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getMaxPrice();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                maxPrice = ViewDataBinding.safeUnbox(liveData != null ? (Double) liveData.getValue() : null);
            } else {
                maxPrice = 0.0;
            }
            if ((dirtyFlags & 0x10400080L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getStopsEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                stopVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                stopVisible = false;
            }
            if ((dirtyFlags & 0x10400100L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getAirportsToggleLabel();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                if (liveData != null) {
                    airportsToggleLabel = (String) liveData.getValue();
                } else {
                    airportsToggleLabel = null;
                }
            } else {
                airportsToggleLabel = null;
            }
            if ((dirtyFlags & 0x10400200L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getAirlineEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                airportsListVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                airportsListVisible = false;
            }
            // The no-stop group also includes bit 5, so a change in getStopDurationEnabled re-runs
            // this block. This block in turn decides whether that LiveData is read at all.
            long noStopFlags = dirtyFlags & 0x10400420L;
            if (noStopFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getNoStopFilter();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                noStopChecked = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                // Kept for the slider rule near the end: priceSlider is enabled only when this is
                // true and getStopDurationEnabled is also true.
                noStopUnchecked = !noStopChecked;
                // Always true here; it records the result in the local flags. Bit 36, set when the
                // filter is off, later gates the read of getStopDurationEnabled.
                if (noStopFlags != 0L) {
                    if (!noStopChecked) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
            } else {
                noStopChecked = false;
                noStopUnchecked = false;
            }
            // Mask 0x18400000 pairs bit 27, raised by a BR.stopAllVisible notification, with bits
            // 22 and 28. getShowAllAirlines is a plain getter and is re-read only then.
            long airlinesExpandedFlags = dirtyFlags & 0x18400000L;
            if (airlinesExpandedFlags != 0L) {
                boolean airlinesExpanded;
                if (viewModel != null) {
                    airlinesExpanded = viewModel.getShowAllAirlines();
                } else {
                    airlinesExpanded = false;
                }
                if (airlinesExpandedFlags != 0L) {
                    dirtyFlags |= airlinesExpanded ? 274877906944L : 137438953472L;
                }
                // Expanded points the airlines arrow at -90 degrees and collapsed at 90. A null
                // model also gives false, and therefore 90.
                if (airlinesExpanded) {
                    airlinesArrowRotation = -90;
                } else {
                    airlinesArrowRotation = 90;
                }
            } else {
                airlinesArrowRotation = 0;
            }
            if ((dirtyFlags & 0x10400800L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getStopDurationIndex();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                // The value from getStopDurationIndex becomes priceSlider's upper bound; the int
                // is widened to float when written.
                stopDurationMaxValue = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                stopDurationMaxValue = 0;
            }
            // getHasMoreAirports decides transferLayout's visibility.
            long airportsHeaderFlags = dirtyFlags & 0x10401000L;
            if (airportsHeaderFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getHasMoreAirports();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                boolean airportsHeaderVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (airportsHeaderFlags != 0L) {
                    dirtyFlags |= airportsHeaderVisible ? 281474976710656L : 140737488355328L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so the airports header takes no space when
                // the LiveData is false or null.
                if (!airportsHeaderVisible) {
                    airportsHeaderVisibility = 8;
                } else {
                    airportsHeaderVisibility = 0;
                }
            } else {
                airportsHeaderVisibility = 0;
            }
            if ((dirtyFlags & 0x10402000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPriceMaxIndex();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(13, liveData);
                // getPriceMaxIndex supplies rangeSlider's upper bound.
                priceMaxValue = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                priceMaxValue = 0;
            }
            if ((dirtyFlags & 0x10404000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getOneStopFilter();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(14, liveData);
                oneStopChecked = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                oneStopChecked = false;
            }
            if ((dirtyFlags & 0x10408000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTwoOrMoreStopFilter();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(15, liveData);
                twoOrMoreStopChecked = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                twoOrMoreStopChecked = false;
            }
            // The slider value comes from the plain getter getStopDurationMinutes. It is re-read
            // on a BR.returnVisible notification (bit 25), a model swap or a full refresh; user
            // drags reach the model through priceSliderListener instead.
            if ((dirtyFlags & 0x12400000L) != 0L && viewModel != null) {
                stopDurationMinutes = viewModel.getStopDurationMinutes();
            }
            if ((dirtyFlags & 0x10410000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSortEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(16, liveData);
                sortVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                sortVisible = false;
            }
            // Mask 0x10400000 holds only bits 22 and 28. The filter param and its three stop
            // options are therefore read only when the model is replaced or on a full refresh,
            // because nothing observes the param itself.
            long filterParamFlags = dirtyFlags & 0x10400000L;
            if (filterParamFlags != 0L) {
                FlightSortAndFiltersParam param;
                if (viewModel != null) {
                    param = viewModel.getFilterParam();
                } else {
                    param = null;
                }
                // A null model or param hides all three stop checkboxes and, further down, the
                // stops title.
                if (param != null) {
                    hasNoStop = param.hasNoStop();
                    hasOneStop = param.hasOneStop();
                    hasTwoOrMoreStops = param.hasTwoOrMoreStops();
                } else {
                    hasTwoOrMoreStops = false;
                    hasNoStop = false;
                    hasOneStop = false;
                }
                if (filterParamFlags != 0L) {
                    dirtyFlags |= hasNoStop ? 5497558138880L : 2748779069440L;
                }
                if ((dirtyFlags & 0x10400000L) != 0L) {
                    dirtyFlags |= hasOneStop ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 0x10400000L) != 0L) {
                    dirtyFlags |= hasTwoOrMoreStops ? 4294967296L : 2147483648L;
                }
                // Checkbox visibilities are taken here from the raw options, before the cumulative
                // step near the end rewrites hasOneStop and hasTwoOrMoreStops. Moving that step
                // above this point would show checkboxes for options the param lacks.
                if (hasNoStop) {
                    noStopVisibility = 0;
                } else {
                    noStopVisibility = 8;
                }
                if (hasOneStop) {
                    oneStopVisibility = 0;
                } else {
                    oneStopVisibility = 8;
                }
                if (!hasTwoOrMoreStops) {
                    twoOrMoreStopVisibility = 8;
                } else {
                    twoOrMoreStopVisibility = 0;
                }
            } else {
                // When the param group is clean these values stay 0, but the write below is
                // skipped under the same mask, so the views keep what they had.
                noStopVisibility = 0;
                hasTwoOrMoreStops = false;
                hasNoStop = false;
                hasOneStop = false;
                oneStopVisibility = 0;
                twoOrMoreStopVisibility = 0;
            }
            if ((dirtyFlags & 0x10420000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPriceMinIndex();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(17, liveData);
                priceMinValue = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                priceMinValue = 0;
            }
            if ((dirtyFlags & 0x10440000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getFilterAllEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(18, liveData);
                airportsSectionVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                airportsSectionVisible = false;
            }
            if ((dirtyFlags & 0x10480000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDurationEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(19, liveData);
                stopDurationVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                stopDurationVisible = false;
            }
            long airlinesHeaderFlags = dirtyFlags & 0x10500000L;
            if (airlinesHeaderFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getHasMoreAirlines();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(20, liveData);
                boolean airlinesHeaderVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (airlinesHeaderFlags != 0L) {
                    dirtyFlags |= airlinesHeaderVisible ? 17592186044416L : 8796093022208L;
                }
                if (!airlinesHeaderVisible) {
                    airlinesHeaderVisibility = 8;
                } else {
                    airlinesHeaderVisibility = 0;
                }
            } else {
                airlinesHeaderVisibility = 0;
            }
            long airportsExpandedFlags = 0x14400000L & dirtyFlags;
            if (airportsExpandedFlags != 0L) {
                boolean airportsExpanded;
                if (viewModel != null) {
                    airportsExpanded = viewModel.getShowAllAirports();
                } else {
                    airportsExpanded = false;
                }
                if (airportsExpandedFlags != 0L) {
                    dirtyFlags |= airportsExpanded ? 70368744177664L : 35184372088832L;
                }
                if (airportsExpanded) {
                    airportsArrowRotation = -90;
                } else {
                    airportsArrowRotation = 90;
                }
            } else {
                airportsArrowRotation = 0;
            }
            // With no else branch, minPrice keeps 0.0 from its declaration when clean, and
            // minPriceView is not written under the same mask.
            if ((dirtyFlags & 0x10600000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getMinPrice();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(21, liveData);
                minPrice = ViewDataBinding.safeUnbox(liveData != null ? (Double) liveData.getValue() : null);
            }
            // 0x10c00000 covers bits 22, 23 and 28, so the price range list is re-read on its own
            // change, a model swap or a full refresh.
            if ((dirtyFlags & 0x10c00000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPriceRange();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(23, liveData);
                if (liveData != null) {
                    priceRange = (List) liveData.getValue();
                } else {
                    priceRange = null;
                }
            } else {
                priceRange = null;
            }
        } else {
            // These defaults only satisfy Java's definite-assignment rule. The write phase tests
            // the same bits and touches no view in this case.
            minPrice = 0.0;
            maxPrice = 0.0;
            oneStopChecked = false;
            twoOrMoreStopChecked = false;
            noStopChecked = false;
            stopDurationVisible = false;
            stopDurationMaxValue = 0;
            twoOrMoreStopVisibility = 0;
            noStopVisibility = 0;
            stopDurationMinutes = 0.0F;
            priceVisible = false;
            stopDurationLabel = null;
            oneStopVisibility = 0;
            priceRange = null;
            priceMaxValue = 0;
            priceMinValue = 0;
            selectedTimes = null;
            departureTimeVisible = false;
            sortTypeId = 0;
            sortVisible = false;
            airlinesToggleLabel = null;
            airlinesHeaderVisibility = 0;
            airportsListVisible = false;
            airportsSectionVisible = false;
            noStopUnchecked = false;
            airportsHeaderVisibility = 0;
            airportsToggleLabel = null;
            airportsArrowRotation = 0;
            hasTwoOrMoreStops = false;
            hasNoStop = false;
            hasOneStop = false;
            stopVisible = false;
            airlinesArrowRotation = 0;
        }
        boolean stopDurationEnabled;
        // Bit 36 is set only if the no-stop group ran and found the filter off. Only then is
        // getStopDurationEnabled read and registered under id 5; with the filter on, the slider is
        // disabled without consulting it.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            LiveData liveData;
            if (viewModel != null) {
                liveData = viewModel.getStopDurationEnabled();
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(5, liveData);
            stopDurationEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
        } else {
            stopDurationEnabled = false;
        }
        // from here on each stop flag also holds when an option before it is available
        long oneStopOrLessFlags = dirtyFlags & 0x10400000L;
        // Example: a param with only the no-stop option gives hasNoStop true. hasOneStop then
        // becomes true here and hasTwoOrMoreStops below, so resetTitleView shows while checkBoxTwo
        // and checkBoxThree stay GONE.
        if (oneStopOrLessFlags != 0L) {
            if (hasNoStop) {
                hasOneStop = true;
            }
            if (oneStopOrLessFlags != 0L) {
                dirtyFlags |= hasOneStop ? 1073741824L : 536870912L;
            }
        } else {
            // When the param group is clean this false value is never used, because the title
            // write below is skipped under the same mask.
            hasOneStop = false;
        }
        // The slider stays disabled unless the no-stop group ran in this pass and the filter is
        // off. Example: noStopFilter false with getStopDurationEnabled true gives enabled;
        // noStopFilter true gives disabled.
        if ((dirtyFlags & 0x10400420L) == 0L || !noStopUnchecked) {
            stopDurationEnabled = false;
        }
        long anyStopFlags = dirtyFlags & 0x10400000L;
        int stopsTitleVisibility;
        if (anyStopFlags != 0L) {
            if (hasOneStop) {
                hasTwoOrMoreStops = true;
            }
            if (anyStopFlags != 0L) {
                dirtyFlags |= hasTwoOrMoreStops ? 1125899906842624L : 562949953421312L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE; with all three options absent, the stops title
            // is hidden.
            stopsTitleVisibility = hasTwoOrMoreStops ? 0 : 8;
        } else {
            stopsTitleVisibility = 0;
        }
        // Written only when bit 10, 22 or 28 is set. The adapter leaves the box alone if it
        // already has that state, so the write that follows promoCheckListener's LiveData update
        // does not loop.
        if ((dirtyFlags & 0x10400400L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(checkBoxOne, noStopChecked);
        }
        // All four visibilities depend only on the filter param, hence the mask with bits 22 and
        // 28.
        if ((dirtyFlags & 0x10400000L) != 0L) {
            checkBoxOne.setVisibility(noStopVisibility);
            checkBoxTwo.setVisibility(oneStopVisibility);
            checkBoxThree.setVisibility(twoOrMoreStopVisibility);
            resetTitleView.setVisibility(stopsTitleVisibility);
        }
        // Listeners are attached only on a full refresh; since they look up mViewModel when they
        // fire, a model swap needs no re-attach. The null first argument means no extra change
        // callback besides the inverse listener.
        if ((0x10000000L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setListeners(checkBoxOne, null, promoCheckListener);
            CompoundButtonBindingAdapter.setListeners(checkBoxTwo, null, shuttleCheckListener);
            CompoundButtonBindingAdapter.setListeners(checkBoxThree, null, refundableCheckListener);
            ViewBindingsKt.setClickListener(filterIconView, clickListener2);
            // bindAttrChange hooks priceSliderListener to the slider so that user moves reach
            // setStopDurationMinutes.
            FlightBindingsKt.bindAttrChange(priceSlider, priceSliderListener);
            ViewBindingsKt.setClickListener(timesTitleView, clickListener4);
            ViewBindingsKt.setClickListener(transferLayout, clickListener5);
            ViewBindingsKt.setClickListener(airlinesLayout, clickListener1);
            RadioGroupBindingAdapter.setListeners(airlineRadioGroup, null, airlineRadioListener);
            departureTimesGroup.setOnTimeSelectListener(departureTimesListener);
            ViewBindingsKt.setClickListener(applyButton, clickListener3);
        }
        if ((0x10404000L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(checkBoxTwo, oneStopChecked);
        }
        if ((0x10408000L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(checkBoxThree, twoOrMoreStopChecked);
        }
        if ((0x10480000L & dirtyFlags) != 0L) {
            ViewBindingsKt.setVisible(sortLayout, stopDurationVisible);
        }
        if ((dirtyFlags & 0x10400002L) != 0L) {
            TextViewBindingAdapter.setText(sortTitleView, stopDurationLabel);
        }
        // Mask 0x10400420 matches the no-stop group. The enabled state is re-evaluated whenever
        // the filter, getStopDurationEnabled, the model or a full refresh changes.
        if ((dirtyFlags & 0x10400420L) != 0L) {
            priceSlider.setEnabled(stopDurationEnabled);
        }
        // The bound value comes from the model only on bit 22, 25 or 28; a null model pushes 0.0.
        if ((0x12400000L & dirtyFlags) != 0L) {
            priceSlider.setValue(stopDurationMinutes);
        }
        // The upper bound is written separately from the value, and only on its own bits 11, 22 or
        // 28.
        if ((0x10400800L & dirtyFlags) != 0L) {
            priceSlider.setValueTo(stopDurationMaxValue);
        }
        if ((dirtyFlags & 0x10400008L) != 0L) {
            ViewBindingsKt.setVisible(durationLayout, priceVisible);
        }
        if ((0x10600000L & dirtyFlags) != 0L) {
            minPriceView.setPrice(minPrice);
        }
        if ((dirtyFlags & 0x10400040L) != 0L) {
            maxPriceView.setPrice(maxPrice);
        }
        if ((0x10440000L & dirtyFlags) != 0L) {
            ViewBindingsKt.setVisible(timesLayout, airportsSectionVisible);
        }
        if ((0x10401000L & dirtyFlags) != 0L) {
            transferLayout.setVisibility(airportsHeaderVisibility);
        }
        // Rotation is applied only on API level 11 or later, where View.setRotation exists;
        // otherwise the arrow keeps its rotation.
        if ((0x14400000L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            transferArrowView.setRotation(airportsArrowRotation);
        }
        if ((0x10400100L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(transferTitleView, airportsToggleLabel);
        }
        if ((0x10400200L & dirtyFlags) != 0L) {
            ViewBindingsKt.setVisible(stopsLayout, airportsListVisible);
        }
        if ((0x10500000L & dirtyFlags) != 0L) {
            airlinesLayout.setVisibility(airlinesHeaderVisibility);
        }
        if ((0x18400000L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            airlinesArrowView.setRotation(airlinesArrowRotation);
        }
        if ((dirtyFlags & 0x10400010L) != 0L) {
            TextViewBindingAdapter.setText(airlinesTitleView, airlinesToggleLabel);
        }
        if ((0x10410000L & dirtyFlags) != 0L) {
            ViewBindingsKt.setVisible(departureLayout, sortVisible);
        }
        // The radio group adapter checks the button only if the id differs from the current one,
        // which ends the round trip started by airlineRadioListener.
        if ((dirtyFlags & 0x10400004L) != 0L) {
            RadioGroupBindingAdapter.setCheckedButton(airlineRadioGroup, sortTypeId);
        }
        if ((dirtyFlags & 0x10400001L) != 0L) {
            ViewBindingsKt.setVisible(classLayout, departureTimeVisible);
        }
        // The time group receives null when the model is null; user changes come back through
        // onSelectedTimesChanged.
        if ((dirtyFlags & 0x11400000L) != 0L) {
            departureTimesGroup.setSelectedTimes(selectedTimes);
        }
        if ((dirtyFlags & 0x10400080L) != 0L) {
            ViewBindingsKt.setVisible(returnLayout, stopVisible);
        }
        // rangeSlider's bounds come from getPriceMinIndex and getPriceMaxIndex, and within one
        // pass both are written before setValues.
        if ((0x10420000L & dirtyFlags) != 0L) {
            rangeSlider.setValueFrom(priceMinValue);
        }
        if ((0x10402000L & dirtyFlags) != 0L) {
            rangeSlider.setValueTo(priceMaxValue);
        }
        // A null list, from a null model or an unset LiveData, is passed to setValues as is.
        if ((dirtyFlags & 0x10c00000L) != 0L) {
            rangeSlider.setValues(priceRange);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                FlightSortAndFiltersViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.resetFilters();
                }
                break;
            }
            case 2: {
                FlightSortAndFiltersViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.openSortAndFilters();
                }
                break;
            }
            case 4: {
                FlightSortAndFiltersViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.toggleAirportsExpanded();
                }
                break;
            }
            case 5: {
                FlightSortAndFiltersViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.toggleAirlinesExpanded();
                }
                break;
            }
            case 6: {
                FlightSortAndFiltersViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.applyFilters();
                }
                break;
            }
        }
    }

    @Override
    public final void onSelectedTimesChanged(int sourceId, List callbackArg_1) {
        FlightSortAndFiltersViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.setSelectedTimes(callbackArg_1);
        }
    }
}
