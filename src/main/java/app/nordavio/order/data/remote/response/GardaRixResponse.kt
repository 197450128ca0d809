/*
 * Holds the raw payload describing an office's message, active period, address and location, and
 * converts it to GardaRixDomainModel. Missing strings become empty, and both time bounds go
 * through DateDomainModel.parseDateTime.
 */
package app.nordavio.order.data.remote.response

import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.order.domain.model.GardaRixDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GardaRixResponse(
    val outOfWorkTimeMessage: String?,
    val activedFrom: String?,
    val activedTo: String?,
    val salesofficeAddress: String?,
    val salesofficeLocation: String?,
)  {
    fun toDomainModel(): GardaRixDomainModel {
        // The location is split on commas, with the first part used as latitude and the second as
        // longitude. For example, "41.3,69.2" yields 41.3 and 69.2, while a null location, a
        // missing second part or a non-numeric part gives 0.0 for that coordinate.
        val location = salesofficeLocation?.split(",")
        return GardaRixDomainModel(
            outOfWorkTimeMessage = outOfWorkTimeMessage.orEmpty(),
            activeFrom = DateDomainModel.parseDateTime(activedFrom),
            activeTo = DateDomainModel.parseDateTime(activedTo),
            officeAddress = salesofficeAddress.orEmpty(),
            latitude = location?.getOrNull(0)?.toDoubleOrNull() ?: 0.0,
            longitude = location?.getOrNull(1)?.toDoubleOrNull() ?: 0.0,
        )
    }
}
