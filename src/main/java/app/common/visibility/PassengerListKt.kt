/*
 * Rebuilds a view group with one inflated row per passenger, showing the full name, a formatted
 * title containing the passport number and the passenger type, with sylaVik hidden.
 */
@file:JvmName("PassengerListKt")

package app.common.visibility

import android.view.LayoutInflater
import android.view.ViewGroup
import app.booking.model.PassengerMinimalData
import app.common.strings.ResourceIdsPrimary
import app.nordavio.databinding2.PassengerItemBinding
import ui.helpers.getFormattedString

fun ViewGroup.bindPassengers(passengers: List<PassengerMinimalData>) {
    removeAllViews()
    val inflater = LayoutInflater.from(context)
    passengers.forEach { passenger: PassengerMinimalData ->
        val binding = PassengerItemBinding.inflate(inflater)
        // A blank passport such as "  " is passed as an empty string instead of its whitespace.
        val passport = if (passenger.passportNumber.isBlank()) "" else passenger.passportNumber
        val title = context.getFormattedString(
           ResourceIdsPrimary.resId2131952689, passport
        )
        binding.fullName.setText(passenger.fullName)
        binding.title.setText(title)
        binding.passengerType.setText(passenger.passengerTypeText)
        binding.sylaVik.setVisible(false)
        binding.executePendingBindings()
        addView(binding.root)
    }
}
