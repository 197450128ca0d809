/*
 * Carries one final price a customer pays, with its currency and discount, and makes it Parcelable
 * by hand. writeToParcel writes the price, the currency name and the discount in that order, and
 * FinalPriceCreator reads them back in the same order. PromotionDomainModel reuses this CREATOR to
 * unpack its nested price list.
 */
package app.nordavio.model.domain

import android.os.Parcel
import android.os.Parcelable
import currency.Currency
data class FinalCustomerPayingPriceItemDomainModel(
    val price: Double,
    val currency: Currency,
    val discountAmount: Double
) : Parcelable {
    class FinalPriceCreator : Parcelable.Creator<FinalCustomerPayingPriceItemDomainModel> {
        override fun createFromParcel(parcel: Parcel) = FinalCustomerPayingPriceItemDomainModel(
            price = parcel.readDouble(),
            currency = Currency.valueOf(parcel.readString()!!),
            discountAmount = parcel.readDouble()
        )

        override fun newArray(size: Int) = arrayOfNulls<FinalCustomerPayingPriceItemDomainModel?>(size)

    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(price)
        parcel.writeString(currency.name)
        parcel.writeDouble(discountAmount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinalCustomerPayingPriceItemDomainModel> = FinalPriceCreator()
    }
}
