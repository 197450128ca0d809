/*
 * Fields of a COD payment request. None has a default, so every caller must pass all four.
 */
package app.order.model

data class CodPaymentRequest(
    val orderId: String,
    val userAddressId: Int,
    val anotherTime: Boolean,
    val discountCode: String
) {
    override fun toString(): String =
        "CodPaymentRequestDomainModel(orderId=$orderId, userAddressId=$userAddressId, anotherTime=$anotherTime, discountCode=$discountCode)"
}
