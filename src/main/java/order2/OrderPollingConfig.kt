/*
 * Holds an OrderRepository and an empty companion object, with no behaviour.
 */
package order2

import app.repository.order.OrderRepository

class OrderPollingConfig(
    private val orderRepository: OrderRepository,
) {

    companion object


}
