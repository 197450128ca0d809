/*
 * Pairs a discount code with the id of the order it is meant for.
 */
package app.order.request

data class DiscountRequest(
    val code: String,
    val orderId: String,
)
