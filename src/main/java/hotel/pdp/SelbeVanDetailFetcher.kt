/*
 * Suspending pass-through that loads one hotel's detail from the data source.
 */
package hotel.pdp

import app.hotel.pdp.SelbeVanDataSource

class SelbeVanDetailFetcher(private val repo: SelbeVanDataSource) {
    suspend fun fetchSelbeVanDetail(hotelId: String) = repo.getSelbeVanDetail(hotelId)
}
