/*
 * Holds punctuality statistics for a set of flights and passes them between Android components as
 * a Parcel. The statistics are an observation count, an on-time percentage, a delay in minutes,
 * counts per lateness band, cancellations and diversions, plus a last-modified day. writeToParcel
 * and the private constructor share one fixed field order.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.LocalDate

data class MibeRioStatsDomainModel(
    val lastModifiedDateTime: LocalDate,
    val totalObservations: Int,
    val onTimePercent: Double,
    val delayInMinutes: Int,
    val onTimeFlights: Int,
    val delayedFlights: Int,
    val late15MinutesFlights: Int,
    val late30MinutesFlights: Int,
    val late45MinutesFlights: Int,
    val canceledFlights: Int,
    val divertedFlights: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Joda LocalDate is Serializable, so it travels through Java serialization rather than
            // as primitive fields.
            writeSerializable(lastModifiedDateTime)
            writeInt(totalObservations)
            writeDouble(onTimePercent)
            writeInt(delayInMinutes)
            writeInt(onTimeFlights)
            writeInt(delayedFlights)
            writeInt(late15MinutesFlights)
            writeInt(late30MinutesFlights)
            writeInt(late45MinutesFlights)
            writeInt(canceledFlights)
            writeInt(divertedFlights)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MibeRioStatsDomainModel> {
            override fun createFromParcel(parcel: Parcel) =
                MibeRioStatsDomainModel(parcel)

            override fun newArray(size: Int) =
                arrayOfNulls<MibeRioStatsDomainModel?>(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        lastModifiedDateTime = parcel.readSerializable() as LocalDate,
        totalObservations = parcel.readInt(),
        onTimePercent = parcel.readDouble(),
        delayInMinutes = parcel.readInt(),
        onTimeFlights = parcel.readInt(),
        delayedFlights = parcel.readInt(),
        late15MinutesFlights = parcel.readInt(),
        late30MinutesFlights = parcel.readInt(),
        late45MinutesFlights = parcel.readInt(),
        canceledFlights = parcel.readInt(),
        divertedFlights = parcel.readInt()
    )
}
