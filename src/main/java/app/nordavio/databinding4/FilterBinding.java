/*
 * Abstract data-binding holder for a sort-and-filter screen. It keeps final references to three
 * check boxes, five radio buttons, two lists, a range slider, a divider, an apply button and a
 * container, plus a bindable FlightSortAndFiltersViewModel slot. A generated subclass finds these
 * views in the inflated layout and hands them to the constructor once, and callers then read the
 * public fields directly.
 */
package app.nordavio.databinding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.passenger.viewmodel.FlightSortAndFiltersViewModel;
import app.nordavio.common.presentation.widget.DefaultAppButton;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class FilterBinding extends ViewDataBinding {

    @NonNull
    public final DefaultAppButton applyButton;
    @NonNull
    public final MaterialCheckBox checkBoxOne;
    @NonNull
    public final MaterialCheckBox checkBoxThree;
    @NonNull
    public final MaterialCheckBox checkBoxTwo;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView list1;
    @NonNull
    public final RecyclerView list2;
    @NonNull
    public final AppCompatRadioButton radioFive;
    @NonNull
    public final AppCompatRadioButton radioFour;
    @NonNull
    public final AppCompatRadioButton radioOne;
    @NonNull
    public final com.google.android.material.slider.RangeSlider rangeSlider;
    @NonNull
    public final AppCompatRadioButton radioThree;
    @NonNull
    public final AppCompatRadioButton radioTwo;
    /**
     * Marked Bindable so it is exposed as a binding property; this class declares no setter for
     * it.
     */
    @Bindable
    protected FlightSortAndFiltersViewModel mViewModel;

    /**
     * Views arrive by position in an order unlike the field order; list1 and list2, for example,
     * come after the radio buttons. Several parameters share a type, so swapping two arguments
     * still compiles but wires the wrong view.
     */
    protected FilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCheckBox checkBoxOne, MaterialCheckBox checkBoxTwo,
            MaterialCheckBox checkBoxThree, View divider, AppCompatRadioButton radioOne,
            AppCompatRadioButton radioTwo, AppCompatRadioButton radioThree,
            AppCompatRadioButton radioFour, AppCompatRadioButton radioFive, RecyclerView list1,
            RecyclerView list2, com.google.android.material.slider.RangeSlider rangeSlider,
            DefaultAppButton applyButton, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.checkBoxThree = checkBoxThree;
        this.divider = divider;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
        this.list1 = list1;
        this.list2 = list2;
        this.rangeSlider = rangeSlider;
        this.applyButton = applyButton;
        this.container = container;
    }
}
