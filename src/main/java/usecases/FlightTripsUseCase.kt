/*
 * Fetches flight trips through MyTripsRepository's suspending call.
 */
package usecases

import app.domain.repository.MyTripsRepository

class FlightTripsUseCase(private val repo: MyTripsRepository) {

    suspend fun getFlightTrips() = repo.getFlightMyTrips()
}
