/*
 * Fills the layout with one inflated passenger row per domain model, replacing any rows it held
 * before. Each row shows the full name, a formatted passport number, a localized adult or child
 * label, and a selected label for selected passengers only.
 */
package views

import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.nordavio.databinding2.PassengerItemBinding
import ui.helpers.getFormattedString
import ui.helpers.getLocalizedString
import model.PassengerDomainModel
import model.PaxType as PassengerType
import app.common.strings.ResourceIdsPrimary

internal fun LinearLayoutCompat.bindPassengers(
    passengers: List<PassengerDomainModel>,
) {
    // Clearing first stops repeated calls from stacking rows, and an empty list leaves the layout
    // empty.
    removeAllViews()
    val inflater = LayoutInflater.from(context)
    passengers.forEach { passenger ->
        val itemToInflate = PassengerItemBinding.inflate(inflater)
        val passportNumber = getFormattedString(
            context = context,
            resId = ResourceIdsPrimary.passportNumberFormat,
            formatArgument = passenger.passportNumber.takeIf { !it.isBlank() } ?: "",
        )

        itemToInflate.apply {
            passengerNameText.text = passenger.fullName
            passportNumberText.text = passportNumber
            // Any type other than ADULT, child or otherwise, falls back to the child label.
            passengerTypeText.text = passenger.passengerType.takeIf { it == PassengerType.ADULT }?.let {
                getLocalizedString(context, ResourceIdsPrimary.adult)
            } ?: getLocalizedString(context, ResourceIdsPrimary.child)
            // Unselected rows get empty text, not a hidden view.
            selectedText.text = passenger.isSelected.takeIf { it }
                ?.let {
                    getLocalizedString(context, ResourceIdsPrimary.selected)
                } ?: ""
        }.executePendingBindings()

        addView(itemToInflate.root)
    }
}
