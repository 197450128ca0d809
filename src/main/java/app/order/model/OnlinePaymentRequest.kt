/*
 * Online payment request made of order id, gateway, redirect URL and discount code.
 */
package app.order.model

data class OnlinePaymentRequest(
    val serviceType: String="",
    val redirectUrl: String,
    val orderId: String,
    val paymentGateway: String,
    val discountCode: String
) {
    override fun toString(): String =
        "OnlinePaymentRequestDomainModel(serviceType=$serviceType, redirectUrl=$redirectUrl, orderId=$orderId" +
            ", paymentGateway=$paymentGateway, discountCode=$discountCode)"
}
