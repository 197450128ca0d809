/*
 * reserveOrder forwards the OfflinePaymentRequest to OrderRepository.createOrder and returns its
 * result.
 */
package order2

import app.order.model.OfflinePaymentRequest
import app.repository.order.OrderRepository

class OrderReservationUseCase(
    private val repo: OrderRepository,
) {

    suspend fun reserveOrder(param: OfflinePaymentRequest) =
        repo.createOrder(param)
}
