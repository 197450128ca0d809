/*
 * Carries an optional address, a CodMode and a request string between Android components as a
 * Parcelable. The Parcel constructor must read the fields in the exact order that writeToParcel
 * writes them: presence flag, address, mode name, then request. CREATOR builds every unparcelled
 * instance through that constructor.
 */
package app.nordavio.order.presentation.params

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.order.domain.model.AddressItemDomainModel
import cod.CodMode

data class MapLocationParam(
    val address: AddressItemDomainModel?,
    val codMode: CodMode,
    val request: String
) : Parcelable {
    /**
     * CodMode.valueOf throws on an unknown name, and each !! throws if a null string was read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else AddressItemDomainModel.CREATOR.createFromParcel(parcel),
        CodMode.valueOf(parcel.readString()!!),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a missing address, 1 a present one
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        parcel.writeString(codMode.name)
        parcel.writeString(request)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MapLocationParam> {
        override fun createFromParcel(parcel: Parcel): MapLocationParam {
            return MapLocationParam(parcel)
        }

        override fun newArray(size: Int): Array<MapLocationParam?> {
            return arrayOfNulls(size)
        }
    }
}
