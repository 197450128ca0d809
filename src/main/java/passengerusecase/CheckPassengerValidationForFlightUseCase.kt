/*
 * Passes only when the passenger's passport number is neither null nor blank and the given expiry
 * flag is true. A null passengerData or passenger fails.
 */
package passengerusecase

import app.nordavio.passengers.presentation.model.PassengerData

/**
 * A flight passenger can be picked with a passport number whose expiry suits the trip. The order
 * reference names the booked proposal; the check is the same for every proposal.
 */
class CheckPassengerValidationForFlightUseCase {
    operator fun invoke(passengerData: PassengerData?, orderReference: String?, isPassportExpiryValid: Boolean): Boolean =
        passengerData?.passenger?.passportNumber.isNullOrBlank().not() && isPassportExpiryValid
}
