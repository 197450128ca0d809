/*
 * Models one traveller and builds a localized count of adults and children for a passenger list.
 * buildSummary counts the ADULT and CHILD entries, and formatCounts turns those counts into text,
 * choosing singular or plural labels through getString2 with the given Context.
 */
package app.state

import android.content.Context
import app.common.strings.ResourceIdsPrimary
import ui.helpers.getString2
import model.PaxType as PassengerType

data class PassengerDomainModel(
    val age: Int,
    val passengerType: PassengerType,
    val firstName: String,
    val lastName: String,
    val passportNumber: String,
    val userPassengerId: Int
) {
    /**
     * Declared outside the constructor, so the data class's copy, equals and hashCode ignore it.
     */
    var selected: Boolean = false

    /**
     * Empty when either part is blank, so a half-filled name is never shown.
     */
    val fullName: String
        get() = if (firstName.isBlank() || lastName.isBlank()) ""
        else "$firstName $lastName"

    companion object {

        /**
         * The adult part is always present, even at zero, and the plural label is used only above
         * one, so 0 adults takes the singular label. The child part is dropped at zero. For
         * example, 2 adults and 1 child gives the count 2 with the adults label, then a comma and
         * 1 with the child label.
         */
        private fun formatCounts(adults: Int, children: Int, context: Context): String {
            val adultsText =
                if (adults > 1) "$adults ${getString2(context, ResourceIdsPrimary.adults)}"
                else "$adults ${getString2(context, ResourceIdsPrimary.adult)}"

            val childrenText =
                when {
                    children > 1 ->
                        ", $children ${getString2(context, ResourceIdsPrimary.label_passenger_type_children)}"
                    children == 1 ->
                        ", $children ${getString2(context, ResourceIdsPrimary.label_passenger_type_child)}"
                    else -> ""
                }

            return adultsText + childrenText
        }


        /**
         * Builds a formatted summary string for a list of passengers, with the adult count
         * followed by the child count when there are children.
         */
        fun buildSummary(passengerParam: List<PassengerDomainModel>, context: Context): String {
            // Passengers of any other type are counted in neither total.
            val adultCount = passengerParam.count { it.passengerType == PassengerType.ADULT }
            val childCount = passengerParam.count { it.passengerType == PassengerType.CHILD }
            return formatCounts(adultCount, childCount, context)
        }
    }
}
