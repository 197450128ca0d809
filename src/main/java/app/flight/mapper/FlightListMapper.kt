/*
 * Builds flight suggestion data from suggested origin and destination pairs. Each pair is copied
 * and given the search's date, passenger counts and cabin class.
 */
package app.flight.mapper

import telnotra.FlightSuggestion
import telnotra.FlightsSuggestionData
import app.flight.domain.SuggestedOriginDestinationsDomainModel
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import model.TripType

object FlightListMapper {
    fun toResultList(
        items: List<SuggestedOriginDestinationsDomainModel>,
        searchParam: FlightSearchParam
    ): FlightsSuggestionData {
        // Only ROUND_TRIP counts as a return trip; any other trip type gives false.
        val isReturn = searchParam.tripType == TripType.ROUND_TRIP
        val resultList: List<FlightSuggestion> = items.map {
            FlightSuggestion(
                origin = it.origin,
                destination = it.destination,
                date = searchParam.dateDomainModel,
                adultsCount = searchParam.adultsCount,
                childrenCount = searchParam.childrenCount,
                infantsCount = searchParam.infantsCount,
                cabinClass = searchParam.cabinClass
            )
        }

        // Enable is always true, even when the list of items is empty.
        return FlightsSuggestionData(
            enable = true, isRoundTrip = isReturn, flightSuggestions = resultList
        )
    }
}
