/*
 * Offline payment request that carries only the order id and discount code.
 */
package app.order.model

data class OfflinePaymentRequest(
    val orderId: String,
    val discountCode: String
) {
    override fun toString(): String =
        "OfflinePaymentRequestDomainModel(orderId=$orderId, discountCode=$discountCode)"
}
