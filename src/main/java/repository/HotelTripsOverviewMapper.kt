/*
 * Function object that turns a wrapped hotel trips overview response into its domain model for
 * MyTripsRepositoryImpl.getHotelMyTrips.
 */
package repository

import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.home.data.remote.response.HotelTripsOverviewResponse
import trips.domain.model.HotelTripsOverviewDomainModel

object HotelTripsOverviewMapper :
    (BaseResponse<HotelTripsOverviewResponse>?) -> HotelTripsOverviewDomainModel {
    override operator fun invoke(
        result: BaseResponse<HotelTripsOverviewResponse>?
    ): HotelTripsOverviewDomainModel {
        // A null response or a null payload makes !! throw NullPointerException.
        return result?.result
            ?.toDomainModel()!!
    }
}
