/*
 * Carries a destination id and its DestinationType through an Android parcel by writing the id,
 * then the enum constant's name, and reading both back in that order.
 * HotelAvailableRequestDomainModel embeds this layout inline.
 */
package app.nordavio.hotel_common.domain.model

import android.os.Parcel
import android.os.Parcelable
import destination.DestinationType

data class DestinationRequestDomainModel(
    val id: String,
    val type: DestinationType
) : Parcelable {
    /**
     * A null in either slot fails the !! check, and a name that is not a DestinationType constant
     * makes enumValueOf throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, // id
        enumValueOf<DestinationType>(parcel.readString()!!) // type
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DestinationRequestDomainModel> {
        override fun createFromParcel(parcel: Parcel): DestinationRequestDomainModel {
            return DestinationRequestDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<DestinationRequestDomainModel?> {
            return arrayOfNulls(size)
        }
    }


}
