/*
 * Fetches calendar prices for a departure and destination pair and maps the response result to the
 * domain model.
 */
package app.data.repository

import app.domain.model.Resource
import app.nordavio.common.data.remote.service.price_calendar.FennoRexService
import fennorex.FennoRexDomainModel as DateText
import fennorex.FennoRexItemsDomainModel as FennoRexItem

class FennoRexRepository(private val restService: FennoRexService) {
    /**
     * fetchFennoRex neither reads nor writes this field; callers set and read it themselves.
     */
    var cachedCalendar: DateText? = null

    suspend fun fetchFennoRex(departure: String, destination: String): Resource<FennoRexItem> =
        restService.getCalendarPrices(departure, destination).toResult { it?.result?.toDomain()!! }
}
