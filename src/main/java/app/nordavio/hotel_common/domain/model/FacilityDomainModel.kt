/*
 * Parcels a facility's name and icon URL as two strings and reads them back in the order they were
 * written.
 */
package app.nordavio.hotel_common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class FacilityDomainModel(val name: String, val iconUrl: String) : Parcelable {
    /**
     * A null written to either slot throws at the !! when the parcel is read.
     * FacilityGroupItemDomainModel runs this constructor through CREATOR for each element of its
     * list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, // name
        parcel.readString()!! // iconUrl
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(iconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FacilityDomainModel> {
        override fun createFromParcel(parcel: Parcel): FacilityDomainModel {
            return FacilityDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<FacilityDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
