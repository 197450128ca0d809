/*
 * Parcelable snapshot of an office: its map position, its address text and a pair of active-from
 * and active-to dates. The Parcel constructor reads location, address, start and end in the same
 * order that writeToParcel writes them, and CREATOR routes unparcelling through that constructor.
 */
package app.nordavio.order.presentation.params

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.DateDomainModel
import com.google.android.gms.maps.model.LatLng

data class OfficeData(
    val officeLocation: LatLng,
    val officeAddress: String,
    val activeFrom: DateDomainModel,
    val activeTo: DateDomainModel
) : Parcelable {
    /**
     * The class loader of OfficeData resolves the nested LatLng and date classes, and each !!
     * throws if the parcel holds a null at that position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(OfficeData::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable(OfficeData::class.java.classLoader)!!,
        parcel.readParcelable(OfficeData::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(officeLocation, flags)
        parcel.writeString(officeAddress)
        parcel.writeParcelable(activeFrom, flags)
        parcel.writeParcelable(activeTo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeData> {
        override fun createFromParcel(parcel: Parcel): OfficeData {
            return OfficeData(parcel)
        }

        override fun newArray(size: Int): Array<OfficeData?> {
            return arrayOfNulls(size)
        }
    }
}
