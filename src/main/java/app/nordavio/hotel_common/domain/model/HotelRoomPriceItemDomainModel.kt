/*
 * Holds a room's total and per-night prices as lists of price-currency items and parcels them.
 * Each list is written as its size followed by that many writeParcelable entries. The Parcel
 * constructor reads the two lists back in the same order, total price first.
 */
package app.nordavio.hotel_common.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel as FinalPriceDomainModel

data class HotelRoomPriceItemDomainModel(
    val totalPrice: List<FinalPriceDomainModel?>,
    val pricePerNight: List<FinalPriceDomainModel?>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        ArrayList<FinalPriceDomainModel?>().apply {
            // The leading count drives the loop, and an empty list writes 0 and reads back empty.
            // Null entries survive the trip, because writeParcelable writes a null marker and
            // readParcelable returns null for it.
            repeat(parcel.readInt()) {
                add(parcel.readParcelable(HotelRoomPriceItemDomainModel::class.java.classLoader))
            }
        },
        ArrayList<FinalPriceDomainModel?>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable(HotelRoomPriceItemDomainModel::class.java.classLoader))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalPrice.size)
        totalPrice.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(pricePerNight.size)
        pricePerNight.forEach { parcel.writeParcelable(it, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    object PriceItemParcelableCreator : Parcelable.Creator<HotelRoomPriceItemDomainModel> {
        override fun createFromParcel(parcel: Parcel): HotelRoomPriceItemDomainModel =
            HotelRoomPriceItemDomainModel(parcel)

        override fun newArray(size: Int): Array<HotelRoomPriceItemDomainModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelRoomPriceItemDomainModel> = PriceItemParcelableCreator
    }
}
