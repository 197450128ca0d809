/*
 * submitOrder passes orderId and paymentMethod to OrderRepository.getOrderDetails and returns its
 * result.
 */
package order2

import app.repository.order.OrderRepository

class OrderSubmitUseCase(
    private val orderRepository: OrderRepository,
) {

    suspend fun submitOrder(orderId: String, paymentMethod: String) =
        orderRepository.getOrderDetails(orderId, paymentMethod)
}
