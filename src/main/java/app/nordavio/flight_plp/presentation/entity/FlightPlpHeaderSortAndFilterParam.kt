/*
 * Carries a search token, stop parameters and an analytics event payload for the results header.
 * All three are written as one flat sequence in the parcel.
 */
package app.nordavio.flight_plp.presentation.entity

import android.os.Parcel
import android.os.Parcelable

import app.nordavio.flight_plp.data.LandOnFlightPlpAmplitudeEvent

data class FlightPlpHeaderSortAndFilterParam(
        val searchToken: String,
        val stopParams: FlightSortAndFiltersStopParam,
        val amplitudeParam: LandOnFlightPlpAmplitudeEvent
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(searchToken)
        // Nested objects are written inline through their own writeToParcel with no type tag. So
        // createFromParcel must call the matching CREATORs in exactly this order: token, stop
        // params, event.
        stopParams.writeToParcel(parcel, flags)
        amplitudeParam.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightPlpHeaderSortAndFilterParam> =
                object : Parcelable.Creator<FlightPlpHeaderSortAndFilterParam> {
                    override fun createFromParcel(parcel: Parcel): FlightPlpHeaderSortAndFilterParam {
                        return FlightPlpHeaderSortAndFilterParam(
                                parcel.readString()!!,
                                FlightSortAndFiltersStopParam.CREATOR.createFromParcel(parcel),
                                LandOnFlightPlpAmplitudeEvent.CREATOR.createFromParcel(parcel)
                        )
                    }

                    override fun newArray(size: Int): Array<FlightPlpHeaderSortAndFilterParam?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
