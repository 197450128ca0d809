package repository

import app.nordavio.home.data.remote.service.MyTripsRetrofitService
import domain.MyTripsRepository
import trips.domain.model.HotelTripsOverviewDomainModel
import trips.domain.model.MyTripsItemDomainModel

/**
 * Flight trips map to a list and hotel trips to one overview object, so each call has its own
 * mapper.
 */
class MyTripsRepositoryImpl(
    private val apiService: MyTripsRetrofitService,
) : MyTripsRepository {

    override suspend fun getFlightMyTrips(): List<MyTripsItemDomainModel> {
        return apiService.getFlightMyTrips().toResult(FlightMyTripsMapper)
    }

    override suspend fun getHotelMyTrips(): HotelTripsOverviewDomainModel {
        return apiService.getHotelMyTrips().toResult(HotelTripsOverviewMapper)
    }

}
