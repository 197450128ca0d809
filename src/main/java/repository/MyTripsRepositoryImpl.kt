/*
 * Fetches flight and hotel trips from the Retrofit service and converts each response into a
 * Resource with its own mapper object. Flights yield a list of trip items, and hotels yield a
 * single overview model.
 */
package repository

import app.nordavio.home.data.remote.service.MyTripsRetrofitService
import app.domain.model.Resource
import app.domain.repository.MyTripsRepository
import app.nordavio.common.domain.model.MyTripsItemDomainModel
import trips.domain.model.HotelTripsOverviewDomainModel

class MyTripsRepositoryImpl(
    private val apiService: MyTripsRetrofitService,
) : MyTripsRepository {

    override suspend fun getFlightMyTrips(): Resource<List<MyTripsItemDomainModel>> {
        // FlightMyTripsMapper converts every list element, so an empty list from the service stays
        // empty.
        return apiService.getFlightMyTrips().toResult(FlightMyTripsMapper)
    }

    override suspend fun getHotelMyTrips(): Resource<HotelTripsOverviewDomainModel> {
        return apiService.getHotelMyTrips().toResult(HotelTripsOverviewMapper)
    }

}
