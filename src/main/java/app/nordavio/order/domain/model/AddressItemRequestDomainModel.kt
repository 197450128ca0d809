/*
 * Holds the fields of an address request, whose id may be null, plus a map coordinate, and
 * implements Parcelable by hand. A Parcel is read back by position, so the Parcel constructor must
 * consume values in exactly the order writeToParcel wrote them, including the extra flag int that
 * precedes the id.
 */
package app.nordavio.order.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AddressItemRequestDomainModel(
    val id: Int?,
    val fullName: String,
    val firstPhoneNumber: String,
    val secondPhoneNumber: String,
    val address: String,
    val coordinate: CoordinateDomainModel
) : Parcelable {
    /**
     * The first int is the flag: 0 gives a null id without reading further, otherwise the next int
     * is the id, so id 7 is stored as 1 then 7.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        CoordinateDomainModel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the id so that a null id can be restored
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }

        // The strings are non-null properties, which keeps the constructor's !! reads from
        // throwing.
        parcel.writeString(fullName)
        parcel.writeString(firstPhoneNumber)
        parcel.writeString(secondPhoneNumber)
        parcel.writeString(address)
        // Written inline like the other address model, so it is read back through
        // CoordinateDomainModel.CREATOR.
        coordinate.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AddressItemRequestDomainModel> =
            object : Parcelable.Creator<AddressItemRequestDomainModel> {
                override fun createFromParcel(parcel: Parcel): AddressItemRequestDomainModel {
                    return AddressItemRequestDomainModel(parcel)
                }

                override fun newArray(size: Int): Array<AddressItemRequestDomainModel?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
