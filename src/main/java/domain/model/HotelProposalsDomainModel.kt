/*
 * Groups one hotel's room proposals with its availability, refundability and booking rules.
 */
package domain.model

import app.nordavio.hotel_common.domain.model.RoomProposalDomainModel

class HotelProposalsDomainModel(
    val hotelId: String,
    val proposals: List<RoomProposalDomainModel>,
    val isAvailable: Boolean,
    val isRefundable: Boolean,
    val bookingRules: BookingRules
)
