/*
 * Returns office details by delegating to OrderRepository.getOfficeDetails with no arguments.
 */
package order2

import app.repository.order.OrderRepository

class OfficeDetailsUseCase(
    private val orderRepository: OrderRepository,
) {

    suspend fun getOfficeDetails() =
        orderRepository.getOfficeDetails()
}
