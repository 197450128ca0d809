/*
 * Holds the sort and filter selections for the flight list and writes them to an Android Parcel by
 * hand. writeToParcel and SortAndFiltersParamCreator.createFromParcel must agree field by field.
 * Each nullable field is preceded by an int flag (0 absent, 1 present), lists by their size, and
 * enums travel as their names. Nested price and stop-duration params use their own creators, and
 * the stop getters read from stopParam.
 */
package app.nordavio.flight_plp.presentation.entity

import android.os.Parcel
import android.os.Parcelable
import app.model.FlightSortBy
import app.nordavio.flight_plp.domain.model.FlightSummaryAirlineDomainModel
import app.nordavio.flight_plp.domain.model.FlightSummaryAirportDomainModel
import kotlinx.parcelize.parcelableCreator

data class FlightSortAndFiltersParam(
    val sortBy: FlightSortBy?,
    val stopParam: FlightSortAndFiltersStopParam?,
    val priceParam: FlightSortAndFiltersPriceParam?,
    val stopDurationParam: FlightSortAndFiltersStopDurationParam?,
    val airlines: List<FlightSummaryAirlineDomainModel>,
    val airports: List<FlightSummaryAirportDomainModel>,
    val departureTime: List<DepartureTime.TimeOfDay>?,
    val viewType: ViewType,
) : Parcelable {
    /**
     * These three flags and the three has* checks below return false when stopParam is null, so a
     * missing stop filter reports no stop option.
     */
    val isDirectOnly: Boolean
        get() = stopParam?.noStop ?: false
    val isOneStopOnly: Boolean
        get() = stopParam?.oneStop ?: false
    val isMultiStopOnly: Boolean
        get() = stopParam?.twoOrMoreStops ?: false

    fun hasNoStop() = stopParam?.hasFlightWithNoStop ?: false
    fun hasOneStop() = stopParam?.hasFlightWithOneStop ?: false
    fun hasTwoOrMoreStops() = stopParam?.hasFlightWithTwoOrMoreStops ?: false

    override fun describeContents() = 0

    /**
     * eventName is a separate label for each view type; the parcel stores the constant name, not
     * eventName.
     */
    enum class ViewType(val eventName: String) {
        SORT_ONLY("Sort"),
        FILTER_ONLY("Filter"),
        DEPARTURE_TIME("Departure"),
        STOP("Stop_Count"),
        AIRLINE("Airlines"),
        NONE("None")
    }

    enum class FilterCategory {
        SORT_BY,
        DEPARTURE_TIME,
        STOP_COUNT,
        MAX_STOP_DURATION,
        PRICE, AIRLINES, AIRPORTS,
    }

    /**
     * The write order here is the read order in createFromParcel; adding or moving a field needs
     * the same change there.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {

        parcel.apply {
            if (sortBy == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Stored by name so createFromParcel can use valueOf; a name FlightSortBy no
                // longer has throws IllegalArgumentException on read.
                writeString(sortBy.name)
            }

            if (stopParam == null) {
                writeInt(0)
            } else {
                writeInt(1)
                stopParam.writeToParcel(parcel, p1)
            }

            if (priceParam == null) {
                writeInt(0)
            } else {
                writeInt(1)
                priceParam.writeToParcel(parcel, p1)
            }

            if (stopDurationParam == null) {
                writeInt(0)
            } else {
                writeInt(1)
                stopDurationParam.writeToParcel(parcel, p1)
            }

            // Non-null lists carry no flag: an empty list writes just 0 and reads back as an empty
            // list.
            writeInt(airlines.size)
            airlines.forEach { it.writeToParcel(parcel, p1) }

            writeInt(airports.size)
            airports.forEach { it.writeToParcel(parcel, p1) }

            // departureTime keeps null and empty apart: null writes 0, an empty list writes 1 then
            // 0, and a two-entry list writes 1, 2 and then two names.
            if (departureTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(departureTime.size)
                departureTime.forEach { writeString(it.name) }
            }

            writeString(viewType.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = SortAndFiltersParamCreator()
    }
}

class SortAndFiltersParamCreator : Parcelable.Creator<FlightSortAndFiltersParam> {

    /**
     * Named arguments are evaluated in the order written, so each read here consumes the parcel in
     * the sequence writeToParcel produced; readString()!! throws if a name came back null.
     */
    override fun createFromParcel(parcel: Parcel): FlightSortAndFiltersParam = parcel.run {
        FlightSortAndFiltersParam(
            sortBy = if (readInt() == 0) null else FlightSortBy.valueOf(readString()!!),

            stopParam = if (readInt() == 0) null else FlightSortAndFiltersStopParam.CREATOR.createFromParcel(
                parcel
            ),

            priceParam = if (readInt() == 0) null else FlightSortAndFiltersPriceParam.CREATOR.createFromParcel(
                parcel
            ),

            stopDurationParam = if (readInt() == 0) null else FlightSortAndFiltersStopDurationParam.CREATOR.createFromParcel(
                parcel
            ),

            airlines = arrayListOf<FlightSummaryAirlineDomainModel>().apply {
                // parcelableCreator supplies the element type's creator, called once for each of
                // the readInt() items.
                repeat(readInt()) {
                    add(parcelableCreator<FlightSummaryAirlineDomainModel>().createFromParcel(parcel))
                }
            },

            airports = arrayListOf<FlightSummaryAirportDomainModel>().apply {
                repeat(readInt()) {
                    add(parcelableCreator<FlightSummaryAirportDomainModel>().createFromParcel(parcel))
                }
            },

            departureTime = if (readInt() == 0) null else arrayListOf<DepartureTime.TimeOfDay>().apply {
                repeat(readInt()) { add(DepartureTime.TimeOfDay.valueOf(readString()!!)) }
            },

            viewType = FlightSortAndFiltersParam.ViewType.valueOf(readString()!!)
        )
    }

    override fun newArray(size: Int): Array<FlightSortAndFiltersParam?> = arrayOfNulls(size)
}
