/*
 * Maps the online payment model to its request. The model's paymentGateway becomes gateway, an
 * empty discount code is sent as null, and useWallet is always set to false.
 */
package app.order.request

import app.order.model.OnlinePaymentRequest as OnlinePaymentModel

data class OnlinePaymentRequest(
    val redirectUrl: String,
    val discountCode: String?,
    val orderId: String,
    val gateway: String,
    val useWallet: Boolean = false
){

    companion object{
        fun fromModel(model : OnlinePaymentModel): OnlinePaymentRequest {
            // redirectUrl and orderId are copied unchanged from the model.
            return OnlinePaymentRequest(
                redirectUrl = model.redirectUrl,
                orderId = model.orderId,
                gateway = model.paymentGateway,
                discountCode = model.discountCode.ifEmpty { null },
                useWallet = false
            )
        }
    }

}
