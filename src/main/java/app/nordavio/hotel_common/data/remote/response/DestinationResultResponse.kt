/*
 * Maps destination search results to the domain model, tagging every city result with
 * DestinationType.CITY and every hotel result with HOTEL.
 */
package app.nordavio.hotel_common.data.remote.response

import com.squareup.moshi.JsonClass
import domain.model.DestinationsResultDomainModel
import destination.DestinationType

@JsonClass(generateAdapter = true)
data class DestinationResultResponse(
    val cities: List<DestinationSearchResponse>?,
    val hotels: List<DestinationSearchResponse>?
) {
    /**
     * The type is set by mutating each converted model inside apply; a null list becomes an empty
     * one.
     */
    fun toDomainModel() = DestinationsResultDomainModel(
        cities = cities?.map {
            it.toDomainModel().apply {
                this.type = DestinationType.CITY
            }
        } ?: emptyList(),
        hotels = hotels?.map {
            it.toDomainModel().apply {
                this.type = DestinationType.HOTEL
            }
        } ?: emptyList()
    )
}
