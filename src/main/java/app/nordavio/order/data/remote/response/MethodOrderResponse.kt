/*
 * Holds one payment method entry of an order response and maps it to OnlineMethodOrder, turning
 * each null string into an empty one.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonClass
import app.order.model.OnlineMethodOrder
import app.order.model.OrderNoticeMessage

@JsonClass(generateAdapter = true)
data class MethodOrderResponse(
    val icon: String?,
    val title: String?,
    val description: String?,
    val paymentType: String?,
    val paymentTypeTitle: String?,
    val notice: OrderNoticeMessageResponse?,
) {
    /**
     * A missing notice becomes a default OrderNoticeMessage instead of null.
     */
    fun toModel() = OnlineMethodOrder(
        icon = icon ?: "",
        title = title ?: "",
        description = description ?: "",
        paymentType = paymentType ?: "",
        paymentTypeTitle = paymentTypeTitle ?: "",
        orderNoticeMessage = notice?.toDomainModel() ?: OrderNoticeMessage(),
    )
}
