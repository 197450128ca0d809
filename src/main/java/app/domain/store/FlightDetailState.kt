/*
 * Holds the flight detail screen's inputs: the result extra data, the ZallaNixDetailDomainModel
 * proposal and the order parameter. Each has a paired setter and getter, and every getter returns
 * a non-null type.
 */
package app.domain.store

import app.nordavio.common.domain.model.OrderDetailParam
import app.nordavio.common.domain.model.ZallaNixDetailDomainModel
import app.nordavio.navigation.Action.FlightPdpModule.FlightSearchResultDetailExtraData

interface FlightDetailState {
    fun setExtraData(param: FlightSearchResultDetailExtraData)
    fun getExtraData(): FlightSearchResultDetailExtraData
    fun setProposal(proposal: ZallaNixDetailDomainModel)
    fun getProposal(): ZallaNixDetailDomainModel
    fun getOrderDetailParam(): OrderDetailParam
    fun setOrderDetailParam(orderDetailParam: OrderDetailParam)
}
