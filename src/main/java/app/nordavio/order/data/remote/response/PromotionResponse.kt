/*
 * Holds the promotion payload decoded by Moshi and maps it to PromotionDomainModel. Missing text
 * defaults to empty strings, a missing amount to 0.0, and a missing price list to an empty list.
 */
package app.nordavio.order.data.remote.response

import app.nordavio.model.domain.PromotionDomainModel
import com.squareup.moshi.JsonClass
import domainmodel.PromotionType

@JsonClass(generateAdapter = true)
data class PromotionResponse(
    val code: String?,
    val amount: Double?,
    val successMessage: String?,
    val finalCustomerPayingPrices: List<FinalCustomerPayingPriceItemResponse>?,
    val paymentType: String?,
) {
    fun toDomainModel(): PromotionDomainModel {
        return PromotionDomainModel(
            code = code ?: "",
            amount = amount ?: 0.0,
            successMessage = successMessage ?: "",
            finalCustomerPayingPrices = finalCustomerPayingPrices?.map { it.toDomainModel() }.orEmpty(),
            paymentType = PromotionType.fromPromotionType(paymentType ?: "")
        )
    }
}
