/*
 * Holds adult and child counts plus each child's age, and writes them to an Android Parcel that
 * CREATOR reads back in the same order.
 */
package app.nordavio.hotel_common.presentation.entity

import android.os.Parcel
import android.os.Parcelable

data class HotelTravelersCount(
    val adultsCount: Int,
    val childrenCount: Int,
    val childrenAgeList: List<Int>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelTravelersCount> =
            object : Parcelable.Creator<HotelTravelersCount> {
                override fun createFromParcel(`in`: Parcel) =
                    HotelTravelersCount(
                        `in`.readInt(),
                        `in`.readInt(),
                        List(`in`.readInt()) { `in`.readInt() }
                    )

                override fun newArray(size: Int): Array<HotelTravelersCount?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(adultsCount)
        dest.writeInt(childrenCount)
        // The age list is written as its size and then each age, so ages [5, 9] become the ints 2,
        // 5, 9; this size is separate from childrenCount, and the two are never checked against
        // each other.
        dest.writeInt(childrenAgeList.size)
        childrenAgeList.forEach { dest.writeInt(it) }
    }
}
