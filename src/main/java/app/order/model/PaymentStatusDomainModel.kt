/*
 * Holds an order's payment status by core and service order ids; both section fields are nullable.
 */
package app.order.model

data class PaymentStatusDomainModel(
    val coreOrderId: Long,
    val serviceOrderId: Long,
    val serviceType: String,
    val voucherFinalizationStatus: String,
    val paymentSection: OnlineMethodPayment?,
    val orderSection: OnlineMethodOrder?
)
