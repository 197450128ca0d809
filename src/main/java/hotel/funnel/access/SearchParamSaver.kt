/*
 * Stores a ConfirmToPaymentParam as the search parameter, the value SearchParamAccessor reads from
 * that repository.
 */
package hotel.funnel.access

import hotel.funnel.repository.HotelFunnelRepository
import payment.confirm.ConfirmToPaymentParam

class SearchParamSaver(private val repository: HotelFunnelRepository) {
    fun saveSearchParam(param: ConfirmToPaymentParam) {
        repository.saveSearchParam(param)
    }
}
