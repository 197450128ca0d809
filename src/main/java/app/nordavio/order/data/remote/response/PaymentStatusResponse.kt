/*
 * Holds the payment-status payload as Moshi decodes it, with every field nullable. It converts the
 * payload to PaymentStatusDomainModel without ever failing on missing data.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonClass
import app.order.model.PaymentStatusDomainModel

@JsonClass(generateAdapter = true)
data class PaymentStatusResponse(
    val coreOrderId: Long?,
    val serviceOrderId: Long?,
    val serviceType: String?,
    val voucherFinalizationStatus: String?,
    val paymentSection: MethodPaymentResponse?,
    val orderSection: MethodOrderResponse?,
) {
    /**
     * Missing ids become 0L and missing strings become empty strings. Absent sections stay null,
     * and present ones go through their own mappers.
     */
    fun toDomainModel(): PaymentStatusDomainModel {
        return PaymentStatusDomainModel(
            coreOrderId = coreOrderId ?: 0L,
            serviceOrderId = serviceOrderId ?: 0L,
            serviceType = serviceType ?: "",
            voucherFinalizationStatus = voucherFinalizationStatus ?: "",
            paymentSection = paymentSection?.toDomainModel(),
            orderSection = orderSection?.toModel()
        )
    }
}
