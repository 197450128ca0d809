/*
 * Suspending pass-through that loads an order's detail by id via getOrderDetail.
 */
package order

import app.order.OrderDataSource

class OrderDetailFetcher(private val orderDetailRepository: OrderDataSource) {
    suspend fun fetchOrderDetail(orderId: String) =
        orderDetailRepository.getOrderDetail(orderId)
}
