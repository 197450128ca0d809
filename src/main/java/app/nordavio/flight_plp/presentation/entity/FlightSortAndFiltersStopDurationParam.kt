/*
 * Carries the longest stop duration and the user's chosen maximum through a Parcel as two ints,
 * written and read in the same order.
 */
package app.nordavio.flight_plp.presentation.entity

import android.os.Parcel
import android.os.Parcelable

data class FlightSortAndFiltersStopDurationParam(
    val maxStopDuration: Int,
    val maxUserSelectedStopDuration: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.apply {
            writeInt(maxStopDuration)
            writeInt(maxUserSelectedStopDuration)
        }
    }

    companion object {
        @JvmField
        val CREATOR = StopDurationParamCreator()
    }
}

class StopDurationParamCreator :
    Parcelable.Creator<FlightSortAndFiltersStopDurationParam> {
    override fun createFromParcel(parcel: Parcel): FlightSortAndFiltersStopDurationParam {
        return parcel.run {
            // The order matches writeToParcel; since both fields are ints, a mismatch would swap
            // the values without any error.
            FlightSortAndFiltersStopDurationParam(
                maxStopDuration = readInt(),
                maxUserSelectedStopDuration = readInt()
            )
        }
    }

    override fun newArray(size: Int): Array<FlightSortAndFiltersStopDurationParam?> =
        arrayOfNulls(size)
}
