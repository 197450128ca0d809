/*
 * Hands both arguments straight to the repository and returns its result unchanged; it is a
 * suspend call, so it runs inside a coroutine.
 */
package order2

import app.repository.order.OrderRepository

/**
 * Pays the order from the user's wallet; the repository's getOrderStatus posts the wallet purchase.
 */
class SubmitWalletPurchaseUseCase(
    private val orderRepository: OrderRepository,
) {

    suspend operator fun invoke(orderId: String, discountCode: String) =
        orderRepository.getOrderStatus(orderId, discountCode)
}
