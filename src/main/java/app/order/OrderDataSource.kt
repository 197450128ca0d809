/*
 * Suspending order lookups by order number, each result wrapped in a Resource. getOrderDetail
 * yields the trip item model, and getOrder yields the hotel trip details.
 */
package app.order

import app.domain.model.Resource
import app.nordavio.common.domain.model.MyTripsItemDomainModel
import app.state.HotelMyTripsDetailsDomainModel

interface OrderDataSource {

    /**
     * Both lookups key on the same order number.
     */
    suspend fun getOrderDetail(orderNo: String): Resource<MyTripsItemDomainModel>

    suspend fun getOrder(orderNo: String): Resource<HotelMyTripsDetailsDomainModel>

}
