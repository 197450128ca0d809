/*
 * The null check runs first, so isPassportValidForTrip is only called with a non-null expiry date
 * and the booking date.
 */
package passengerusecase

import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.passengers.presentation.model.PassengerData

/**
 * A passport must stay valid six months past the trip date; a missing expiry date fails.
 */
class IsPassportExpiryValidUseCase {
    operator fun invoke(bookDate: DateDomainModel, passportExpirationDate: DateDomainModel?): Boolean =
        passportExpirationDate != null && PassengerData.isPassportValidForTrip(passportExpirationDate, bookDate)
}
