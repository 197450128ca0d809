/*
 * Holds the details of one flight leg and makes them Parcelable by hand, so they can pass through
 * Android Parcels. writeToParcel writes the fields in constructor order, and
 * CREATOR.createFromParcel reads them back in exactly that order. The nested dates and stats use
 * their own parcel code. The optional stats are preceded by a 0/1 marker.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class FlightDetailDomainModel(
    val airlineIataCode: String,
    val airlineName: String,
    val airlineNameLocale: String,
    val airlineLogo: String,
    val origin: String,
    val originName: String,
    val originLocale: String,
    val originCityNameLocale: String,
    val destination: String,
    val destinationLocale: String,
    val destinationCityNameLocale: String,
    val departureDate: DateDomainModel,
    val arrivalDate: DateDomainModel,
    val flightDurationMinute: Int,
    val stopDurationMinute: Int,
    val flightNumber: String,
    val aircraft: String,
    val airportChange: Boolean,
    val transitVisa: Boolean,
    val rbd: String,
    val baggage: List<String?> = emptyList(),
    val mibeRioStats: MibeRioStatsDomainModel?
) : Parcelable {

    /**
     * The write order is the format, because reading is positional; adding or reordering a field
     * needs the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(airlineIataCode)
        parcel.writeString(airlineName)
        parcel.writeString(airlineNameLocale)
        parcel.writeString(airlineLogo)
        parcel.writeString(origin)
        parcel.writeString(originName)
        parcel.writeString(originLocale)
        parcel.writeString(originCityNameLocale)
        parcel.writeString(destination)
        parcel.writeString(destinationLocale)
        parcel.writeString(destinationCityNameLocale)
        departureDate.writeToParcel(parcel, flags)
        arrivalDate.writeToParcel(parcel, flags)
        parcel.writeInt(flightDurationMinute)
        parcel.writeInt(stopDurationMinute)
        parcel.writeString(flightNumber)
        parcel.writeString(aircraft)
        // Booleans are stored as the int 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (airportChange) 1 else 0)
        parcel.writeInt(if (transitVisa) 1 else 0)
        parcel.writeString(rbd)
        // The baggage list's element type is String?, so entries may be null.
        parcel.writeStringList(baggage)
        // A 0 marker means no stats follow; a 1 means the stats' own fields come next.
        if (mibeRioStats == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mibeRioStats.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlightDetailDomainModel> {
        /**
         * Each !! throws if a string slot holds null. Dates go through DateDomainModel's creator
         * with no presence flag, matching the writes that are always made. The final int marker
         * gives null for 0 and otherwise parses the stats.
         */
        override fun createFromParcel(parcel: Parcel): FlightDetailDomainModel {
            return FlightDetailDomainModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                DateDomainModel.CREATOR.createFromParcel(parcel),
                DateDomainModel.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt().let { mibeRioStats ->
                    if (mibeRioStats == 0) null else MibeRioStatsDomainModel.CREATOR.createFromParcel(
                        parcel
                    )
                }
            )
        }

        /**
         * The array is filled with nulls, ready for the framework to fill.
         */
        override fun newArray(size: Int): Array<FlightDetailDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
