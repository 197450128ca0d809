/*
 * Holds one passenger-type price entry from JSON, parcelable, and convertible into a domain model
 * whose fields are never null.
 */
package app.nordavio.common.data.remote.response

import android.os.Parcelable
import app.nordavio.common.domain.model.PriceItemDomainModel
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PriceItemResponse(
    val pax: PaxResponse?,
    val totalFare: Double?,
    val paxQuantity: Int?,
    val currencies: List<PriceCurrencyItemResponse>?
):Parcelable{
    /**
     * Missing values fall back to defaults: paxType -1 when pax is absent, 0.0 fare, count 0,
     * empty currencies list.
     */
    fun toDomainModel() = PriceItemDomainModel(
        paxType = pax?.code ?: -1,
        perPassenger = totalFare ?: 0.0,
        count = paxQuantity ?: 0,
        currencies = currencies?.map { it.toDomainModel() } ?: listOf()
    )
}
