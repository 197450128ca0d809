/*
 * Holds a latitude and longitude pair and writes it to a Parcel as two raw doubles, latitude
 * first, with no class header. The address models embed it by calling writeToParcel and CREATOR
 * directly.
 */
package app.nordavio.order.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CoordinateDomainModel(
    val latitude: Double,
    val longitude: Double
) : Parcelable {

    /**
     * Reads the doubles in the same order writeToParcel wrote them, and swapping them would
     * silently exchange latitude and longitude.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CoordinateDomainModel> =
            object : Parcelable.Creator<CoordinateDomainModel> {
                override fun createFromParcel(parcel: Parcel): CoordinateDomainModel {
                    return CoordinateDomainModel(parcel)
                }

                override fun newArray(size: Int): Array<CoordinateDomainModel?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
