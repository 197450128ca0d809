/*
 * Fetches payment status by passing orderId straight to OrderRepository.getPaymentStatus.
 */
package order2

import app.repository.order.OrderRepository

class PaymentStatusUseCase(
    private val repository: OrderRepository,
) {

    suspend fun getPaymentStatus(orderId: String) =
        repository.getPaymentStatus(orderId)
}
