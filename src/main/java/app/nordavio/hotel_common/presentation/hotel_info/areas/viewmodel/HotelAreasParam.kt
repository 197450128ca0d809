/*
 * Hand-written Android parcelling for a hotel name, a location and a list of place entries.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, must read them back in that same order.
 */
package app.nordavio.hotel_common.presentation.hotel_info.areas.viewmodel

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.nordavio.hotel_common.presentation.entity.LocationParam

data class HotelAreasParam(
    val hotelName: NameLocaleDomainModel,
    val location: LocationParam,
    val places: List<Parcelable?>
) : Parcelable {
    /**
     * If the name reads back as null, the !! throws, so hotelName is never null after
     * unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(HotelAreasParam::class.java.classLoader)!!,
        LocationParam.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { listSize ->
            ArrayList<Parcelable?>(listSize).apply {
                var counter = 0
                // Reads exactly the count written first, so a size of 3 yields three entries and a
                // size of 0 yields an empty list.
                while (counter != listSize) {
                    add(parcel.readParcelable(HotelAreasParam::class.java.classLoader))
                    counter++
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(hotelName, flags)
        location.writeToParcel(parcel, flags)
        parcel.writeInt(places.size)
        for (place in places) parcel.writeParcelable(place, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotelAreasParam> {
        override fun createFromParcel(parcel: Parcel): HotelAreasParam {
            return HotelAreasParam(parcel)
        }

        override fun newArray(size: Int): Array<HotelAreasParam?> {
            return arrayOfNulls(size)
        }
    }
}
