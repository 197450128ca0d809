package order2

import app.repository.order.OrderRepository

/**
 * Use case responsible for getting a new payment
 */
class NewPaymentUseCase(
    private val orderRepository: OrderRepository,
) {

    /**
     * Passes orderId and paymentMethod unchanged to getNewPayment on the repository.
     */
    suspend fun getNewPayment(orderId: String, paymentMethod: String) =
        orderRepository.getNewPayment(orderId, paymentMethod)
}
