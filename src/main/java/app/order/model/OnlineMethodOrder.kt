/*
 * Display data for an online payment method: icon, title, description and payment type, plus a
 * nullable type title and a nullable OrderNoticeMessage.
 */
package app.order.model

data class OnlineMethodOrder(
    val icon:String,
    val title:String,
    val description:String,
    val paymentType:String,
    val paymentTypeTitle:String?,
    val orderNoticeMessage: OrderNoticeMessage?
) {
    override fun toString(): String =
        "OnlineMethodOrderDomainModel(icon=$icon, title=$title, description=$description, paymentType=$paymentType" +
            ", paymentTypeTitle=$paymentTypeTitle, orderNoticeMessage=$orderNoticeMessage)"
}
