/*
 * Sorts a list of flight proposals by one chosen key and then narrows the sorted copy through a
 * chain of filters taken from a FlightSortAndFiltersParam. filterAndSort sorts first, then copies
 * the result into a mutable list that each filter step prunes in place, in a fixed order: stops,
 * departure time, stop duration, price, airlines, airports. A filter that is null, empty, has
 * nothing selected or is left at its full range leaves the list untouched. The companion builds
 * the starting stop parameter from which stop counts actually occur in a result set.
 */
package flightlist

import model.PaxType
import model.TripType
import app.model.FlightSortBy
import app.nordavio.common.domain.model.ZallaNixDomainModel
import app.nordavio.flight_plp.domain.model.FlightSummaryAirlineDomainModel
import app.nordavio.flight_plp.domain.model.FlightSummaryAirportDomainModel
import app.nordavio.flight_plp.presentation.entity.DepartureTime
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersPriceParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersStopDurationParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersStopParam

class ZallaNixSortAndFilter {

    /**
     * The input list is never modified, because sortedBy returns a new list. The filters only
     * remove entries from a copy, so the chosen order carries through, except where the stop
     * filter regroups the list.
     */
    fun filterAndSort(
        sortAndFilters: FlightSortAndFiltersParam,
        proposals: List<ZallaNixDomainModel>,
        tripType: TripType
    ): List<ZallaNixDomainModel> {
        val sortedProposals = proposals.sortedBy(sortAndFilters.sortBy)
        return sortedProposals.filterBySortAndFilters(sortAndFilters, tripType)
    }

    /**
     * A null sortBy, or any value not listed here, returns the same list unchanged.
     */
    private fun List<ZallaNixDomainModel>.sortedBy(
        sortBy: FlightSortBy?
    ): List<ZallaNixDomainModel> = when (sortBy) {
        FlightSortBy.CHEAPEST_PRICE -> sortByAdultPriceAscending()
        FlightSortBy.SHORTEST_TIME -> sortByTotalDuration()
        FlightSortBy.EXPENSIVE_PRICE -> sortByAdultPriceDescending()
        FlightSortBy.DEPARTURE_TIME -> sortByDepartureTime()
        else -> this
    }

    /**
     * Sorting is by the adult per-passenger price. first throws NoSuchElementException if a
     * proposal has no adult price detail, and the descending sort and the price filter below
     * behave the same way.
     */
    private fun List<ZallaNixDomainModel>.sortByAdultPriceAscending() = sortedBy {
        it.prices.details.first { it.paxType == PaxType.ADULT.paxType }.perPassenger
    }

    private fun List<ZallaNixDomainModel>.sortByAdultPriceDescending() = sortedByDescending {
        it.prices.details.first { it.paxType == PaxType.ADULT.paxType }.perPassenger
    }

    /**
     * The sorts are stable, so proposals with equal keys keep their incoming order.
     */
    private fun List<ZallaNixDomainModel>.sortByDepartureTime() = sortedBy {
        it.leavingFlightGroup.departureTimeMillis
    }

    private fun List<ZallaNixDomainModel>.sortByTotalDuration() = sortedBy {
        it.totalDurationMinute
    }

    private fun List<ZallaNixDomainModel>.filterBySortAndFilters(
        sortAndFilters: FlightSortAndFiltersParam,
        tripType: TripType
    ): List<ZallaNixDomainModel> {
        // Working on a copy lets every filter call removeAll without touching the sorted list.
        val outSourcedList = this.toMutableList()
        // The stop filter runs first because it can rebuild the whole list. The other filters then
        // prune whatever it leaves.
        outSourcedList.filterByStop(
            sortAndFilters.stopParam,
            tripType == TripType.ROUND_TRIP
        )
        outSourcedList.filterByDepartureTime(sortAndFilters.departureTime)
        outSourcedList.filterByStopDuration(sortAndFilters.stopDurationParam)
        outSourcedList.filterByPrice(sortAndFilters.priceParam)
        outSourcedList.filterByAirlines(sortAndFilters.airlines)
        outSourcedList.filterByAirports(sortAndFilters.airports)
        return outSourcedList
    }

