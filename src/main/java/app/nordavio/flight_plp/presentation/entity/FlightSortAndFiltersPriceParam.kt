/*
 * Carries the full price range and the user's chosen range through a Parcel as four ints. They are
 * written and read in the same order: maxPrice, minPrice, maxUserSelectedPrice,
 * minUserSelectedPrice.
 */
package app.nordavio.flight_plp.presentation.entity

import android.os.Parcel
import android.os.Parcelable

data class FlightSortAndFiltersPriceParam(
    val maxPrice: Int,
    val minPrice: Int,
    val maxUserSelectedPrice: Int,
    val minUserSelectedPrice: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.apply {
            writeInt(maxPrice)
            writeInt(minPrice)
            writeInt(maxUserSelectedPrice)
            writeInt(minUserSelectedPrice)
        }
    }

    companion object {
        @JvmField
        val CREATOR = PriceParamCreator()
    }
}

class PriceParamCreator : Parcelable.Creator<FlightSortAndFiltersPriceParam> {

    /**
     * Reads must follow writeToParcel exactly; since all four fields are ints, swapping two lines
     * would exchange values without any error.
     */
    override fun createFromParcel(parcel: Parcel): FlightSortAndFiltersPriceParam = parcel.run {
        FlightSortAndFiltersPriceParam(
            maxPrice = readInt(),
            minPrice = readInt(),
            maxUserSelectedPrice = readInt(),
            minUserSelectedPrice = readInt()
        )
    }

    override fun newArray(size: Int): Array<FlightSortAndFiltersPriceParam?> = arrayOfNulls(size)
}
