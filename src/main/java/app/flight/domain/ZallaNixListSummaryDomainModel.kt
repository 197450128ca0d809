/*
 * Summarizes a result list by its stop-duration range and price range, together with the airlines
 * and airports it contains.
 */
package app.flight.domain

import app.nordavio.flight_plp.domain.model.FlightSummaryAirlineDomainModel
import app.nordavio.flight_plp.domain.model.FlightSummaryAirportDomainModel

data class ZallaNixListSummaryDomainModel(
    val stopDurationRange: DurationRange,
    val priceRange: PriceRange,
    val airlines: List<FlightSummaryAirlineDomainModel>,
    val airports: List<FlightSummaryAirportDomainModel>,
)
