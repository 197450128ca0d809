/*
 * Fetches the stored SelbeVanParam from the repository anew on every pdpParam read.
 */
package hotel.funnel.access

import hotel.funnel.repository.HotelFunnelRepository
import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam

class PdpParamAccessor(
    private val repository: HotelFunnelRepository
) {
    val pdpParam: SelbeVanParam get() = repository.getPdpParam()
}
