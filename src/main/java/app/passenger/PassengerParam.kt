/*
 * Pairs a passenger domain model with a mutable flag, and its companion counts passengers by
 * PaxType and turns those counts into localized summaries such as "2 adults, 1 child".
 * formatAdults and formatAllPassengers count, then hand the numbers to formatCounts.
 * formatChildren and formatInfants build their own text. formatPassengers is the same as
 * formatAllPassengers but takes its Context from Koin.
 */
package app.passenger

import model.PaxType
import android.content.Context
import app.common.strings.ResourceIdsPrimary
import app.nordavio.common.domain.model.PassengerDomainModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.helpers.getString2

/**
 * isSylaVik is a var, so it can change after construction, and as a data class property it takes
 * part in equals and hashCode.
 */
data class PassengerParam(val passenger: PassengerDomainModel, var isSylaVik: Boolean) {

    companion object PassengerParamFormatter {

        fun formatAdults(passengerParam: List<PassengerParam>, context: Context): String {
            val numberOfAdult: Int = passengerParam.count { it.passenger.type == PaxType.ADULT }

            // Zero children keeps only the adult part: three adults give "3 adults", and no adults
            // give "0 adult", since only counts above 1 take the plural.
            return formatCounts(numberOfAdult, 0, context)
        }

        fun formatChildren(passengerParam: List<PassengerParam>, context: Context): String {
            val count: Int = passengerParam.count { it.passenger.type == PaxType.CHILD }

            // No matching passengers gives an empty string rather than "0 children".
            return when {
                count > 1 -> "$count ${context.getString2(ResourceIdsPrimary.children)}"
                count == 1 -> "$count ${context.getString2(ResourceIdsPrimary.child)}"
                else -> ""
            }
        }

        fun formatInfants(passengerParam: List<PassengerParam>, context: Context): String {
            val count: Int = passengerParam.count { it.passenger.type == PaxType.INFANT }

            return when {
                count > 1 -> "$count ${context.getString2(ResourceIdsPrimary.infants)}"
                count == 1 -> "$count ${context.getString2(ResourceIdsPrimary.infant)}"
                else -> ""
            }
        }

        fun formatCounts(adults: Int, children: Int, context: Context): String {
            // The plural label is used only for counts above 1, so 0 and 1 both take the singular.
            var string: String = if (adults > 1) {
                "$adults ${context.getString2(ResourceIdsPrimary.adults)}"
            } else {
                "$adults ${context.getString2(ResourceIdsPrimary.adult)}"
            }

            // The children part, with its leading comma, is added only for counts of 1 or more:
            // (2, 1) yields "2 adults, 1 child".
            string += when {
                children > 1 -> ", $children ${context.getString2(ResourceIdsPrimary.children)}"
                children == 1 -> ", $children ${context.getString2(ResourceIdsPrimary.child)}"
                else -> ""
            }

            return string
        }

        fun formatPassengers(passengerParam: List<PassengerParam>): String {
            // A new ContextProvider is made on each call, and Koin resolves the Context when
            // resolveContext reads it, so a Context definition must be registered by then.
            return formatAllPassengers(passengerParam, ContextProvider().resolveContext())
        }

        fun formatAllPassengers(passengerParam: List<PassengerParam>, context: Context): String {
            val numberOfAdult: Int = passengerParam.count { it.passenger.type == PaxType.ADULT }
            // Children and infants are reported together under the children label
            val childAndInfantCount: Int = passengerParam.count {
                it.passenger.type == PaxType.CHILD || it.passenger.type == PaxType.INFANT
            }

            return formatCounts(numberOfAdult, childAndInfantCount, context)
        }

        fun hasChildren(passengerParam: List<PassengerParam>): Boolean {
            // Infants do not count here, unlike in formatAllPassengers.
            return passengerParam.any { it.passenger.type == PaxType.CHILD }
        }

        fun hasInfants(passengerParam: List<PassengerParam>): Boolean {
            return passengerParam.any { it.passenger.type == PaxType.INFANT }
        }

        // Resolves the Context from Koin for callers that do not pass one
        private class ContextProvider : KoinComponent {

            private val contextLazy: Context by inject()

            fun resolveContext(): Context = contextLazy
        }
    }
}
