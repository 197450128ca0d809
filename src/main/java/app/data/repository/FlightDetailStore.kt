/*
 * Holds the flight search result detail extra data, the chosen proposal and the order parameters
 * in memory behind the FlightDetailState interface. Each setter replaces its field and each getter
 * returns it as is, with no copying or validation. Fields start from placeholder instances, so
 * every getter returns a non-null value even before its setter runs.
 */
package app.data.repository

import app.domain.store.FlightDetailState
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.FlightGroupDomainModel
import app.nordavio.common.domain.model.ZallaNixDetailDomainModel
import app.nordavio.common.domain.model.ZallaNixDomainModel
import app.nordavio.common.domain.model.ZallaNixFareRuleDomainModel
import app.nordavio.common.domain.model.OrderDetailParam
import app.nordavio.common.domain.model.ProposalPriceDomainModel
import app.nordavio.navigation.Action.FlightPdpModule.FlightSearchResultDetailExtraData

class FlightDetailStore : FlightDetailState {
    private var extraData: FlightSearchResultDetailExtraData = EMPTY_EXTRA_DATA
    private var proposal: ZallaNixDetailDomainModel = EMPTY_PROPOSAL
    /**
     * Unlike the other two fields, this one defaults to a fresh OrderDetailParam() for each store.
     */
    private var orderDetailParam: OrderDetailParam = OrderDetailParam()

    override fun setExtraData(param: FlightSearchResultDetailExtraData) {
        extraData = param
    }

    override fun getExtraData(): FlightSearchResultDetailExtraData = extraData

    override fun setProposal(proposal: ZallaNixDetailDomainModel) {
        this.proposal = proposal
    }

    override fun getProposal(): ZallaNixDetailDomainModel =
        proposal

    override fun getOrderDetailParam(): OrderDetailParam = orderDetailParam

    override fun setOrderDetailParam(orderDetailParam: OrderDetailParam) {
        this.orderDetailParam = orderDetailParam
    }

    companion object {
        /**
         * Placeholder built once and shared by every store instance, with -1 and 0.0 in the
         * numeric slots.
         */
        private val EMPTY_EXTRA_DATA = FlightSearchResultDetailExtraData(
            "", "", "", "", "", -1, "", -1, 0.0, "", "", "", ""
        )

        /**
         * DateDomainModel.now() runs once when the companion initialises, so both dates stay fixed
         * at that moment for every later read.
         */
        private val EMPTY_GROUP = FlightGroupDomainModel(
            origin = "",
            destination = "",
            departureDate = DateDomainModel.now(),
            arrivalDate = DateDomainModel.now(),
            baggage = "",
            flightDetails = emptyList(),
        )

        /**
         * This nests EMPTY_GROUP, which must stay declared above it, because companion properties
         * initialise in declaration order and a later one would still be null here.
         */
        private val EMPTY_PROPOSAL =
            ZallaNixDetailDomainModel(
                "",
                ZallaNixDomainModel(
                    "",
                    "",
                    ProposalPriceDomainModel(),
                    EMPTY_GROUP,
                    null,
                    0,
                    false,
                    "",
                    false,
                    "",
                    "",
                    0,
                    false
                ),
                ZallaNixFareRuleDomainModel(emptyList())
            )
    }
}
