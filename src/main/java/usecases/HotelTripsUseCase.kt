/*
 * Fetches hotel trips through MyTripsRepository's suspending call.
 */
package usecases

import app.domain.repository.MyTripsRepository

class HotelTripsUseCase(
    private val repository: MyTripsRepository
) {
    suspend fun getHotelTrips() = repository.getHotelMyTrips()
}
