/*
 * Fills a LinearLayoutCompat with one inflated row per passenger, replacing whatever rows it held
 * before. Each row gets the passenger's name, a formatted passport label, a type label and an
 * optional flag text, then is added in list order.
 */
package app.passenger

import model.PaxType
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.common.strings.ResourceIdsPrimary
import app.common.visibility.setVisible
import app.nordavio.databinding2.PassengerItemBinding
import ui.helpers.getFormattedString
import ui.helpers.getString2

fun LinearLayoutCompat.bindPassengers(passengers: List<PassengerParam>) {
    // Clearing first means calling this again swaps in the new list instead of appending to the
    // old rows.
    removeAllViews()

    val inflater = LayoutInflater.from(context)
    val lastIndex: Int = passengers.lastIndex

    passengers.forEachIndexed { index: Int, passengerParam: PassengerParam ->
        val binding: PassengerItemBinding = PassengerItemBinding.inflate(inflater)

        var passportNumber: String = passengerParam.passenger.passportNumber

        // A whitespace-only number such as "   " becomes "" before it goes into the passport
        // format.
        if (passportNumber.isBlank()) {
            passportNumber = ""
        }

        val passportNo: String =
            context.getFormattedString(ResourceIdsPrimary.format_pasaport_no, passportNumber)

        // Show the divider on every item except the last one
        if (index != lastIndex && passengers.size > 1) {
            // With three passengers, indices 0 and 1 show the divider and index 2 does not; a
            // single passenger shows none. Visibility is only switched on here, on a freshly
            // inflated binding.
            binding.divider.setVisible(true)
        }

        binding.nameText.text = passengerParam.passenger.fullName
        binding.passportText.text = passportNo
        // Any type other than ADULT, INFANT included, gets the child label.
        binding.typeText.text =
            if (passengerParam.passenger.type == PaxType.ADULT)
                context.getString2(ResourceIdsPrimary.adult)
            else
                context.getString2(ResourceIdsPrimary.child)

        binding.sylaVikText.text =
            if (passengerParam.isSylaVik)
                context.getString2(ResourceIdsPrimary.hasFlightToolbar)
            else
                ""

        // Applies pending binding work before the root is added.
        binding.executePendingBindings()

        addView(binding.root)
    }
}
