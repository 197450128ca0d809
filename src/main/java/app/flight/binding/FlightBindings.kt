/*
 * Binds layout attributes to views: a two-way Slider value, an EditText focus switch, and a
 * LinearLayout that is rebuilt as a column of flight cards. For the slider, bindAttrChange reports
 * each change so that data binding reads the new number back through getSliderValue. bindFlights
 * hands each card to createFlightView, which inflates a FlightCardBinding, attaches a
 * FlightGroupItemViewModel and applies its bindings.
 */
package app.flight.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import app.flight.viewmodel.FlightGroupItemViewModel
import app.nordavio.common.domain.model.FlightGroupDomainModel
import app.nordavio.databinding2.FlightCardBinding
import app.tooltip.AirlineColors
import com.google.android.material.slider.Slider

/**
 * Binding adapters and extensions.
 */

@BindingAdapter("valueAttrChanged")
fun Slider.bindAttrChange(attrChange: InverseBindingListener) {
    addOnChangeListener { _, _, _ -> attrChange.onChange() }
}

@InverseBindingAdapter(attribute = "value")
fun Slider.getSliderValue(): Float = this.value

@BindingAdapter("textFocus")
fun EditText.setTextFocus(focus: Boolean) {
    if (focus) {
        requestFocus()
    } else {
        clearFocus()
    }
}

@BindingAdapter("flightGroups", "airportsColorReader", "isMulticity")
fun LinearLayout.bindFlights(
    flights: List<FlightGroupDomainModel>,
    airportsColorReader: AirlineColors.ColorResolver,
    isMulticity: Boolean,
) {
    // Clearing first means that rebinding with a new list replaces the cards instead of adding to
    // the old ones.
    removeAllViews()
    flights.forEachIndexed { i, flight ->
        val hasMultipleFlights = flights.size > 1
        val view = createFlightView(context, flight, i, airportsColorReader, hasMultipleFlights, isMulticity)
        addView(view)
    }
}

private fun createFlightView(
    context: Context,
    flight: FlightGroupDomainModel,
    i: Int,
    airportsColorReader: AirlineColors.ColorResolver,
    hasMultipleFlights: Boolean,
    shouldFadeItem: Boolean,
): View {
    val binding = FlightCardBinding.inflate(LayoutInflater.from(context))
    // showPrices is false only for the first card (i = 0), and highlighted is true for every card
    // when there are two or more groups.
    binding.setFlightGroup(
        FlightGroupItemViewModel(
            data = flight,
            showPrices = (i != 0),
            listener = airportsColorReader,
            highlighted = hasMultipleFlights,
        )
    )
    // The caller passes isMulticity here, so every card in a multicity list has its stops
    // container at 70% opacity.
    if (shouldFadeItem) {
        binding.stopsContainer.alpha = 0.7f
    }
    // The pending bindings are applied now, so the card is already filled in when it is returned.
    binding.executePendingBindings()
    return binding.root
}
