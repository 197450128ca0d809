/*
 * Pairs a discount code with an order id for wallet purchases.
 */
package app.nordavio.order.data.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletPurchaseRequest(
    val discountCode: String,
    val orderId: String
)
