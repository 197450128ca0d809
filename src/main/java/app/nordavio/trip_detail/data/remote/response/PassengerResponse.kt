/*
 * Holds a passenger as read from JSON, with every field nullable. It maps the passenger to the
 * domain model and turns the free-text age range into a passenger type.
 */
package app.nordavio.trip_detail.data.remote.response

import com.squareup.moshi.JsonClass
import app.state.PassengerDomainModel
import model.PaxType as PassengerType
@JsonClass(generateAdapter = true)
data class PassengerResponse(
    val age: Int?,
    val ageRange: String?,
    val firstName: String?,
    val lastName: String?,
    val passportNumber: String?,
    val userPassengerId: Int?
){
    /**
     * Compares ageRange with the ADULT and CHILD titles, ignoring case. A null ageRange, or text
     * matching neither title, gives ADULT.
     */
    private val ageType get() = when {
        ageRange?.equals(other = PassengerType.ADULT.title, ignoreCase = true) == true ->
            PassengerType.ADULT
        ageRange?.equals(other = PassengerType.CHILD.title, ignoreCase = true) == true ->
            PassengerType.CHILD
        else -> PassengerType.ADULT
    }
    /**
     * Missing numbers become 0 and missing text becomes an empty string.
     */
    fun toDomainModel(): PassengerDomainModel =
        PassengerDomainModel(
            age = age ?: 0,
            passengerType = ageType,
            firstName = firstName ?: "",
            lastName = lastName ?: "",
            passportNumber = passportNumber ?: "",
            userPassengerId = userPassengerId ?: 0
        )

}
