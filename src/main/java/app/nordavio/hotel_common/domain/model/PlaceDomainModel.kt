/*
 * Describes a nearby place with its distance, id, coordinates, name and type, and parcels all six
 * fields.
 */
package app.nordavio.hotel_common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PlaceDomainModel(
    val distance: DistanceDomainModel,
    private val id: String,
    private val latitude: Double,
    private val longitude: Double,
    val name: String,
    private val type: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here is distance, id, latitude, longitude, name, type; createFromParcel
        // reads the same sequence, so adding or reordering a field must touch both.
        distance.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(name)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<PlaceDomainModel> {
        override fun createFromParcel(parcel: Parcel): PlaceDomainModel {
            // Any of the three strings read back as null throws at !!.
            return PlaceDomainModel(
                DistanceDomainModel.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PlaceDomainModel?> {
            return arrayOfNulls(size)
        }

    }
}
