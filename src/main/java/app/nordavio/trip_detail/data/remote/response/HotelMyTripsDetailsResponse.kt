package app.nordavio.trip_detail.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.state.HotelContentDomainModel
import app.state.HotelMyTripsDetailsDomainModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HotelMyTripsDetailsResponse(
    @Json(name = "canDownloadTicket")
    val canDownloadTicket: Boolean?,
    @Json(name = "cancellationPolicies")
    val cancellationPolicies: List<NameLocaleResponse>?,
    @Json(name = "checkIn")
    val checkIn: String?,
    @Json(name = "checkOut")
    val checkOut: String?,
    @Json(name = "coreOrderId")
    val coreOrderId: Int?,
    @Json(name = "currentDisplayStep")
    val currentDisplayStep: NameLocaleResponse?,
    @Json(name = "hotelContent")
    val hotelContent: HotelContentResponse?,
    @Json(name = "hotelGiataId")
    val hotelGiataId: String?,
    @Json(name = "orderId")
    val orderId: Int?,
    @Json(name = "paymentGateway")
    val paymentGateway: String?,
    @Json(name = "rooms")
    val rooms: List<RoomResponse>?,
    @Json(name = "salesPriceCurrency")
    val salesPriceCurrency: String?,
    @Json(name = "salesTotalPrice")
    val salesTotalPrice: Double?,
    @Json(name="discountAmount")
    val discountAmount: Double?,
    @Json(name="customerPayingPrice")
    val customerPayingPrice: Double?,
    @Json(name="nonRefundable")
    val nonRefundable: Boolean?
){
    /**
     * A null becomes false, 0, 0.0, "" or an empty list, and a null nested object becomes a
     * default-built domain model. So a missing salesTotalPrice becomes 0.0, which cannot be told
     * apart from a real zero price.
     */
    fun toDomainModel() = HotelMyTripsDetailsDomainModel(
        canDownloadTicket = canDownloadTicket ?: false,
        cancellationPolicies = cancellationPolicies?.map {
            // A missing policy list becomes an empty list, and the mapped elements keep their
            // order.
            it.toDomainModel()
        } ?: emptyList(),
        checkIn = checkIn?: "",
        checkOut = checkOut?: "",
        coreOrderId = coreOrderId?: 0,
        currentDisplayStep = currentDisplayStep?.toDomainModel() ?: NameLocaleDomainModel(),
        hotelContent = hotelContent?.toDomain() ?: HotelContentDomainModel(),
        hotelGiataId = hotelGiataId?: "",
        orderId = orderId?: 0,
        paymentGateway = paymentGateway?: "",
        rooms = rooms?.map {
            it.toDomainModel()
        } ?: emptyList(),
        salesPriceCurrency = salesPriceCurrency?: "",
        salesTotalPrice = salesTotalPrice?: 0.0,
        discountAmount =  discountAmount?: 0.0,
        customerPayingPrice = customerPayingPrice?: 0.0,
        nonRefundable = nonRefundable?: false
    )
}
