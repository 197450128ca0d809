/*
 * Holds the nullable url and version of an animation entry and maps them to a domain model.
 */
package app.nordavio.hotel_plp.data.remote.response

import com.squareup.moshi.JsonClass
import app.destination.model.AvailableAnimationDomainModel

@JsonClass(generateAdapter = true)
data class AvailableAnimationResponse(

    val url: String?,
    
    val version: Int?
) {
    /**
     * A null url becomes an empty string and a null version becomes 0.
     */
    fun toDomainModel(): AvailableAnimationDomainModel {
        return AvailableAnimationDomainModel(
            url = url.orEmpty(),
            version = version ?: 0
        )
    }
}
