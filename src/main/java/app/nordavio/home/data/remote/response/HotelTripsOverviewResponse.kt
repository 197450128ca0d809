package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonClass
import trips.domain.model.HotelTripsOverviewDomainModel

@JsonClass(generateAdapter = true)
data class HotelTripsOverviewResponse(
    val pastHotelOrders: List<HotelMyTripsOrderResponse>?,
    val upcomingHotelOrders: List<HotelMyTripsOrderResponse>?
) {
    /**
     * A null list becomes an empty one, so callers need no null check. Element order is kept as
     * received.
     */
    fun toDomainModel(): HotelTripsOverviewDomainModel {
        return HotelTripsOverviewDomainModel(
            pastHotelOrders = pastHotelOrders?.map { it.toDomainModel() } ?: listOf(),
            upcomingHotelOrders = upcomingHotelOrders?.map { it.toDomainModel() } ?: listOf()
        )
    }
}
