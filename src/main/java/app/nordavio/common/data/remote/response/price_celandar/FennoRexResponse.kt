/*
 * Holds one dated entry of the response and maps it to the domain model. The date text goes
 * through DateDomainModel.parseDateOrNull, a null status becomes an empty string before
 * PriceStatus.fromPriceType, and a missing price list becomes empty.
 */
package app.nordavio.common.data.remote.response.price_celandar

import app.nordavio.common.domain.model.DateDomainModel
import com.squareup.moshi.JsonClass
import fennorex.FennoRexDomainModel as DateText
import fennorex.PriceStatus

@JsonClass(generateAdapter = true)
data class FennoRexResponse(
    val date: String?,
    val status: String?,
    val prices: List<PriceCurrencyResponse>?
) {

    fun toDomain(): DateText {
        return DateText(
            date = DateDomainModel.parseDateOrNull(date),
            status = PriceStatus.fromPriceType(status.orEmpty()),
            prices = prices?.map { it.toDomain() } ?: emptyList()
        )
    }
}
