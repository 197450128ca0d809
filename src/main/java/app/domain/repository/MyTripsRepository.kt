/*
 * Loads the user's trips by vertical: flights as a flat item list and hotels as one overview
 * model, both wrapped in a Resource.
 */
package app.domain.repository

import app.domain.model.Resource
import app.nordavio.common.domain.model.MyTripsItemDomainModel
import trips.domain.model.HotelTripsOverviewDomainModel

interface MyTripsRepository {
    suspend fun getFlightMyTrips(): Resource<List<MyTripsItemDomainModel>>

    suspend fun getHotelMyTrips(): Resource<HotelTripsOverviewDomainModel>
}
