/*
 * Holds one saved address with its contact name, two phone numbers, an out-of-service flag and a
 * map coordinate, and implements Parcelable by hand so it can travel in Bundles or Intents. A
 * Parcel is read back by position, so writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package app.nordavio.order.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AddressItemDomainModel(
    val id: Int,
    val fullName: String,
    val firstPhoneNumber: String,
    val secondPhoneNumber: String,
    val address: String,
    val isOutOfService: Boolean,
    val coordinate: CoordinateDomainModel
) : Parcelable {
    /**
     * Strings are read with !!, so a null string would throw here; writeToParcel only writes these
     * non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        CoordinateDomainModel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(fullName)
        parcel.writeString(firstPhoneNumber)
        parcel.writeString(secondPhoneNumber)
        parcel.writeString(address)
        // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isOutOfService) 1 else 0)
        // The coordinate is written inline without a class header, so the reader has to call
        // CoordinateDomainModel.CREATOR directly rather than readParcelable.
        coordinate.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AddressItemDomainModel> =
            object : Parcelable.Creator<AddressItemDomainModel> {
                override fun createFromParcel(parcel: Parcel): AddressItemDomainModel {
                    return AddressItemDomainModel(parcel)
                }

                override fun newArray(size: Int): Array<AddressItemDomainModel?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
