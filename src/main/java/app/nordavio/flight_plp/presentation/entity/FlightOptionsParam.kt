/*
 * Holds the passenger counts, cabin class and auto-search flag for a flight search, and carries
 * them across a Parcel. Fields are written in constructor order and the creator reads them back in
 * that same order, so both sides must change together.
 */
package app.nordavio.flight_plp.presentation.entity

import android.os.Parcel
import android.os.Parcelable

import model.CabinClass

data class FlightOptionsParam(
    val adultsCount: Int,
    val childrenCount: Int,
    val infantsCount: Int,
    val cabinClass: CabinClass,
    val isOnAutoSearchProcessMode: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adultsCount)
        parcel.writeInt(childrenCount)
        parcel.writeInt(infantsCount)
        // The cabin class travels as its enum name, so valueOf on read throws if that name no
        // longer matches a CabinClass constant.
        parcel.writeString(cabinClass.name)
        // The flag is stored as 1 or 0, and on read any nonzero int becomes true.
        parcel.writeInt(if (isOnAutoSearchProcessMode) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightOptionsParam> =
            object : Parcelable.Creator<FlightOptionsParam> {
                override fun createFromParcel(parcel: Parcel): FlightOptionsParam {
                    return FlightOptionsParam(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        CabinClass.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<FlightOptionsParam?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
