/*
 * Parcelable result holding an optional address, a success flag and a CodMode. writeToParcel and
 * the Parcel constructor share one field order: address presence flag, address, success as an int,
 * then mode name. CREATOR builds instances through that constructor, so a field change must update
 * both sides.
 */
package app.nordavio.order.presentation.params

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.order.domain.model.AddressItemDomainModel
import cod.CodMode

data class MapLocationResultParam(
    val addressDetail: AddressItemDomainModel?,
    val isSuccessful: Boolean,
    val codMode: CodMode
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else AddressItemDomainModel.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        CodMode.valueOf(parcel.readString()!!)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a missing address, 1 a present one
        if (addressDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            addressDetail.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isSuccessful) 1 else 0)
        parcel.writeString(codMode.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MapLocationResultParam> {
        override fun createFromParcel(parcel: Parcel): MapLocationResultParam {
            return MapLocationResultParam(parcel)
        }

        override fun newArray(size: Int): Array<MapLocationResultParam?> {
            return arrayOfNulls(size)
        }
    }
}
