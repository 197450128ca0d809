/*
 * Holds one hotel entry from a destination search response and maps it to a domain model,
 * replacing missing values with defaults.
 */
package app.nordavio.hotel_plp.data.remote.response

import app.nordavio.hotel_common.data.remote.response.hotel_rating.HotelRatingResponse
import com.squareup.moshi.JsonClass
import app.destination.model.DestinationSearchHotelDomainModel
import app.destination.model.DestinationSearchResultContentDomainModel

@JsonClass(generateAdapter = true)
data class DestinationSearchHotelResponse(

    val content: DestinationSearchResultContentResponse?,

    val hotelId: String?,

    val price: List<DestinationSearchResultPriceResponse?>?,

    val priority: Int?,

    val provider: String?,

    val rate: HotelRatingResponse?
) {
    /**
     * Null content becomes a default content model. A null hotelId or provider becomes an empty
     * string, and a null priority becomes 0. Null price entries are dropped, while a null price
     * list is passed on as null. rate is mapped to rating and stays null when absent.
     */
    fun toDomainModel(): DestinationSearchHotelDomainModel {
        return DestinationSearchHotelDomainModel(
            content = content?.toDomainModel() ?: DestinationSearchResultContentDomainModel(),
            hotelId = hotelId ?: "",
            price = DestinationSearchResultPriceResponse.toDomainModels(price?.filterNotNull()),
            priority = priority ?: 0,
            provider = provider ?: "",
            rating = rate?.toDomainModel()
        )
    }
}
