/*
 * Maps each time-of-day bucket to an inclusive hour range and lets the class be parcelled even
 * though it has no fields. The parcel holds one constant int, which the creator reads back and
 * does not use.
 */
package app.nordavio.flight_plp.presentation.entity

import android.os.Parcel
import android.os.Parcelable

class DepartureTime : Parcelable {
    enum class TimeOfDay {
        EARLY_MORNING,
        MORNING,
        AFTERNOON,
        NIGHT
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepartureTime> = object : Parcelable.Creator<DepartureTime> {
            override fun createFromParcel(parcel: Parcel) = DepartureTime().apply {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<DepartureTime>(size)
        }

        /**
         * The four ranges cover hours 0 to 23 with no gaps or overlaps. For example, hour 11 falls
         * in MORNING (5..11) and hour 12 falls in AFTERNOON.
         */
        fun getHourRange(time: TimeOfDay) = when (time) {
            TimeOfDay.EARLY_MORNING -> 0..4
            TimeOfDay.MORNING -> 5..11
            TimeOfDay.AFTERNOON -> 12..17
            TimeOfDay.NIGHT -> 18..23
        }
    }
}
