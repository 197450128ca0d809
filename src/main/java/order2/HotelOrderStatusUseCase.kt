/*
 * Fetches a hotel order's status by passing orderId straight to
 * OrderRepository.getHotelOrderStatus.
 */
package order2

import app.repository.order.OrderRepository

class HotelOrderStatusUseCase(
    private val orderRepository: OrderRepository,
) {
    suspend fun getHotelOrderStatus(orderId: String) =
        orderRepository.getHotelOrderStatus(orderId)
}
