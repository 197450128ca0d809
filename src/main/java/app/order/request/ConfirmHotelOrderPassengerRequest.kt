/*
 * Holds one passenger's identity and passport fields for confirming a hotel order; dates and codes
 * are plain strings, unchecked here.
 */
package app.order.request

data class ConfirmHotelOrderPassengerRequest(
    val age: Int,
    val birthDate: String,
    val firstName: String,
    val gender: String,
    val lastName: String,
    val passportExpirationDate: String,
    val passportIssuePlaceCode: String,
    val passportNumber: String,
    val placeOfBirthCode: String,
    val userPassengerId: Int
)
