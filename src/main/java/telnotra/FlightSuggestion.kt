/*
 * Holds one suggested search: origin and destination airports, travel date, adult, child and
 * infant counts, and cabin class.
 */
package telnotra

import model.CabinClass
import app.nordavio.common.domain.model.AirportDomainModel
import app.nordavio.common.domain.model.DateDomainModel

data class FlightSuggestion(
    val origin: AirportDomainModel,
    val destination: AirportDomainModel,
    val date: DateDomainModel,
    val adultsCount: Int,
    val childrenCount: Int,
    val infantsCount: Int,
    val cabinClass: CabinClass,
)
