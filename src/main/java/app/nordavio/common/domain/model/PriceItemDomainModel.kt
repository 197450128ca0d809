/*
 * Prices one passenger type: the paxType code, the per-passenger amount, a count and the amounts
 * per currency. Parceling writes paxType, perPassenger and count, then a length-prefixed list
 * whose items PriceCurrencyItemDomainModel writes itself.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PriceItemDomainModel(
    val paxType: Int,
    val perPassenger: Double,
    val count: Int,
    val currencies: List<PriceCurrencyItemDomainModel>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        mutableListOf<PriceCurrencyItemDomainModel>().apply {
            // The size written by writeToParcel says how many nested records follow. For example,
            // 2 reads two currency records back to back, and 0 yields an empty list.
            val size = parcel.readInt()
            repeat(size) {
                add(PriceCurrencyItemDomainModel.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(paxType)
        parcel.writeDouble(perPassenger)
        parcel.writeInt(count)
        parcel.writeInt(currencies.size)
        currencies.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceItemDomainModel> {
        override fun createFromParcel(parcel: Parcel): PriceItemDomainModel {
            return PriceItemDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<PriceItemDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
