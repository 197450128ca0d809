/*
 * Models an airport entry from a JSON response whose fields may all be missing, and converts it,
 * along with any nested items, into an AirportDomainModel with no nulls.
 */
package app.nordavio.common.data.remote.response

import app.nordavio.common.domain.model.AirportDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AirportResponse(
    val name: String?,
    val displayName: String?,
    val cityDisplayName: String?,
    val iataCode: String?,
    val cityName: String?,
    val countryDisplayName: String?,
    val countryName: String?,
    val items: List<AirportResponse>?
) {
    /**
     * Null strings become empty and a null items list becomes an empty list. A null
     * cityDisplayName falls back to cityName, so (null, "Oslo") gives "Oslo".
     */
    fun toDomainModel(): AirportDomainModel {
        return AirportDomainModel(
            name.orEmpty(),
            displayName.orEmpty(),
            cityDisplayName ?: cityName.orEmpty(),
            iataCode.orEmpty(),
            cityName.orEmpty(),
            countryDisplayName.orEmpty(),
            countryName.orEmpty(),
            items?.map { it.toDomainModel() } ?: emptyList()
        )
    }
}
