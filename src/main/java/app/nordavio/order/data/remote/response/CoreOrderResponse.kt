/*
 * Holds the two order identifiers read from JSON and maps them to the domain model, turning each
 * null into an empty string.
 */
package app.nordavio.order.data.remote.response

import app.nordavio.common.domain.model.CoreOrderDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreOrderResponse(
    val orderId: String?,
    val coreOrderId: String?
) {
    fun toDomainModel() = CoreOrderDomainModel(
        orderId = orderId.orEmpty(),
        coreOrderId = coreOrderId.orEmpty(),
    )
}
