/*
 * Carries route, time, stop, cabin and per-segment data for a group of flights as an immutable
 * value that Android can pass between components as a Parcelable. Derived properties summarise the
 * segments in flightDetails: carriers deduplicated by logo, distinct names, and a cabin label with
 * a fallback. writeToParcel and createFromParcel share one fixed field order. Any field that is
 * added, removed or moved must change in both, or every later field is read from the wrong bytes.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.domain.model.AirlineDomainModel

data class FlightGroupDomainModel(
    val airlineName: String = "",
    val origin: String = "",
    val originLocale: String = "",
    val originName: String = "",
    val originCityNameLocale: String = "",
    val originCityName: String = "",
    val destination: String = "",
    val destinationLocale: String = "",
    val destinationName: String = "",
    val destinationCityNameLocale: String = "",
    val destinationCityName: String = "",
    val flightDurationMinute: Int = 0,
    val totalStopsCount: Int = 0,
    val totalStopDuration: Int = 0,
    val departureDate: DateDomainModel = DateDomainModel.now(),
    val arrivalDate: DateDomainModel = DateDomainModel.now(),
    val cabinTypeName: String = "",
    val cabinTypeNameLocale: String = "",
    val flightDetails: List<FlightDetailDomainModel> = emptyList(),
    val baggage: String = "",
    val originCountryName: String = "",
    val destinationCountryName: String = ""
) : Parcelable {

    /**
     * Builds one AirlineDomainModel per distinct airlineLogo, in first-seen order, taking the name
     * from the first segment with that logo. Example: segments with logos A, B, A give two
     * entries, A then B, and the third segment is skipped.
     */
    val uniqueCarrierKeys: List<AirlineDomainModel>
        get() {
            val data = arrayListOf<AirlineDomainModel>()
            flightDetails.forEach { item ->
                if (data.isNotEmpty()) {
                    for (i in data) {
                        if (item.airlineLogo == i.logoUrl) {
                            // Exits only this segment's lambda and moves on to the next segment,
                            // because its logo is already listed.
                            return@forEach
                        }
                    }
                }
                data.add(
                    AirlineDomainModel(
                        name = item.airlineNameLocale,
                        logoUrl = item.airlineLogo
                    ))
            }
            return data
        }

    /**
     * Uses the same logo-based deduplication as uniqueCarrierKeys but returns the logo strings, in
     * first-seen order.
     */
    val uniqueCarrierCodes: List<String>
        get() {
            val result = arrayListOf<String>()
            flightDetails.forEach {
                if (!result.contains(it.airlineLogo))
                    result.add(it.airlineLogo)
            }
            return result
        }

    val distinctDetailNames: Set<String>
        get() {
            // Deduplicates by airlineNameLocale instead of by logo, so two segments with different
            // logos but the same name give one entry.
            return flightDetails.map { it.airlineNameLocale }.toSet()
        }

    val cabinType: String
        get() {
            // Prefers the localized cabin name and falls back to cabinTypeName only when the
            // localized one is empty.
            return cabinTypeNameLocale.ifEmpty { cabinTypeName }
        }

    val departureTimeMillis: Long
        get() {
            return departureDate.toMillis()
        }

    companion object CREATOR : Parcelable.Creator<FlightGroupDomainModel> {
        override fun createFromParcel(source: Parcel): FlightGroupDomainModel {
            return with(source) {
                // The arguments are positional and must follow the order writeToParcel uses. Each
                // readString()!! throws if a null string is read.
                FlightGroupDomainModel(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readInt(),
                    readInt(),
                    DateDomainModel.CREATOR.createFromParcel(source),
                    DateDomainModel.CREATOR.createFromParcel(source),
                    readString()!!,
                    readString()!!,
                    mutableListOf<FlightDetailDomainModel>().apply {
                        // Reads the segment count written before the list, then that many
                        // segments. A count of zero yields an empty list.
                        repeat(readInt()) {
                            add(FlightDetailDomainModel.CREATOR.createFromParcel(source))
                        }
                    },
                    readString()!!,
                    readString()!!,
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<FlightGroupDomainModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(airlineName)
        dest.writeString(origin)
        dest.writeString(originLocale)
        dest.writeString(originName)
        dest.writeString(originCityNameLocale)
        dest.writeString(originCityName)
        dest.writeString(destination)
        dest.writeString(destinationLocale)
        dest.writeString(destinationName)
        dest.writeString(destinationCityNameLocale)
        dest.writeString(destinationCityName)
        dest.writeInt(flightDurationMinute)
        dest.writeInt(totalStopsCount)
        dest.writeInt(totalStopDuration)
        // Dates are written inline, without a type tag, so the reader calls
        // DateDomainModel.CREATOR directly at the same position.
        departureDate.writeToParcel(dest, flags)
        arrivalDate.writeToParcel(dest, flags)
        dest.writeString(cabinTypeName)
        dest.writeString(cabinTypeNameLocale)
        // This size prefix tells createFromParcel how many segments follow.
        dest.writeInt(flightDetails.size)
        flightDetails.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(baggage)
        dest.writeString(originCountryName)
        dest.writeString(destinationCountryName)
    }
}
