/*
 * Maps one address entry from the server, where any field may be missing, into a domain model with
 * non-null defaults.
 */
package app.nordavio.order.data.remote.response

import app.nordavio.order.domain.model.AddressItemDomainModel
import app.nordavio.order.domain.model.CoordinateDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressItemResponse(
        val id: Int?,
        val fullName: String?,
        val firstPhoneNumber: String?,
        val secondPhoneNumber: String?,
        val address: String?,
        val isOutOfService: Boolean?,
        val latitude: Double?,
        val longitude: Double?
) {
    /**
     * Absent values become 0, empty strings, false and 0.0. For example, missing latitude and
     * longitude give the coordinate (0.0, 0.0), which is the same result as a real point at (0.0,
     * 0.0).
     */
    fun toDomainModel(): AddressItemDomainModel = AddressItemDomainModel(
            id = id ?: 0,
            fullName = fullName ?: "",
            firstPhoneNumber = firstPhoneNumber ?: "",
            secondPhoneNumber = secondPhoneNumber ?: "",
            address = address ?: "",
            isOutOfService = isOutOfService ?: false,
            coordinate = CoordinateDomainModel(
                    latitude ?: 0.0,
                    longitude ?: 0.0
            )
    )
}
