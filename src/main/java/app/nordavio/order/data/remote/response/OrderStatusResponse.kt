/*
 * Maps a nullable order-status payload to the OrderStatus domain model. A missing flag becomes
 * false and a missing text becomes an empty string.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonClass
import app.order.model.OrderStatus

@JsonClass(generateAdapter = true)
data class OrderStatusResponse(
    val success: Boolean?,
    val requestAgain: Boolean?,
    val title: String?,
    val description: String?
) {
    fun toDomain() = OrderStatus(
        isSucceed = this.success ?: false,
        requestAgain = this.requestAgain ?: false,
        title = title ?: "",
        description = description ?: "",
    )
}
