/*
 * Polls the flight data source for search results: it gets a token once, then fetches flights with
 * it repeatedly, emitting each result with a progress fraction until results complete, the poll
 * budget runs out or a request fails.
 */
package app.nordavio.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.flight.domain.FlightAvailableDomainModel
import app.flight.domain.FlightAvailableTokenRequestDomainModel
import datasource.FlightSearchDataSource
import app.domain.model.Resource

class SearchResultsUseCase(
    private val repo: FlightSearchDataSource
) {
    private suspend fun searchResults(request: FlightAvailableTokenRequestDomainModel) = repo.getAvailableToken(request)

    /**
     * Each collection starts a fresh search; pollDelay is the pause in milliseconds between
     * fetches.
     */
    fun observeSearch(
        request: FlightAvailableTokenRequestDomainModel,
        totalPolls: Int,
        pollDelay: Long
    ): Flow<Resource<Pair<Float, FlightAvailableDomainModel>>> {
        return flow {
            // Each collection counts its own polls
            var count = 0
            // The token is requested once and reused for every poll
            val result = searchResults(request)
            while (true) {
                if (result is Resource.Success) {
                    val token = result.data
                    val searchResultsResource = repo.getAvailableFlights(token)

                    if (searchResultsResource is Resource.Success) {
                        var searchResults = searchResultsResource.data
                        val progress: Float

                        // With totalPolls = 4, incomplete responses give 0.25, 0.5 and 0.75, and
                        // the fourth is forced to completed with progress 1; an already completed
                        // response reports 1 without counting.
                        if (searchResults.isCompleted) {
                            progress = 1f
                        } else {
                            count++
                            if (count >= totalPolls) {
                                searchResults = searchResults.copy(isCompleted = true)
                                progress = 1f
                            } else {
                                progress = count / totalPolls.toFloat()
                            }
                        }
                        // Every emitted result carries the token's traceId in statusMessage.
                        searchResults.statusMessage = token.traceId
                        emit(Resource.Success(Pair(progress, searchResults), searchResultsResource.code))

                        // Polling stops right after the emission that reports progress 1, so no
                        // delay follows the final result.
                        if (searchResults.isCompleted || count >= totalPolls){
                            break
                        }

                        delay(pollDelay)
                    } else {
                        // A failed flight fetch is emitted as a failure and ends polling; earlier
                        // emissions stay delivered.
                        emit(Resource.toFailure(searchResultsResource))
                        break
                    }
                }else{
                    emit(Resource.toFailure(result))
                    break
                }
            }
        }.flowOn(Dispatchers.IO)
    }
}
