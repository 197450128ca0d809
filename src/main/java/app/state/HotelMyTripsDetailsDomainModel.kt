/*
 * Describes one booked hotel trip: order ids, check-in and check-out, current display step, hotel
 * content, rooms, payment gateway and prices. Unlike the content models, no field has a default,
 * so every value must be supplied. Cancellation policies are NameLocaleDomainModel values under an
 * alias.
 */
package app.state

import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.nordavio.common.domain.model.NameLocaleDomainModel as CancellationPolicies

data class HotelMyTripsDetailsDomainModel(
    val canDownloadTicket: Boolean,
    val cancellationPolicies: List<CancellationPolicies>,
    val checkIn: String,
    val checkOut: String,
    val coreOrderId: Int,
    val currentDisplayStep: NameLocaleDomainModel,
    val hotelContent: HotelContentDomainModel,
    val hotelGiataId: String,
    val orderId: Int,
    val paymentGateway: String,
    val rooms: List<RoomDomainModel>,
    val salesPriceCurrency: String,
    val salesTotalPrice: Double,
    val discountAmount:Double,
    val customerPayingPrice :Double,
    val nonRefundable: Boolean
)
