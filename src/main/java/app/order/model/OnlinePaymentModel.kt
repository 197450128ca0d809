package app.order.model

/**
 * The gateway page the app opens for an online payment.
 */
data class OnlinePaymentModel(
    val interfaceUrl: String
)
