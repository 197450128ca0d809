package order2

import app.order.request.ConfirmHotelOrderRequest
import app.repository.order.OrderRepository

/**
 * Use case responsible for confirming hotel order
 */
class ConfirmHotelOrderUseCase(
    private val orderRepository: OrderRepository,
) {
    /**
     * The request goes unchanged to confirmHotelOrder, and its result is returned as is.
     */
    suspend fun confirmHotelOrder(param: ConfirmHotelOrderRequest) =
        orderRepository.confirmHotelOrder(param)
}
