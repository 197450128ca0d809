/*
 * Holds an optional origin and destination airport plus which field to focus, and moves them
 * through a Parcel. Both airports go through writeParcelable, so either may be null, and focusOn
 * is written as its enum name. ParamCreator reads these three values back in exactly that order.
 * With the defaults, both airports are empty and focus is on ORIGIN.
 */
package app.nordavio.flight_plp.presentation.entity

import flightsearch.FlightSearchViewModel2.FieldType

import android.os.Parcel
import android.os.Parcelable

import app.nordavio.common.domain.model.AirportDomainModel

class SearchFlightOriginAndDestinationParam(
    val origin: AirportDomainModel? = null,
    val destination: AirportDomainModel? = null,
    val focusOn: FieldType = FieldType.ORIGIN
) : Parcelable {
    class ParamCreator : Parcelable.Creator<SearchFlightOriginAndDestinationParam> {
        override fun createFromParcel(parcel: Parcel) = let {
            SearchFlightOriginAndDestinationParam(
                origin = parcel.readParcelable(SearchFlightOriginAndDestinationParam::class.java.classLoader),
                destination = parcel.readParcelable(SearchFlightOriginAndDestinationParam::class.java.classLoader),
                focusOn = FieldType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchFlightOriginAndDestinationParam>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchFlightOriginAndDestinationParam> = ParamCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeParcelable(origin, flags)
            writeParcelable(destination, flags)
            writeString(focusOn.name)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchFlightOriginAndDestinationParam) return false

        if (origin != other.origin) return false
        if (destination != other.destination) return false
        if (focusOn != other.focusOn) return false

        return true
    }

    override fun hashCode(): Int {
        // A null airport contributes 0, so two params with both airports null differ in hash only
        // by focusOn.
        var result = origin?.hashCode() ?: 0
        result = 31 * result + (destination?.hashCode() ?: 0)
        result = 31 * result + focusOn.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchFlightOriginAndDestinationParam(origin=$origin, destination=$destination, focusOn=$focusOn)"
    }


}
