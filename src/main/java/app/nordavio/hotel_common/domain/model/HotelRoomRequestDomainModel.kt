/*
 * Describes one requested room as an adult count plus each child's age. It is parcelled as the
 * adult count, the number of children and then one int per age, and read back in that order.
 */
package app.nordavio.hotel_common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class HotelRoomRequestDomainModel(
    val adultsCount: Int,
    val childrenAges: List<Int>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        ArrayList<Int>().apply {
            // For example, two adults with children aged 4 and 9 write 2, 2, 4, 9, while no
            // children write 2, 0.
            repeat(parcel.readInt()) {
                add(parcel.readInt())
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adultsCount)
        parcel.writeInt(childrenAges.size)
        childrenAges.forEach {
            parcel.writeInt(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    object RoomRequestParcelableCreator : Parcelable.Creator<HotelRoomRequestDomainModel> {
        override fun createFromParcel(parcel: Parcel): HotelRoomRequestDomainModel =
            HotelRoomRequestDomainModel(parcel)

        override fun newArray(size: Int): Array<HotelRoomRequestDomainModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelRoomRequestDomainModel> = RoomRequestParcelableCreator
    }
}
