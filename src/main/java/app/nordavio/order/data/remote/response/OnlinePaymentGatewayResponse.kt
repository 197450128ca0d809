/*
 * Holds one online payment gateway as read from JSON, with every field nullable, and maps it to
 * OnlinePaymentGatewayDomainModel by position, replacing null strings with empty strings and null
 * flags with false.
 */
package app.nordavio.order.data.remote.response

import app.nordavio.order.domain.model.OnlinePaymentGatewayDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlinePaymentGatewayResponse(
    val type: String?,
    val selected: Boolean?,
    val enable: Boolean?,
    val name: String?,
    val nameLocale: String?,
    val url: String?,
    val currencyType: String?,
    val desc: String?,
    val logoUrl: String?,
) {
    fun toDomainModel() = OnlinePaymentGatewayDomainModel(
        type ?: "", selected ?: false, enable ?: false, name ?: "", nameLocale ?: "",
        url ?: "", currencyType ?: "", desc ?: "", logoUrl ?: ""
    )
}
