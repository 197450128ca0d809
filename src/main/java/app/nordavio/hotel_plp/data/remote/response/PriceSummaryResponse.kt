/*
 * Holds a price summary as received, with every field nullable, and maps it to
 * PriceSummaryDomainModel.
 */
package app.nordavio.hotel_plp.data.remote.response

import currency.Currency
import app.nordavio.hotel_plp.domain.model.PriceSummaryDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceSummaryResponse(
    val currency: String?,
    val perNight: Float?,
    val total: Float?
){
    /**
     * A null perNight or total becomes 0f, so total = null gives a total of 0f; the currency code
     * goes to Currency.fromCode unchanged, null included.
     */
    fun toDomainModel(): PriceSummaryDomainModel {
        return PriceSummaryDomainModel(
            Currency.fromCode(currency),
            perNight = perNight?:0f,
            total = total?:0f
        )
    }
}
