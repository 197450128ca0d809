/*
 * Holds a latitude and longitude pair and copies it through an Android Parcel, writing latitude
 * then longitude as doubles and reading them back in that order.
 */
package app.nordavio.hotel_common.presentation.entity

import android.os.Parcel
import android.os.Parcelable

data class LocationParam(
    val latitude: Double,
    val longitude: Double,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationParam> =
            object : Parcelable.Creator<LocationParam> {
                override fun createFromParcel(`in`: Parcel) =
                    LocationParam(
                        `in`.readDouble(),
                        `in`.readDouble(),
                    )

                override fun newArray(size: Int): Array<LocationParam?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Swapping these two writes without also changing createFromParcel would silently exchange
        // latitude and longitude, since both are plain doubles.
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }
}
