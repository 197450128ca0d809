/*
 * refundOrder forwards the OnlinePaymentRequest to OrderRepository.submitPayment and returns its
 * result.
 */
package order2

import app.order.model.OnlinePaymentRequest
import app.repository.order.OrderRepository

class OrderRefundUseCase(
    private val repo: OrderRepository,
) {

    suspend fun refundOrder(param: OnlinePaymentRequest) =
        repo.submitPayment(param)


}
