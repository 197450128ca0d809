/*
 * Wraps a price detail and its priced currencies so they can pass as a Parcelable. Both are
 * flattened into one parcel through their own CREATOR and writeToParcel.
 */
package app.nordavio.common.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel
import app.nordavio.common.domain.model.ProposalPriceDomainModel

data class PriceDetailParam(val priceDetail: ProposalPriceDomainModel,
                            val pricedCurrencies: List<PriceCurrencyItemDomainModel>): Parcelable {
    constructor(parcel: Parcel) : this(
        ProposalPriceDomainModel.CREATOR.createFromParcel(parcel),
        arrayListOf<PriceCurrencyItemDomainModel>().apply {
            // The count written before the items says how many records to read, and a count of 0
            // gives back an empty list.
            repeat(parcel.readInt()) {
                val model: PriceCurrencyItemDomainModel = PriceCurrencyItemDomainModel.CREATOR.createFromParcel(parcel)
                add(model)
            }
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        priceDetail.writeToParcel(parcel, flags)
        // The layout is the price record, then the item count, then each item. For example, two
        // currencies give an int 2 followed by two item records.
        parcel.writeInt(pricedCurrencies.size)
        pricedCurrencies.onEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceDetailParam> {
        override fun createFromParcel(parcel: Parcel): PriceDetailParam {
            return PriceDetailParam(parcel)
        }

        override fun newArray(size: Int): Array<PriceDetailParam?> {
            return arrayOfNulls(size)
        }
    }
}
