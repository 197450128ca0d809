/*
 * Each nullable field is one hand-off between two funnel screens. The Get use cases unwrap every
 * field except orderPhoneNumber with !!, so reading one before it is set throws
 * NullPointerException.
 */
package app.funnel

import app.nordavio.common.domain.model.FlightOrderDetailDomainModel
import app.nordavio.common.domain.model.OrderDetailParam
import app.nordavio.common.domain.model.PhoneDomainModel
import app.nordavio.common.domain.model.ZallaNixDetailDomainModel
import app.nordavio.navigation.Action.FlightPdpModule.FlightSearchResultDetailExtraData
import model.ProductType

/**
 * What one booking funnel hands from screen to screen, kept in memory for the process. A step read
 * before the previous screen saved it throws.
 */
class FunnelDataStorage {
    /**
     * Starts as FLIGHT, so a funnel that never sets a vertical reads FLIGHT.
     */
    var vertical: ProductType = ProductType.FLIGHT
    var flightPlpToPdp: FlightSearchResultDetailExtraData? = null
    var flightPdpToPax: ZallaNixDetailDomainModel? = null
    var flightPaxToConfirm: FlightOrderDetailDomainModel? = null
    var flightPaxToPayment: OrderDetailParam? = null
    var orderPhoneNumber: PhoneDomainModel? = null
}
