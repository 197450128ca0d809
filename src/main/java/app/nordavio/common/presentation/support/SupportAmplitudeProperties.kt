/*
 * Carries a PageType placement plus trip details (IATA codes, cities, date, trip type, option,
 * number) as plain strings, and can be passed between Android components through a Parcel. The
 * parcel constructor reads the fields back in the same order that writeToParcel writes them.
 * CREATOR rebuilds instances from a Parcel.
 */
package app.nordavio.common.presentation.support

import android.os.Parcel
import android.os.Parcelable
import app.pagetype.PageType

data class SupportAmplitudeProperties(
    var placement: PageType,
    var arrivalIata : String = "",
    var departureIata : String = "",
    var arrivalCity : String = "",
    var departureCity : String = "",
    var departureDate : String = "",
    var tripType : String = "",
    var option : String = "",
    var number : String = "",
) : Parcelable{
    /**
     * Reads nine strings in the exact order writeToParcel writes them. Placement is restored with
     * PageType.valueOf on the stored enum name, so a name that is not a PageType constant throws.
     * Each !! relies on the writer storing non-null strings, which holds because every field is a
     * non-null String.
     */
    constructor(parcel: Parcel) : this(
        PageType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * The write order here and the read order in the parcel constructor must stay identical, so
     * any new field has to go into the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placement.name)
        parcel.writeString(arrivalIata)
        parcel.writeString(departureIata)
        parcel.writeString(arrivalCity)
        parcel.writeString(departureCity)
        parcel.writeString(departureDate)
        parcel.writeString(tripType)
        parcel.writeString(option)
        parcel.writeString(number)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR when it recreates the object from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SupportAmplitudeProperties> {
        override fun createFromParcel(parcel: Parcel): SupportAmplitudeProperties {
            return SupportAmplitudeProperties(parcel)
        }

        override fun newArray(size: Int): Array<SupportAmplitudeProperties?> {
            return arrayOfNulls(size)
        }
    }

}
