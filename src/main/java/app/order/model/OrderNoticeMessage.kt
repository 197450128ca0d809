/*
 * Notice attached to an order: icon, title and description, each empty by default.
 */
package app.order.model

data class OrderNoticeMessage(
    val icon:String="",
    val title:String="",
    val description:String=""
) {
    override fun toString(): String =
        "OrderNoticeMessageDomainModel(icon=$icon, title=$title, description=$description)"
}
