/*
 * Pairs a price with its currency, payable amount and discount. It flattens them into a Parcel as
 * the currency name followed by three doubles, which are read back in that order.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import currency.Currency

data class PriceCurrencyItemDomainModel(
    val currency: Currency,
    val price: Double,
    val payable: Double = 0.0,
    val discountAmount: Double = 0.0
) : Parcelable {
    /**
     * Currency comes back through valueOf on the written name, so reading needs a matching
     * constant. The 0.0 defaults apply only to direct construction, since a parcel always holds
     * all four values.
     */
    constructor(parcel: Parcel) : this(
        Currency.valueOf(parcel.readString()!!),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency.name)
        parcel.writeDouble(price)
        parcel.writeDouble(payable)
        parcel.writeDouble(discountAmount)
    }

    override fun describeContents(): Int {
        return defaultContents
    }

    companion object {
        private const val defaultContents = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceCurrencyItemDomainModel> {
            override fun createFromParcel(parcel: Parcel): PriceCurrencyItemDomainModel {
                return PriceCurrencyItemDomainModel(parcel)
            }

            override fun newArray(size: Int): Array<PriceCurrencyItemDomainModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
