/*
 * Holds a named label with a hidden flag and parcels it as the name string followed by the flag.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ProposalLabelItemDomainModel(
    val name: String,
    val isHidden: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // The Boolean travels as an int: 1 for hidden, 0 otherwise, and the reader treats any
        // non-zero int as true.
        parcel.writeInt(if (isHidden) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProposalLabelItemDomainModel> {
        override fun createFromParcel(parcel: Parcel): ProposalLabelItemDomainModel {
            return ProposalLabelItemDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<ProposalLabelItemDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
