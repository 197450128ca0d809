/*
 * Holds the price block of a proposal as read from JSON, with every field nullable. It converts to
 * the domain model by replacing each missing value with a default.
 */
package app.nordavio.common.data.remote.response

import android.os.Parcelable
import app.nordavio.common.domain.model.ProposalPriceDomainModel
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)

data class ProposalPriceResponse(
    val totalFare: Double?,
    val details: List<PriceItemResponse>?,
    val description: String?,
    val title: String?,
    val message: String?,
    val isPriceAvailable: Boolean?,
    val currencies: List<PriceCurrencyItemResponse>?,
) : Parcelable {

    fun toDomainModel(): ProposalPriceDomainModel {
        return ProposalPriceDomainModel(
            totalFare = totalFare ?: 0.0,
            details = details?.map { it.toDomainModel() } ?: emptyList(),
            description = description ?: "",
            title = title ?: "",
            message = message ?: "",
            isPriceAvailable = isPriceAvailable ?: false,
            currencies = currencies?.map { it.toDomainModel() } ?: emptyList()

        )
    }
}
