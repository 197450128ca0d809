package app.nordavio.order.data.remote.response

import android.os.Parcelable
import app.nordavio.model.domain.FinalCustomerPayingPriceItemDomainModel
import com.squareup.moshi.JsonClass
import currency.Currency as Currency2
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class FinalCustomerPayingPriceItemResponse(
    val price: Double?,
    val currency: String?,
    val discountAmount: Double?
) : Parcelable {
    /**
     * Missing price or discount becomes 0.0; the raw currency code, possibly null, goes to
     * Currency2.fromCode.
     */
    fun toDomainModel() = FinalCustomerPayingPriceItemDomainModel(
        price = price ?: 0.0,
        currency = Currency2.fromCode(currency),
        discountAmount = discountAmount ?: 0.0,
    )
}
