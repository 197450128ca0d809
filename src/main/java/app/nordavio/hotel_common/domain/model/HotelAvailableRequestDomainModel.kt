/*
 * Bundles check-in and check-out dates, a destination and room requests for an availability query.
 * Parcelling writes the dates as full parcelables, then the destination's fields inline, then a
 * room count and each room inline. Reading uses the same slots in the same order.
 */
package app.nordavio.hotel_common.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.DateDomainModel

data class HotelAvailableRequestDomainModel(
    val checkIn: DateDomainModel,
    val checkOut: DateDomainModel,
    val destination: DestinationRequestDomainModel,
    val rooms: List<HotelRoomRequestDomainModel>
) : Parcelable {
    /**
     * The destination is read through its constructor rather than readParcelable, because
     * writeToParcel stores its fields with no class-name header.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<DateDomainModel>(HotelAvailableRequestDomainModel::class.java.classLoader)!!,
        parcel.readParcelable<DateDomainModel>(HotelAvailableRequestDomainModel::class.java.classLoader)!!,
        DestinationRequestDomainModel(parcel),
        parcel.readInt().let { mutableList ->
            mutableListOf<HotelRoomRequestDomainModel>().apply {
                for (it in 0 until mutableList) {
                    this.add(
                        HotelRoomRequestDomainModel.CREATOR.createFromParcel(parcel)
                    )
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(checkIn, flags)
        parcel.writeParcelable(checkOut, flags)
        destination.writeToParcel(parcel, flags)
        parcel.writeInt(rooms.size)
        rooms.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotelAvailableRequestDomainModel> {
        override fun createFromParcel(parcel: Parcel): HotelAvailableRequestDomainModel {
            return HotelAvailableRequestDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<HotelAvailableRequestDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
