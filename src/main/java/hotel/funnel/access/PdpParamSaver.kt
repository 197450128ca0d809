/*
 * Stores a SelbeVanParam in the repository; a PdpParamAccessor sharing that repository reads it
 * back.
 */
package hotel.funnel.access

import hotel.funnel.repository.HotelFunnelRepository
import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam

class PdpParamSaver(
    private val repository: HotelFunnelRepository
) {
    fun savePdpParam(param: SelbeVanParam) {
        repository.savePdpParam(param)
    }
}