    private fun MutableList<ZallaNixDomainModel>.filterByAirlines(
        airlines: List<FlightSummaryAirlineDomainModel>
    ) {
        // When no airline is selected, the filter is skipped. Otherwise it drops each proposal
        // whose first leaving leg is flown by a deselected airline, matching codes
        // case-insensitively. For example, with A selected and B deselected, proposals starting
        // with B go, while those starting with an unlisted C stay. A proposal with no flight
        // details yields null, never matches, and is kept.
        if (!airlines.any { it.isSelected }) return
        val deselectedAirlines = airlines.filter { !it.isSelected }
        deselectedAirlines.forEach { deselectedAirline ->
            val isNotSelectedAirline = { proposalDomainModel: ZallaNixDomainModel ->
                deselectedAirline.iataCode.equals(
                    proposalDomainModel.leavingFlightGroup.flightDetails.firstOrNull()
                        ?.airlineIataCode, ignoreCase = true
                )
            }
            this.removeAll(isNotSelectedAirline)
        }
    }

    private fun MutableList<ZallaNixDomainModel>.filterByAirports(
        airports: List<FlightSummaryAirportDomainModel>
    ) {
        // Works like the airline filter but matches the leaving group's destination against
        // deselected codes with exact, case-sensitive equality.
        if (!airports.any { it.isSelected }) return
        val deselectedAirports = airports.filter { !it.isSelected }
        deselectedAirports.forEach { deselectedAirport ->
            val isNotSelectedAirport = { proposalDomainModel: ZallaNixDomainModel ->
                deselectedAirport.iataCode == proposalDomainModel.leavingFlightGroup.destination
            }
            this.removeAll(isNotSelectedAirport)
        }
    }

    private fun MutableList<ZallaNixDomainModel>.filterByStopDuration(
        stopDurationParam: FlightSortAndFiltersStopDurationParam?
    ) {
        if (stopDurationParam == null) return
        // The filter applies only when the user's maximum differs from the full maximum. Proposals
        // whose leaving stop duration is strictly above the chosen maximum are removed, so a value
        // equal to it is kept.
        if (stopDurationParam.maxStopDuration != stopDurationParam.maxUserSelectedStopDuration) {
            this.removeAll { proposal ->
                proposal.leavingFlightGroup.totalStopDuration > stopDurationParam.maxUserSelectedStopDuration
            }
        }
    }

    private fun MutableList<ZallaNixDomainModel>.filterByPrice(
        priceParam: FlightSortAndFiltersPriceParam?
    ) {
        if (priceParam == null) return
        // The filter applies when either bound has moved, and both bounds are inclusive. For
        // example, with a range of 100..300, a price of 300 is kept and 301 is removed.
        if (priceParam.minPrice != priceParam.minUserSelectedPrice ||
            priceParam.maxPrice != priceParam.maxUserSelectedPrice
        ) {
            this.removeAll { proposal ->
                proposal.prices.details.first { it.paxType == PaxType.ADULT.paxType }
                    .perPassenger.let {
                        it < priceParam.minUserSelectedPrice || it > priceParam.maxUserSelectedPrice
                    }
            }
        }
    }

    private fun MutableList<ZallaNixDomainModel>.filterByDepartureTime(
        departureTime: List<DepartureTime.TimeOfDay>?
    ) {
        if (departureTime == null) return
        if (departureTime.isEmpty()) return
        // A proposal stays if its leaving departure hour falls inside the hour range of at least
        // one selected time of day.
        this.removeAll { proposal ->
            departureTime.none {
                DepartureTime.getHourRange(it)
                    .contains(proposal.leavingFlightGroup.departureDate.hour)
            }
        }
    }

    // The list is only replaced when at least one stop option matched something.
    private fun MutableList<ZallaNixDomainModel>.filterByStop(
        stopParam: FlightSortAndFiltersStopParam?,
        isRoundTrip: Boolean
    ) {
        if (stopParam == null) return
        // Each enabled stop option appends its matches to this list, making it a union of the
        // selected categories. The result is grouped as direct, then one-stop, then multi-stop, so
        // the earlier sort holds only within each group.
        val updatedList = mutableListOf<ZallaNixDomainModel>()
        updatedList.filterOnlyDirectFlights(stopParam, isRoundTrip, this)
        updatedList.filterOneStopFlights(stopParam, isRoundTrip, this)
        updatedList.filterTwoAndThreeOrMoreStopsFlights(stopParam, isRoundTrip, this)
        if (updatedList.any()) {
            this.clear()
            this.addAll(updatedList)
        }
    }

