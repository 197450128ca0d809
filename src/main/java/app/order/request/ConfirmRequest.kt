/*
 * Builds the confirmation payload from a flight order detail. The proposal detail becomes the
 * detail request. Every passenger in every list of the passengers map is converted and flattened
 * into one list, in the map's iteration order. Optional services are always sent empty.
 */
package app.order.request

import app.nordavio.common.domain.model.FlightOrderDetailDomainModel

data class ConfirmRequest(
    val resellerId: Int = 0,
    val detail: ConfirmDetailRequest,
    val passengers: List<PassengerRequest>,
    val optionalServices: List<Any>,
    val customerPhoneNumber: String?,
) {
    companion object {
        fun fromOrderDetail(
            orderDetail: FlightOrderDetailDomainModel,
            customerPhoneNumber: String?,
        ): ConfirmRequest {
            // resellerId is not passed here, so it stays at its default of 0.
            return ConfirmRequest(
                detail = ConfirmDetailRequest.fromProposalDetail(orderDetail.proposalDetail),
                passengers = orderDetail.passengers.values.map { passengerList ->
                    passengerList.map { passenger ->
                        PassengerRequest.fromPassenger(passenger)
                    }
                }.flatten(),
                optionalServices = emptyList(),
                customerPhoneNumber = customerPhoneNumber
            )
        }
    }
}
