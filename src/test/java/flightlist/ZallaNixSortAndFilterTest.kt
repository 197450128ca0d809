/*
 * Unit tests for ZallaNixSortAndFilter, run without an Android runtime. proposal() builds minimal
 * proposals that carry only an adult price, the stop counts for each leg and a duration. param()
 * builds filter parameters where everything except the sort, stop and price settings is null or
 * empty. One shared list of three proposals serves every sort order, and separate small lists
 * cover round-trip stops, the case where nothing matches, and the stop options offered.
 */
package flightlist

import app.model.FlightSortBy
import app.nordavio.common.domain.model.FlightGroupDomainModel
import app.nordavio.common.domain.model.PriceItemDomainModel
import app.nordavio.common.domain.model.ProposalPriceDomainModel
import app.nordavio.common.domain.model.ZallaNixDomainModel
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersPriceParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersStopParam
import model.PaxType
import model.TripType
import org.junit.Assert.assertEquals
import org.junit.Test

class ZallaNixSortAndFilterTest {

    /**
     * A null returnStops leaves the returning group null, as for a one-way proposal.
     */
    private fun proposal(id: String, adultPrice: Double, stops: Int, returnStops: Int? = null, minutes: Int = 120) =
        ZallaNixDomainModel(
            proposalId = id,
            prices = ProposalPriceDomainModel(
                details = listOf(PriceItemDomainModel(PaxType.ADULT.paxType, adultPrice, 1, emptyList()))
            ),
            leavingFlightGroup = FlightGroupDomainModel(totalStopsCount = stops),
            returningFlightGroup = returnStops?.let { FlightGroupDomainModel(totalStopsCount = it) },
            totalDurationMinute = minutes,
        )

    private fun param(
        sortBy: FlightSortBy? = FlightSortBy.SUGGESTION,
        stops: FlightSortAndFiltersStopParam? = null,
        price: FlightSortAndFiltersPriceParam? = null,
    ) = FlightSortAndFiltersParam(sortBy, stops, price, null, emptyList(), emptyList(), null, FlightSortAndFiltersParam.ViewType.NONE)

    /**
     * Only the first three flags vary; the remaining three are always true in these tests.
     */
    private fun stops(direct: Boolean, one: Boolean, multi: Boolean) =
        FlightSortAndFiltersStopParam(direct, one, multi, true, true, true)

    /**
     * Chosen so that each ordering differs: prices 300/100/200, durations 300/200/100 and stops
     * 1/0/2. Cheapest gives b(100), c(200), a(300), shortest gives c(100), b(200), a(300), and
     * suggestion keeps the list order a, b, c.
     */
    private val proposals = listOf(
        proposal("a", 300.0, 1, minutes = 300),
        proposal("b", 100.0, 0, minutes = 200),
        proposal("c", 200.0, 2, minutes = 100),
    )

    @Test
    fun sortsByPriceDurationAndKeepsTheGivenOrderForSuggestion() {
        val sorter = ZallaNixSortAndFilter()
        fun ids(sortBy: FlightSortBy) = sorter.filterAndSort(param(sortBy), proposals, TripType.ONE_WAY).map { it.proposalId }
        assertEquals(listOf("b", "c", "a"), ids(FlightSortBy.CHEAPEST_PRICE))
        assertEquals(listOf("a", "c", "b"), ids(FlightSortBy.EXPENSIVE_PRICE))
        assertEquals(listOf("c", "b", "a"), ids(FlightSortBy.SHORTEST_TIME))
        assertEquals(listOf("a", "b", "c"), ids(FlightSortBy.SUGGESTION))
    }

    @Test
    fun stopFiltersGroupTheirMatchesAndAnEmptyMatchKeepsTheList() {
        val sorter = ZallaNixSortAndFilter()
        // With direct and multi-stop selected, b (0 stops) and c (2 stops) match and a (1 stop) is
        // dropped, so the matches from both groups are kept together.
        val directAndMulti = sorter.filterAndSort(param(stops = stops(true, false, true)), proposals, TripType.ONE_WAY)
        assertEquals(listOf("b", "c"), directAndMulti.map { it.proposalId })

        // r1 is direct out but has one stop back, so for a round trip it fails the direct filter;
        // both legs must match.
        val roundTrips = listOf(proposal("r1", 100.0, 0, 1), proposal("r2", 100.0, 0, 0))
        val direct = sorter.filterAndSort(param(stops = stops(true, false, false)), roundTrips, TripType.ROUND_TRIP)
        assertEquals(listOf("r2"), direct.map { it.proposalId })

        // Only one-stop is selected and the single proposal is direct, so nothing matches and the
        // list comes back unchanged.
        val none = sorter.filterAndSort(param(stops = stops(false, true, false)), listOf(proposal("d", 1.0, 0)), TripType.ONE_WAY)
        assertEquals(listOf("d"), none.map { it.proposalId })
    }

    @Test
    fun priceFilterAppliesOnlyWhenABoundMovedAndKeepsBothBounds() {
        val sorter = ZallaNixSortAndFilter()
        // The first pair of values equals the second, so no bound has moved and all three
        // proposals stay.
        val untouched = sorter.filterAndSort(param(price = FlightSortAndFiltersPriceParam(300, 100, 300, 100)), proposals, TripType.ONE_WAY)
        assertEquals(3, untouched.size)
        // Lowering the third value from 300 to 200 drops a (300) and keeps b (100) and c (200);
        // they are sorted because the order isn't under test here.
        val moved = sorter.filterAndSort(param(price = FlightSortAndFiltersPriceParam(300, 100, 200, 100)), proposals, TripType.ONE_WAY)
        assertEquals(listOf("b", "c"), moved.map { it.proposalId }.sorted())
    }

    @Test
    fun stopParamEnablesOnlyTheStopCountsOnOffer() {
        // Stop counts 0 and 3 give no-stop and two-or-more, but no one-stop, since 3 counts as two
        // or more.
        val available = ZallaNixSortAndFilter.buildStopParam(listOf(proposal("x", 1.0, 0), proposal("y", 1.0, 3)))
        assertEquals(true, available.hasFlightWithNoStop)
        assertEquals(false, available.hasFlightWithOneStop)
        assertEquals(true, available.hasFlightWithTwoOrMoreStops)
    }
}
