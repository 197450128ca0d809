/*
 * Holds a facility's name and icon URL and maps them to a FacilityDomainModel, turning each null
 * into an empty string.
 */
package app.nordavio.hotel_common.data.remote.response

import app.nordavio.hotel_common.domain.model.FacilityDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacilityResponse(
    val iconUrl: String?,
    val name: String?
) {
    fun toDomainModel() = FacilityDomainModel(
        name = name ?: "", iconUrl = iconUrl ?: ""
    )
}
