/*
 * Maps the offline payment model to its request, turning an empty discount code into null and
 * always sending useWallet as false.
 */
package app.order.request

import app.order.model.OfflinePaymentRequest as OfflinePaymentModel

data class OfflinePaymentRequest(
    val orderId: String,
    val discountCode: String?,
    val useWallet: Boolean = false,
){
    companion object{
        fun fromModel(model : OfflinePaymentModel): OfflinePaymentRequest {
            return OfflinePaymentRequest(
                orderId = model.orderId,
                discountCode = model.discountCode.ifEmpty { null },
                useWallet = false
            )
        }
    }
}
