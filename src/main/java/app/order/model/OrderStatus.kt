/*
 * Order status with a success flag, a requestAgain flag, and title and description text.
 * OrderStatusResult has the same fields without requestAgain.
 */
package app.order.model

data class OrderStatus(
    val isSucceed:Boolean,
    val requestAgain:Boolean,
    val title:String,
    val description:String
) {
    override fun toString(): String =
        "OrderStatusDomainModel(isSucceed=$isSucceed, requestAgain=$requestAgain, title=$title, description=$description)"
}
