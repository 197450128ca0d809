/*
 * Packs three Double distances into a parcel and restores them. No markers separate the values, so
 * only their position tells them apart.
 */
package app.nordavio.hotel_common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class DistanceDomainModel(
    val byCar: Double,
    val byFoot: Double,
    val inMeters: Double
) : Parcelable {
    /**
     * The reads fill byCar, byFoot and inMeters in the order writeToParcel wrote them. Swapping
     * the order on either side exchanges values without raising any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(byCar)
        parcel.writeDouble(byFoot)
        parcel.writeDouble(inMeters)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DistanceDomainModel> {
        override fun createFromParcel(parcel: Parcel): DistanceDomainModel {
            return DistanceDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<DistanceDomainModel?> {
            return arrayOfNulls(size)
        }
    }

}
