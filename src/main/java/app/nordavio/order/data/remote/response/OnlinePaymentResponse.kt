/*
 * Wraps the interfaceUrl returned for an online payment and maps it to OnlinePaymentModel. A
 * missing URL becomes an empty string.
 */
package app.nordavio.order.data.remote.response

import app.order.model.OnlinePaymentModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlinePaymentResponse(
    val interfaceUrl: String?,
) {
    fun toDomainModel(): OnlinePaymentModel=
        OnlinePaymentModel(
            interfaceUrl = interfaceUrl.orEmpty()
        )
}
