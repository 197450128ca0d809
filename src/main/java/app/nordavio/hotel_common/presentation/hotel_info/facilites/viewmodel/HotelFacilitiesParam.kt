/*
 * Hand-written Android parcelling for a hotel name and a list of facility entries. The name goes
 * first, then the list size, then each entry. The Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package app.nordavio.hotel_common.presentation.hotel_info.facilites.viewmodel

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.NameLocaleDomainModel

data class HotelFacilitiesParam(
    val hotelName: NameLocaleDomainModel,
    val facilities: List<Parcelable?>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(HotelFacilitiesParam::class.java.classLoader)!!,
        parcel.readInt().let { listSize ->
            ArrayList<Parcelable?>(listSize).apply {
                var counter = 0
                // Loops until it reaches the count read back. A null entry written by
                // writeParcelable comes back as null, which List<Parcelable?> allows.
                while (counter != listSize) {
                    add(parcel.readParcelable(HotelFacilitiesParam::class.java.classLoader))
                    counter++
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(hotelName, flags)
        parcel.writeInt(facilities.size)
        for (facility in facilities) parcel.writeParcelable(facility, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotelFacilitiesParam> {
        override fun createFromParcel(parcel: Parcel): HotelFacilitiesParam {
            return HotelFacilitiesParam(parcel)
        }

        override fun newArray(size: Int): Array<HotelFacilitiesParam?> {
            return arrayOfNulls(size)
        }
    }
}
