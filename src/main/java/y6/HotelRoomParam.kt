/*
 * Carries one hotel room's details, cancellation text, currency, refundability, proposal and
 * provider ids, price items and night count as one immutable value.
 */
package y6

import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel as DoublePrice
import app.nordavio.hotel_common.domain.model.RoomDetailDomainModel

data class HotelRoomParam(
    val roomDetail: RoomDetailDomainModel,
    val cancellationPolicies: String,
    val currency: String,
    val nonRefundable: Boolean,
    val proposalId: String,
    val totalPrice: List<DoublePrice>,
    val providerId: String,
    val nightsCount: Int,
)
