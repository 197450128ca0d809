/*
 * Turns payment-type and trip-type enum values into fixed English display labels through stateless
 * companion functions.
 */
package labels

import app.model.PaymentType
import model.TripType

abstract class EnumLabels {
    companion object {
        fun paymentTypeLabel(paymentType: PaymentType): String {
            // With no else branch, a new enum constant will not compile until it gets a label
            // here.
            return when (paymentType) {
                PaymentType.ONLINE -> "Online"
                PaymentType.OFFLINE -> "Offline"
            }
        }

        fun tripTypeLabel(tripType: TripType): String {
            return when (tripType) {
                TripType.ROUND_TRIP -> "Round Trip"
                TripType.ONE_WAY -> "One Way"
            }
        }
    }
}
