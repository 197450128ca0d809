/*
 * Suspending pass-through that loads an order by id via getOrder.
 */
package order

import app.order.OrderDataSource

class OrderDetailUseCase(private val orderDetailRepository: OrderDataSource) {
    suspend fun loadOrderDetail(orderId: String) = orderDetailRepository.getOrder(orderId)
}
