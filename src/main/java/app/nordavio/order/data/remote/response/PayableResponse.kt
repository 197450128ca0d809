/*
 * Maps a nullable payable payload to Payable. A missing amount becomes 0.0, and a missing label or
 * currency becomes an empty string.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonClass
import app.order.model.Payable

@JsonClass(generateAdapter = true)
data class PayableResponse(
    val amount: Double?,
    val label: String?,
    val currency: String?
) {

    fun toDomain() = Payable(
        amount = this.amount ?: 0.0,
        label = this.label ?: "",
        currency = this.currency ?: ""
    )

}
