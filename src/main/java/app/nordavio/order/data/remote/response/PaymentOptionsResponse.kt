package app.nordavio.order.data.remote.response

import app.nordavio.model.response.payment.PaymentOptionPriceResponse
import com.squareup.moshi.JsonClass
import app.order.model.PaymentMethodType
import app.order.model.PaymentOptionsDomainModel

@JsonClass(generateAdapter = true)
data class PaymentOptionsResponse(
  val badge: PaymentOptionBadgeResponse?,
  val defaultIcon: String?,
  val selectedIcon: String?,
  val description: String?,
  val descriptionLocale: String?,
  val enable: Boolean?,
  val price: PaymentOptionPriceResponse?,
  val selected: Boolean?,
  val showCurrency: Boolean?,
  val title: String?,
  val titleLocale: String?,
  val type: String?
) {
    /**
     * Missing booleans become false, so an option whose JSON lacks "enable" maps as disabled.
     * badge and price stay null when absent.
     */
    fun toDomainModel(): PaymentOptionsDomainModel = PaymentOptionsDomainModel(
        badge = badge?.toDomainModel(),
        defaultIcon = defaultIcon ?: "",
        selectedIcon = selectedIcon ?: "",
        description = description ?: "",
        descriptionLocale = descriptionLocale ?: "",
        enable = enable ?: false,
        price = price?.toDomainModel(),
        selected = selected ?: false,
        showCurrency = showCurrency ?: false,
        title = title ?: "",
        titleLocale = titleLocale ?: "",
        type = type ?: "",
        paymentMethodType = PaymentMethodType.NONE,
    )
}
