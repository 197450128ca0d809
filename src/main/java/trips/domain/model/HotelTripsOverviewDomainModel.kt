/*
 * Splits hotel orders into two separate lists, past and upcoming.
 */
package trips.domain.model

data class HotelTripsOverviewDomainModel(
    val pastHotelOrders: List<HotelMyTripsOrderDomainModel>,
    val upcomingHotelOrders: List<HotelMyTripsOrderDomainModel>,
)
