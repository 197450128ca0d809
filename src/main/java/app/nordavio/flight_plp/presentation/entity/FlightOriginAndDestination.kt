/*
 * Pairs an optional origin airport with an optional destination airport and parcels them as nested
 * Parcelables.
 */
package app.nordavio.flight_plp.presentation.entity

import android.os.Parcel
import android.os.Parcelable

import app.nordavio.common.domain.model.AirportDomainModel

data class FlightOriginAndDestination(
    val origin: AirportDomainModel?,
    val destination: AirportDomainModel?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable accepts null, so either airport may be missing. The creator reads origin
        // first and destination second, matching this write order.
        parcel.writeParcelable(origin, flags)
        parcel.writeParcelable(destination, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightOriginAndDestination> =
            object : Parcelable.Creator<FlightOriginAndDestination> {
                override fun createFromParcel(parcel: Parcel): FlightOriginAndDestination {
                    return FlightOriginAndDestination(
                        parcel.readParcelable(FlightOriginAndDestination::class.java.classLoader),
                        parcel.readParcelable(FlightOriginAndDestination::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<FlightOriginAndDestination?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
