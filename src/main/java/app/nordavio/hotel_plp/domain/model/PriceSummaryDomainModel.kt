/*
 * Domain price summary; defaults on every field let its JSON adapter fill in absent members.
 */
package app.nordavio.hotel_plp.domain.model

import currency.Currency
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceSummaryDomainModel(
    val currency: Currency = Currency.EMPTY,
    val perNight: Float = 0f,
    val total: Float = 0f
)
