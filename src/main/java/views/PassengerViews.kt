package views

import Nf.m_2
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.nordavio.databinding2.PassengerItemBinding
import helpers.getFormattedString
import helpers.getLocalizedString
import model.PassengerDomainModel
import app.state.PassengerType
import app.common.strings.ResourceIdsPrimary

internal fun LinearLayoutCompat.bindPassengers(
    passengers: List<PassengerDomainModel>,
) {
    removeAllViews()
    val inflater = LayoutInflater.from(context)
    passengers.forEach { passenger ->
        val itemToInflate = PassengerItemBinding.inflate(inflater)
        val passportNumber = getFormattedString(
            context = context,
            resId = ResourceIdsPrimary.passportNumberFormat,
            formatArgument = passenger.passportNumber.takeIf { !m_2.d0(it) } ?: "",
        )

        itemToInflate.apply {
            passengerNameText.text = passenger.fullName
            passportNumberText.text = passportNumber
            passengerTypeText.text = passenger.passengerType.takeIf { it == PassengerType.ADULT }?.let {
                getLocalizedString(context, ResourceIdsPrimary.adult)
            } ?: getLocalizedString(context, ResourceIdsPrimary.child)
            selectedText.text = passenger.isSelected.takeIf { it }
                ?.let {
                    getLocalizedString(context, ResourceIdsPrimary.selected)
                } ?: ""
        }.w()

        addView(itemToInflate.root)
    }
}
