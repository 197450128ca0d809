/*
 * Parcelable state for a rooms load: whether the list is being reset, the price entries and the
 * room count. The list is flattened into the parcel as a length followed by its elements, and
 * createFromParcel rebuilds it with the same length-driven loop.
 */
package app.nordavio.fendaro.presentation.param

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel

data class RoomsLoadDataState(
    val isReset: Boolean,
    val prices: List<PriceCurrencyItemDomainModel>,
    val roomsCount: Int
) : Parcelable {

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoomsLoadDataState> {
            override fun createFromParcel(parcel: Parcel) = RoomsLoadDataState(
                isReset = parcel.readInt() != 0,
                // Element count first, then each element as written by writeToParcel
                prices = MutableList(parcel.readInt()) {
                    parcel.readParcelable<PriceCurrencyItemDomainModel>(RoomsLoadDataState::class.java.classLoader)!!
                },
                roomsCount = parcel.readInt()
            )
            // Arrays start filled with nulls, one slot for each requested size.
            override fun newArray(size: Int) = arrayOfNulls<RoomsLoadDataState>(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must stay isReset, list size, elements, then roomsCount, to mirror
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(if (isReset) 1 else 0)
        writeInt(prices.size)
        prices.forEach { writeParcelable(it, flags) }
        writeInt(roomsCount)
    }
}