    private fun MutableList<ZallaNixDomainModel>.filterOnlyDirectFlights(
        stopParam: FlightSortAndFiltersStopParam,
        isRoundTrip: Boolean,
        proposals: List<ZallaNixDomainModel>
    ) {
        if (!stopParam.noStop) return
        // On round trips both legs must have zero stops. A null returning group compares unequal
        // to 0, so that proposal is left out. A trip with 0 stops out and 1 back matches no
        // category at all.
        if (isRoundTrip) {
            this.addAll(proposals.filter {
                (it.leavingFlightGroup.totalStopsCount == 0 && it.returningFlightGroup?.totalStopsCount == 0)
            })
        } else {
            this.addAll(proposals.filter {
                it.leavingFlightGroup.totalStopsCount == 0
            })
        }
    }

    private fun MutableList<ZallaNixDomainModel>.filterOneStopFlights(
        stopParam: FlightSortAndFiltersStopParam,
        isRoundTrip: Boolean,
        proposals: List<ZallaNixDomainModel>
    ) {
        if (!stopParam.oneStop) return
        if (isRoundTrip) {
            this.addAll(proposals.filter {
                (it.leavingFlightGroup.totalStopsCount == 1 && it.returningFlightGroup?.totalStopsCount == 1)
            })
        } else {
            this.addAll(proposals.filter { it.leavingFlightGroup.totalStopsCount == 1 })
        }
    }

    private fun MutableList<ZallaNixDomainModel>.filterTwoAndThreeOrMoreStopsFlights(
        stopParam: FlightSortAndFiltersStopParam,
        isRoundTrip: Boolean,
        proposals: List<ZallaNixDomainModel>
    ) {
        if (!stopParam.twoOrMoreStops) return
        if (isRoundTrip) {
            // Elvis binds tighter than >=, so a missing returning group counts as 0 stops and
            // fails the check.
            this.addAll(proposals.filter {
                (it.leavingFlightGroup.totalStopsCount >= 2 && it.returningFlightGroup?.totalStopsCount
                    ?: 0 >= 2)
            })
        } else {
            this.addAll(proposals.filter { it.leavingFlightGroup.totalStopsCount >= 2 })
        }
    }

    companion object {

        /**
         * The three leading false values leave every stop choice unselected. The has-flags record
         * which stop categories exist, judged by each proposal's own tripType, and other trip
         * types count toward none. An empty list gives all false.
         */
        fun buildStopParam(proposals: List<ZallaNixDomainModel>): FlightSortAndFiltersStopParam {
            val isDirectAvailable = proposals.any { proposal ->
                when (proposal.tripType) {
                    TripType.ONE_WAY -> {
                        proposal.leavingFlightGroup.totalStopsCount == 0
                    }
                    TripType.ROUND_TRIP -> {
                        proposal.leavingFlightGroup.totalStopsCount == 0 &&
                                proposal.returningFlightGroup?.totalStopsCount == 0
                    }
                    else -> {
                        false
                    }
                }
            }
            val isOneStopAvailable = proposals.any { proposal ->
                when (proposal.tripType) {
                    TripType.ONE_WAY -> {
                        proposal.leavingFlightGroup.totalStopsCount == 1
                    }
                    TripType.ROUND_TRIP -> {
                        proposal.leavingFlightGroup.totalStopsCount == 1 &&
                                proposal.returningFlightGroup?.totalStopsCount == 1
                    }
                    else -> {
                        false
                    }
                }
            }
            val isMultiStopAvailable = proposals.any { proposal ->
                when (proposal.tripType) {
                    TripType.ONE_WAY -> {
                        proposal.leavingFlightGroup.totalStopsCount >= 2
                    }
                    TripType.ROUND_TRIP -> {
                        proposal.leavingFlightGroup.totalStopsCount >= 2 &&
                                proposal.returningFlightGroup?.totalStopsCount ?: 0 >= 2
                    }
                    else -> {
                        false
                    }
                }
            }
            return FlightSortAndFiltersStopParam(
                false,
                false,
                false,
                hasFlightWithNoStop = isDirectAvailable,
                hasFlightWithOneStop = isOneStopAvailable,
                hasFlightWithTwoOrMoreStops = isMultiStopAvailable,
            )
        }

    }
}
