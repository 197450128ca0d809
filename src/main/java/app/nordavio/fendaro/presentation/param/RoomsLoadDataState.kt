package app.nordavio.fendaro.presentation.param

import android.os.Parcel
import android.os.Parcelable

data class RoomsLoadDataState(
    val isLoading: Boolean,
    val minPrice: List<RoomPriceParam>,
    val roomsCount: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoomsLoadDataState> {
            override fun createFromParcel(parcel: Parcel) = RoomsLoadDataState(
                isLoading = parcel.readInt() != 0,
                // Element count first, then each element as written by writeToParcel
                minPrice = MutableList(parcel.readInt()) {
                    // A written size of 2 reads exactly two parcelables, and an element written as
                    // null fails here on the !!.
                    parcel.readParcelable<RoomPriceParam>(RoomsLoadDataState::class.java.classLoader)!!
                },
                roomsCount = parcel.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<RoomsLoadDataState>(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must stay isLoading, list size, elements, then roomsCount, to mirror
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(if (isLoading) 1 else 0)
        writeInt(minPrice.size)
        minPrice.forEach { writeParcelable(it, flags) }
        writeInt(roomsCount)
    }
}
