/*
 * Success flag with title and description; like OrderStatus but without requestAgain.
 */
package app.order.model

data class OrderStatusResult(
    val isSucceed:Boolean,
    val title:String,
    val description:String
) {
    override fun toString(): String =
        "OrderStatusResultDomainModel(isSucceed=$isSucceed, title=$title, description=$description)"
}
