/*
 * Carries six stop-related flags through an Android Parcel: three stop-count choices and three
 * hasFlightWith flags. writeToParcel stores each flag as the int 1 or 0 in a fixed order, and
 * ParamCreator reads them back in that same order, so a new field must go in at the same position
 * on both sides. equals and hashCode compare all six flags, so two instances with equal flags
 * behave as the same key.
 */
package app.nordavio.flight_plp.presentation.entity

import android.os.Parcel
import android.os.Parcelable

class FlightSortAndFiltersStopParam(
    val noStop: Boolean,
    val oneStop: Boolean,
    val twoOrMoreStops: Boolean,
    val hasFlightWithNoStop: Boolean,
    val hasFlightWithOneStop: Boolean,
    val hasFlightWithTwoOrMoreStops: Boolean
) : Parcelable {
    class ParamCreator : Parcelable.Creator<FlightSortAndFiltersStopParam> {
        /**
         * Any nonzero int reads back as true; the let block only returns the newly built object.
         */
        override fun createFromParcel(parcel: Parcel) = let {
            FlightSortAndFiltersStopParam(
                noStop = parcel.readInt() != 0,
                oneStop = parcel.readInt() != 0,
                twoOrMoreStops = parcel.readInt() != 0,
                hasFlightWithNoStop = parcel.readInt() != 0,
                hasFlightWithOneStop = parcel.readInt() != 0,
                hasFlightWithTwoOrMoreStops = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<FlightSortAndFiltersStopParam>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightSortAndFiltersStopParam> = ParamCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(if (noStop) 1 else 0)
            writeInt(if (oneStop) 1 else 0)
            writeInt(if (twoOrMoreStops) 1 else 0)
            writeInt(if (hasFlightWithNoStop) 1 else 0)
            writeInt(if (hasFlightWithOneStop) 1 else 0)
            writeInt(if (hasFlightWithTwoOrMoreStops) 1 else 0)
        }
    }

    override fun toString(): String {
        return "FlightSortAndFiltersStopParam(noStop=$noStop, oneStop=$oneStop, twoOrMoreStops=$twoOrMoreStops, hasFlightWithNoStop=$hasFlightWithNoStop, hasFlightWithOneStop=$hasFlightWithOneStop, hasFlightWithTwoOrMoreStops=$hasFlightWithTwoOrMoreStops)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightSortAndFiltersStopParam) return false

        if (noStop != other.noStop) return false
        if (oneStop != other.oneStop) return false
        if (twoOrMoreStops != other.twoOrMoreStops) return false
        if (hasFlightWithNoStop != other.hasFlightWithNoStop) return false
        if (hasFlightWithOneStop != other.hasFlightWithOneStop) return false
        if (hasFlightWithTwoOrMoreStops != other.hasFlightWithTwoOrMoreStops) return false

        return true
    }

    // Each flag contributes 1 or 0
    override fun hashCode(): Int {
        // The flags are folded with multiplier 31, so position matters: only noStop true gives
        // 31^5 = 28629151, while only hasFlightWithTwoOrMoreStops true gives 1.
        var result = if (noStop) 1 else 0
        result = 31 * result + (if (oneStop) 1 else 0)
        result = 31 * result + (if (twoOrMoreStops) 1 else 0)
        result = 31 * result + (if (hasFlightWithNoStop) 1 else 0)
        result = 31 * result + (if (hasFlightWithOneStop) 1 else 0)
        result = 31 * result + (if (hasFlightWithTwoOrMoreStops) 1 else 0)
        return result
    }
}
