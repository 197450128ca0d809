/*
 * Groups facilities under a heading that has a name and an icon. The list goes into the parcel as
 * a count followed by each facility's strings written inline, with no per-item class name, and the
 * constructor decodes exactly that many items.
 */
package app.nordavio.hotel_common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class FacilityGroupItemDomainModel(
    val name: String,
    val iconUrl: String,
    val facilities: MutableList<FacilityDomainModel>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, // name
        parcel.readString()!!, // iconUrl
        mutableListOf<FacilityDomainModel>().apply {
            // Inside this apply, this is the count Int, while add still goes to the outer list. A
            // count of 0 gives an empty list, and a count of 3 reads six strings.
            parcel.readInt().apply { //size
                for (i in 0 until this) {
                    add(FacilityDomainModel.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(iconUrl)
        // The count must come before the items so that the reader knows how many facilities to
        // decode.
        parcel.writeInt(facilities.size)
        facilities.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FacilityGroupItemDomainModel> {
        override fun createFromParcel(parcel: Parcel): FacilityGroupItemDomainModel {
            return FacilityGroupItemDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<FacilityGroupItemDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
