/*
 * Returns the ConfirmToPaymentParam kept as the search parameter, fetched from the repository on
 * each read.
 */
package hotel.funnel.access

import hotel.funnel.repository.HotelFunnelRepository
import payment.confirm.ConfirmToPaymentParam

class SearchParamAccessor(private val repository: HotelFunnelRepository) {
    val searchParam: ConfirmToPaymentParam
        get() = repository.getSearchParam()
}
