/*
 * Declares a save and get pair for each piece of booking state: the Pdp param, the proposal
 * detail, the payment search param and the passengers.
 */
package hotel.funnel.repository

import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam
import app.nordavio.hotel_common.domain.model.HotelProposalDetailDomainModel
import payment.confirm.ConfirmToPaymentParam

/**
 * State of one hotel booking, handed from step to step (hotel page, room, guests, payment).
 */
interface HotelFunnelRepository {
    fun getPdpParam(): SelbeVanParam

    fun savePdpParam(param: SelbeVanParam)

    fun getProposalDetail(): HotelProposalDetailDomainModel

    fun saveProposalDetail(proposal: HotelProposalDetailDomainModel)

    fun getSearchParam(): ConfirmToPaymentParam

    fun saveSearchParam(confirmToPaymentParam: ConfirmToPaymentParam)

    /**
     * Star-projected, so callers get elements typed Any? and must cast them themselves.
     */
    fun getPassengers(): List<*>

    fun savePassengers(passengers: List<*>)
}
