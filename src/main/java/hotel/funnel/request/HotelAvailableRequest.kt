/*
 * Holds paging plus optional price, type, star and sorting filters for availability queries.
 */
package hotel.funnel.request

data class HotelAvailableRequest(
    val pageNumber: Int,
    val pageSize: Int,
    val minPricePerNight: Float?,
    val maxPricePerNight: Float?,
    val hotelTypes: List<String>?,
    val hotelStars: List<Int>?,
    val sorting: String?
)
