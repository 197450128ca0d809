/*
 * Describes one hotel in destination search results by its content, price, priority and provider;
 * its rating may be null.
 */
package app.destination.model

import app.nordavio.hotel_common.domain.model.hotel_rating.HotelRatingDomainModel

data class DestinationSearchHotelDomainModel(
    val content: DestinationSearchResultContentDomainModel,
    val hotelId: String,
    val price: DestinationSearchResultPriceDomainModel,
    val priority: Int,
    val provider: String,
    val rating: HotelRatingDomainModel?,
)
