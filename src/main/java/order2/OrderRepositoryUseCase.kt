/*
 * Holds an OrderRepository but declares no members that use it.
 */
package order2

import app.repository.order.OrderRepository

class OrderRepositoryUseCase(
    private val orderRepository: OrderRepository,
)
