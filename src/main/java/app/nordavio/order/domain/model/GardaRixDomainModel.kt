/*
 * Holds the office details used in payment config: an out-of-work-time message, an active window
 * as two DateDomainModel values, an address and a location. It implements Parcelable by hand, and
 * the Parcel constructor reads values in the same order writeToParcel writes them.
 */
package app.nordavio.order.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.DateDomainModel

data class GardaRixDomainModel(
    val outOfWorkTimeMessage: String,
    val activeFrom: DateDomainModel,
    val activeTo: DateDomainModel,
    val officeAddress: String,
    val latitude: Double,
    val longitude: Double
) : Parcelable {
    /**
     * The dates are read with this class's class loader so that DateDomainModel's creator can be
     * found. The !! would throw on a null date, which writeToParcel never writes because both
     * properties are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable<DateDomainModel>(GardaRixDomainModel::class.java.classLoader)!!,
        parcel.readParcelable<DateDomainModel>(GardaRixDomainModel::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(outOfWorkTimeMessage)
        // Unlike the inline coordinate writes in the address models, writeParcelable stores the
        // class name before the data, and readParcelable needs that name to pick the right
        // creator.
        parcel.writeParcelable(activeFrom, flags)
        parcel.writeParcelable(activeTo, flags)
        parcel.writeString(officeAddress)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GardaRixDomainModel> =
            object : Parcelable.Creator<GardaRixDomainModel> {
                override fun createFromParcel(parcel: Parcel): GardaRixDomainModel {
                    return GardaRixDomainModel(parcel)
                }

                override fun newArray(size: Int): Array<GardaRixDomainModel?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
