/*
 * Carries the icon, title and description of an order notice and maps them to OrderNoticeMessage.
 * Each missing value becomes an empty string, so the domain object never holds nulls.
 */
package app.nordavio.order.data.remote.response

import app.order.model.OrderNoticeMessage
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderNoticeMessageResponse(
    val icon: String?,
    val title: String?,
    val description: String?,
) {
    fun toDomainModel(): OrderNoticeMessage =
        OrderNoticeMessage(
            icon = icon.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
        )
}
