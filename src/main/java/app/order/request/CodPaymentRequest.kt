/*
 * Copies the order model's CodPaymentRequest, imported under an alias, field by field into this
 * same-shaped request; the alias keeps the two same-named classes apart.
 */
package app.order.request

import app.order.model.CodPaymentRequest as CodPaymentParams

data class CodPaymentRequest(
    val orderId: String,
    val userAddressId: Int,
    val anotherTime: Boolean,
    val discountCode: String
) {
    companion object {
        fun fromRequest(request: CodPaymentParams) = CodPaymentRequest(
            orderId = request.orderId,
            userAddressId = request.userAddressId,
            anotherTime = request.anotherTime,
            discountCode = request.discountCode
        )
    }
}
