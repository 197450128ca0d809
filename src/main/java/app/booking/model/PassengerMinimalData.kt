/*
 * Passenger summary fields; the two flags derive from the optional baggage texts.
 */
package app.booking.model

data class PassengerMinimalData(
    val passengerTypeText: String,
    val fullName: String,
    val passportNumber: String,
    val extraLeavingBaggageText: String?,
    val extraReturningBaggageText: String?,
) {
    /**
     * Null when the text is null, false when it is blank.
     */
    val hasExtraLeavingBaggage: Boolean? = extraLeavingBaggageText?.isNotBlank()
    val hasExtraReturningBaggage: Boolean? = extraReturningBaggageText?.isNotBlank()
}
