/*
 * Carries a flight search's parameters and its source as a Parcelable. It writes the parameters
 * first and then the source's enum name, and reads them back in that same order.
 */
package app.nordavio.flight_plp.data

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam

data class LandOnFlightPlpAmplitudeEvent(
    val searchParam: FlightSearchParam,
    val source: FlightSearchParam.SearchSource
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        searchParam.writeToParcel(out, flags)
        out.writeString(source.name)
    }

    companion object CREATOR : Parcelable.Creator<LandOnFlightPlpAmplitudeEvent> {
        override fun createFromParcel(parcel: Parcel): LandOnFlightPlpAmplitudeEvent {
            // The read order must match writeToParcel. A missing source string fails the non-null
            // assertion, and an unknown name makes valueOf throw.
            return LandOnFlightPlpAmplitudeEvent(
                FlightSearchParam.CREATOR.createFromParcel(parcel),
                FlightSearchParam.SearchSource.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<LandOnFlightPlpAmplitudeEvent?> =
            arrayOfNulls(size)
    }
}
