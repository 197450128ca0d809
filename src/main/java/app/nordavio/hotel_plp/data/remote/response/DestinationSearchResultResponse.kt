/*
 * Holds one page of destination search results as parsed from JSON and maps it to the domain
 * model.
 */
package app.nordavio.hotel_plp.data.remote.response

import com.squareup.moshi.JsonClass
import app.destination.model.DestinationSearchResultDomainModel
import app.destination.model.HotelsResultSummaryDomainModel
import summary.HotelsResultSummaryResponse

@JsonClass(generateAdapter = true)
data class DestinationSearchResultResponse(
    val hotels: List<DestinationSearchHotelResponse>?,
    val summary: HotelsResultSummaryResponse?,
    val completed: Boolean?,
    val expiration: String?,
    val failed: Boolean?,
    val nextPage: Boolean?,
){
    fun toDomainModel(): DestinationSearchResultDomainModel {
        return DestinationSearchResultDomainModel(
            hotels = hotels?.map { it.toDomainModel() } ?: emptyList(),
            summary = summary?.toDomainModel()?: HotelsResultSummaryDomainModel(),
            isCompleted = completed?:false,
            expiration = expiration?:"",
            isFailed = failed?:false,
            hasNext = nextPage?:false,
        )
    }
}
