/*
 * Polls the data source to refresh a hotel's session and emits each result paired with a progress
 * fraction. Polling repeats until the request limit is reached or a successful result reports
 * availability or refundability. The flow runs on the IO dispatcher.
 */
package hotel.pdp

import app.domain.model.Resource
import domain.model.AvailablePrerequisitesDomainModel
import domain.model.HotelProposalsDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.hotel.pdp.SelbeVanDataSource

class SelbeVanPoller(private val repository: SelbeVanDataSource) {
    suspend fun poll(
        prerequisites: AvailablePrerequisitesDomainModel,
        hotelId: String
    ): Flow<Pair<Resource<HotelProposalsDomainModel>, Float>> {
        return flow {
            var requestCount = 0
            var isAvailable = false
            var isRefundable = false

            // A do-while loop, so at least one request is made even when the maximum request count
            // is zero or less.
            do {
                requestCount++
                var result = repository.updatePdpSession(prerequisites.searchSessionId, hotelId)
                if (result is Resource.Success) {
                    isAvailable = result.data.isAvailable
                    isRefundable = result.data.isRefundable
                } else {
                    // On failure, mark the session as available and refundable so polling stops
                    isAvailable = true
                    isRefundable = true
                }

                // Progress is the count over the limit, e.g. the 3rd of 10 requests gives 0.3.
                val progress = ((requestCount) / (prerequisites.maximumRequestCount).toFloat())
                emit(Pair(result, progress))
                // The wait also follows the last emission, so the flow completes one interval
                // after its final result.
                delay(prerequisites.requestIntervalSeconds * 1000L)
            } while (requestCount < prerequisites.maximumRequestCount && !isAvailable && !isRefundable)
        }.flowOn(Dispatchers.IO)
    }
}
