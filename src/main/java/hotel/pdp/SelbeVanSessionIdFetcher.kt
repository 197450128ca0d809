/*
 * Suspending pass-through that gets an available-session id from the data source for a details
 * request.
 */
package hotel.pdp

import hotel.details.HotelDetailsAvailableRequest
import app.hotel.pdp.SelbeVanDataSource

class SelbeVanSessionIdFetcher(private val repository: SelbeVanDataSource) {
    suspend fun fetchSessionId(request: HotelDetailsAvailableRequest) =
        repository.getSelbeVanAvailableSessionId(request)
}
