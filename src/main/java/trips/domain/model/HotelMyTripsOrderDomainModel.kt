/*
 * Holds one hotel order for a trips list: guest counts, check-in and check-out dates already
 * formatted as strings, localized city and hotel names, status, progress steps and cover image.
 */
package trips.domain.model

import app.nordavio.common.domain.model.NameLocaleDomainModel
import domain.model.PropertyType
import image.ImageSize
import image.url.withVariant

data class HotelMyTripsOrderDomainModel(
    val adultsCount: Int,
    val canDownloadTicket: Boolean,
    val childrenCount: Int,
    val cityName: NameLocaleDomainModel,
    val coreOrderId: Int,
    val displaySteps: List<HotelProgressDisplayStepDomainModel>,
    val formattedCheckIn: String,
    val formattedCheckOut: String,
    val hotelCoverImage: String,
    val hotelName: NameLocaleDomainModel,
    val hotelOrderId: Int,
    val hotelPropertyType: PropertyType,
    val orderStatus: String,
    val roomName: String,
) {
    /**
     * Recomputed from hotelCoverImage on each access; since it is outside the constructor, equals,
     * copy and toString ignore it.
     */
    val hotelCoverThumbnail: String
        get() = hotelCoverImage.withVariant(ImageSize.THUMBNAIL)
}
