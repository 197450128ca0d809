/*
 * Describes a flight search (passenger options, dates, airports and where the search started) and
 * turns it into a token request. Derived properties fill gaps with defaults, such as one adult and
 * economy class when options are absent. buildSearchRequest combines these into one or two
 * itinerary legs. The class is marked for Moshi adapter generation and is also parcelled by hand,
 * with write and read order kept in step.
 */
package app.nordavio.flight_plp.presentation.entity

import android.os.Parcel
import android.os.Parcelable

import app.nordavio.common.domain.model.AirportDomainModel
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.presentation.widget.date_selector.entity.CalendarDetailParam

import com.squareup.moshi.JsonClass

import model.CabinClass
import model.TripType

import app.flight.domain.FlightAvailableTokenRequestDomainModel
import app.flight.domain.ItineraryItemDomainModel

@JsonClass(generateAdapter = true)
data class FlightSearchParam(
    val flightOptions: FlightOptionsParam? = null,
    val dateOptions: CalendarDetailParam? = null,
    val origin: AirportDomainModel? = null,
    val destination: AirportDomainModel? = null,
    val source: SearchSource
) : Parcelable {

    /**
     * Without options the search defaults to one adult, so null options give totalPassengersCount
     * = 1 + 0 + 0 = 1.
     */
    val adultsCount: Int
        get() = flightOptions?.adultsCount ?: 1

    val infantsCount: Int
        get() = flightOptions?.infantsCount ?: 0

    val cabinClass: CabinClass
        get() = flightOptions?.cabinClass ?: CabinClass.ECONOMY

    val childrenCount: Int
        get() = flightOptions?.childrenCount ?: 0

    val totalPassengersCount: Int
        get() = adultsCount + childrenCount + infantsCount

    val dateDomainModel: DateDomainModel
        get() {
            val departDate = dateOptions?.departingDate
            // A missing departing date falls back to year 0, month 1 and day 0, with the last two
            // fields fixed at 0. A month index of 2 becomes month 3.
            return DateDomainModel(
                departDate?.year ?: 0,
                // month index is zero-based
                (departDate?.month?.monthInfo?.index ?: 0) + 1,
                departDate?.dayInMonth ?: 0,
                0,
                0
            )
        }

    val returnDate: DateDomainModel?
        get() {
            // Only a present returning date yields a value, converted the same way as the
            // departure date. Null means there is no return leg.
            return dateOptions?.returningDate?.let {
                DateDomainModel(
                    it.year,
                    it.month.monthInfo.index + 1,
                    it.dayInMonth,
                    0,
                    0
                )
            }
        }

    /**
     * Round trip is chosen only from whether a returning date is present.
     */
    val tripType: TripType
        get() = if (dateOptions?.returningDate != null) TripType.ROUND_TRIP else TripType.ONE_WAY

    fun buildSearchRequest(): FlightAvailableTokenRequestDomainModel {
        val itineraryItems = ArrayList<ItineraryItemDomainModel>()
        // The outbound leg is always added. A missing airport contributes an empty IATA code
        // instead of failing.
        itineraryItems.add(
            ItineraryItemDomainModel(
                origin?.iataCode ?: "",
                destination?.iataCode ?: "",
                dateDomainModel
            )
        )
        val type = tripType
        // The return leg swaps origin and destination. It is added only when a return date exists
        // and the type is ROUND_TRIP, and both conditions come from returningDate, so a round trip
        // gets two legs and a one-way search gets one.
        returnDate?.let {
            if (type == TripType.ROUND_TRIP)
                itineraryItems.add(
                    ItineraryItemDomainModel(
                        destination?.iataCode ?: "",
                        origin?.iataCode ?: "",
                        it
                    )
                )
        }

        return FlightAvailableTokenRequestDomainModel(
            itineraryItems,
            cabinClass,
            type,
            adultsCount,
            childrenCount,
            infantsCount
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 or 0 marks whether the options follow, because they are written inline
        // without writeParcelable's null handling. The creator checks this marker first.
        if (flightOptions == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            flightOptions.writeToParcel(parcel, flags)
        }

        parcel.writeParcelable(dateOptions, flags)
        parcel.writeParcelable(origin, flags)
        parcel.writeParcelable(destination, flags)
        // The source is written by enum name, so valueOf on read needs that name to still exist.
        parcel.writeString(source.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightSearchParam> =
            object : Parcelable.Creator<FlightSearchParam> {
                override fun createFromParcel(parcel: Parcel): FlightSearchParam {
                    return FlightSearchParam(
                        if (parcel.readInt() == 0) null else FlightOptionsParam.CREATOR.createFromParcel(
                            parcel
                        ),
                        parcel.readParcelable(FlightSearchParam::class.java.classLoader),
                        parcel.readParcelable(FlightSearchParam::class.java.classLoader),
                        parcel.readParcelable(FlightSearchParam::class.java.classLoader),
                        SearchSource.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<FlightSearchParam?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Each source carries a display label that is separate from the constant name used in
     * parcelling.
     */
    enum class SearchSource(val sourceName: String) {
        SEARCHED("Searched"),
        HOME_CAROUSEL("Home's Carousel"),
        EDIT("Edit"),
        SORT_FILTER("Sort-Filter"),
        CHANGE_DATE("Change Date"),
        DEEPLINK("Deep Link"),
        NEAREST_AIRPORT("Nearest Airport"),
        RECENT_SEARCH("Recent Search")
    }
}
