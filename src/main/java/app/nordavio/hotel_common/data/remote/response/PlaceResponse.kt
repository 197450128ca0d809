/*
 * Holds a parsed place and maps it to the domain model, filling gaps with defaults. A missing
 * distance becomes a DistanceDomainModel of three zeros, strings become empty and coordinates
 * become 0.0, so a place without coordinates maps to latitude 0.0 and longitude 0.0.
 */
package app.nordavio.hotel_common.data.remote.response

import app.nordavio.hotel_common.domain.model.DistanceDomainModel
import app.nordavio.hotel_common.domain.model.PlaceDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaceResponse(
    val distance: DistanceResponse?,
    val id: String?,
    val latitude: Double?,
    val longitude: Double?,
    val name: String?,
    val type: String?
) {
    fun toDomainModel(): PlaceDomainModel {
        return PlaceDomainModel(
            distance = distance?.toDomainModel() ?: DistanceDomainModel(
                0.0,
                0.0,
                0.0
            ),
            id = id ?: "",
            latitude = latitude ?: 0.0,
            longitude = longitude ?: 0.0,
            name = name ?: "",
            type = type ?: ""
        )
    }
}
