/*
 * Gathers a proposal's total fare, per-passenger-type price details, display texts, an
 * availability flag and per-currency totals, with defaults that allow an empty instance. The
 * writer and the Parcel constructor share one sequence: fare, counted details, three strings,
 * flag, counted currencies. Each nested item writes and reads itself through its own type, so a
 * field added anywhere in that chain must go on both sides.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ProposalPriceDomainModel(
    val totalFare: Double = 0.0,
    val details: List<PriceItemDomainModel> = listOf(),
    val description: String = "",
    val title: String = "",
    val message: String = "",
    val isPriceAvailable: Boolean = false,
    val currencies: List<PriceCurrencyItemDomainModel> = emptyList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        totalFare = parcel.readDouble(),
        details = mutableListOf<PriceItemDomainModel>().apply {
            // Each detail record consumes its own fields plus its nested currency list before the
            // next one starts, so the three strings are reached only after all details are read.
            val size = parcel.readInt()
            repeat(size) {
                add(PriceItemDomainModel.CREATOR.createFromParcel(parcel))
            }
        },
        description = parcel.readString()!!,
        title = parcel.readString()!!,
        message = parcel.readString()!!,
        isPriceAvailable = parcel.readInt() != 0,
        currencies = mutableListOf<PriceCurrencyItemDomainModel>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(PriceCurrencyItemDomainModel.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(totalFare)
        parcel.writeInt(details.size)
        details.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeInt(if (isPriceAvailable) 1 else 0)
        parcel.writeInt(currencies.size)
        currencies.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProposalPriceDomainModel> {
        override fun createFromParcel(parcel: Parcel): ProposalPriceDomainModel {
            return ProposalPriceDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<ProposalPriceDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
