package app.nordavio.home.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import app.nordavio.common.domain.model.NameLocaleDomainModel
import com.squareup.moshi.JsonClass
import domain.model.PropertyType
import trips.domain.model.HotelMyTripsOrderDomainModel

@JsonClass(generateAdapter = true)
data class HotelMyTripsOrderResponse(
    val adultsCount: Int?,
    val canDownloadTicket: Boolean?,
    val childrenCount: Int?,
    val cityName: NameLocaleResponse?,
    val coreOrderId: Int?,
    val displaySteps: List<HotelProgressDisplayStepResponse>?,
    val formattedCheckIn: String?,
    val formattedCheckOut: String?,
    val hotelCoverImage: String?,
    val hotelName: NameLocaleResponse?,
    val hotelOrderId: Int?,
    val hotelPropertyType: String?,
    val orderStatus: String?,
    val roomName: String?
) {
    /**
     * Absent counts and ids become 0 and an absent flag becomes false, so a 0 id cannot be told
     * apart from a missing one. Missing names become an empty NameLocaleDomainModel.
     */
    fun toDomainModel() = HotelMyTripsOrderDomainModel(
        adultsCount = adultsCount ?: 0,
        canDownloadTicket = canDownloadTicket ?: false,
        childrenCount = childrenCount ?: 0,
        cityName = cityName?.toDomainModel() ?: NameLocaleDomainModel(),
        coreOrderId = coreOrderId ?: 0,
        displaySteps = displaySteps?.map { it.toDomainModel() }.orEmpty(),
        formattedCheckIn = formattedCheckIn.orEmpty(),
        formattedCheckOut = formattedCheckOut.orEmpty(),
        hotelCoverImage = hotelCoverImage.orEmpty(),
        hotelName = hotelName?.toDomainModel() ?: NameLocaleDomainModel(),
        hotelOrderId = hotelOrderId ?: 0,
        hotelPropertyType = PropertyType.fromTypeName(hotelPropertyType.orEmpty()),
        orderStatus = orderStatus.orEmpty(),
        roomName = roomName.orEmpty()
    )
}
