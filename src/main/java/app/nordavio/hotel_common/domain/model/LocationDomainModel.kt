/*
 * Parcelable pair of a localized address and latitude/longitude coordinates.
 */
package app.nordavio.hotel_common.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.NameLocaleDomainModel

data class LocationDomainModel(
    val address: NameLocaleDomainModel,
    val latitude: Double,
    val longitude: Double
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LocationDomainModel> {

        override fun createFromParcel(parcel: Parcel): LocationDomainModel {
            // Reads the address as a nested Parcelable with this class's loader, then latitude and
            // longitude in the order writeToParcel wrote them; a null address throws at !!.
            return LocationDomainModel(parcel.readParcelable(LocationDomainModel::class.java.classLoader)!!, parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<LocationDomainModel?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable also records the address class so the reader can rebuild it.
        parcel.writeParcelable(address, flags)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }
}
