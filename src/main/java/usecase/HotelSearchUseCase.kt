/*
 * Runs a paged hotel search in two phases: prerequisites are fetched once and cached, supplying
 * the session id, attempt limit, poll interval and the count that loadAvailability returns. A
 * page-1 search then polls page 1 of that session, emitting one result with progress per round,
 * until it completes, fails or hits the attempt limit. Later pages are single fetches, allowed
 * only while the last response reported hasNext. Mutable fields are shared by both paths, so a
 * page-1 search must set searching before later pages can load, and reset must run before
 * prerequisites are fetched again.
 */
package usecase

import app.nordavio.hotel_common.domain.model.HotelAvailableRequestDomainModel
import app.nordavio.hotel_plp.data.remote.request.FilterRequest
import prerequisites.holder.PrerequisitesHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.destination.model.DestinationResultParam
import domain.model.AvailablePrerequisitesDomainModel
import domain.repository.HotelAvailableRepository as HotelRepository
import app.domain.model.Resource

class HotelSearchUseCase(private val repository: HotelRepository) {
    /**
     * A non-null value, whether success or failure, makes loadAvailability skip the network. Even
     * a page-1 search reuses it until reset clears it.
     */
    private var availableResult: Resource<AvailablePrerequisitesDomainModel>? = null
    /**
     * Defaults stay in force until a successful prerequisites response replaces them. Reset keeps
     * the last values.
     */
    private var maxAttempts: Int = 15
    private var searchId: String = ""
    private var pollIntervalSeconds: Int = 2
    private var pageCount: Int = 0
    /**
     * Mirrors the most recent hasNext and gates loadPage.
     */
    private var searching: Boolean = false
    private var exhausted: Boolean = false

    suspend fun loadAvailability(request: HotelAvailableRequestDomainModel): Int {
        // A cached failure also returns here, giving back whatever pageCount was last stored.
        if (availableResult != null) return pageCount

        val res = repository.getAvailablePrerequisites(request)
        if (res is Resource.Success<AvailablePrerequisitesDomainModel>) {
            // Only a successful response updates the holder and fields. On failure searchId stays
            // empty, so the polling flow emits a failure instead of polling.
            PrerequisitesHolder.savePrerequisites(res.data)
            searchId = res.data.searchSessionId
            maxAttempts = res.data.maximumRequestCount
            pollIntervalSeconds = res.data.requestIntervalSeconds
            pageCount = res.data.expirationInSeconds
        }
        // Failures are cached too, so there is no retry until reset.
        availableResult = res
        return pageCount
    }

    suspend fun search(
        request: HotelAvailableRequestDomainModel,
        page: Int,
        filterRequest: FilterRequest
    ): Flow<DestinationResultParam> {
        if (availableResult == null || page == 1) loadAvailability(request)

        return if (page == 1) {
            // flowOn moves the repository calls inside the polling flow onto the IO dispatcher.
            buildPollingFlow(filterRequest).flowOn(Dispatchers.IO)
        } else {
            // loadPage performs its request before building the flow, so that call runs in the
            // caller's context rather than on IO.
            loadPage(page, filterRequest).flowOn(Dispatchers.IO)
        }
    }

    fun reset() {
        searchId = ""
        availableResult = null
        exhausted = false
        searching = false
        PrerequisitesHolder.clearPrerequisites()
    }

    fun isSearching(): Boolean = searching

    // Progress is the share of polling attempts used; on the last attempt the result is marked completed.
    private suspend fun fetchSearchResult(
        currentSearchId: String,
        page: Int,
        attempt: Int,
        filterRequest: FilterRequest
    ): DestinationResultParam {
        val response = repository.searchDestinations(currentSearchId, page, filterRequest)
        if (response is Resource.Success) {
            exhausted = response.data.isCompleted
            searching = response.data.hasNext
            // noResult is set only when the search is finished and returned no hotels; a failed
            // search sets it separately below.
            val noResult = exhausted && response.data.hotels.isEmpty()
            if (exhausted) {
                return DestinationResultParam(
                    result = response.data,
                    progress = 1f,
                    resultCode = response.code,
                    hasNext = response.data.hasNext,
                    noResult = noResult,
                    sessionId = currentSearchId
                )
            }
            // With maxAttempts 15, attempt 15 returns a copy marked completed, which ends the
            // polling loop. Attempt 6 returns progress 6/15 = 0.4.
            return if (attempt >= maxAttempts) {
                DestinationResultParam(
                    result = response.data.copy(isCompleted = true),
                    progress = 1f,
                    resultCode = response.code,
                    hasNext = response.data.hasNext,
                    noResult = noResult,
                    sessionId = currentSearchId
                )
            } else {
                DestinationResultParam(
                    result = response.data,
                    progress = attempt.toFloat() / maxAttempts,
                    resultCode = response.code,
                    hasNext = response.data.hasNext,
                    noResult = noResult,
                    sessionId = currentSearchId
                )
            }
        }
        // isFailed = true on failure is what makes buildPollingFlow stop polling.
        return DestinationResultParam(
            isFailed = true,
            error = Resource.toFailure(response),
            noResult = true,
            sessionId = currentSearchId
        )
    }

    // Polls the first page until the search completes, fails or runs out of attempts.
    private suspend fun buildPollingFlow(filterRequest: FilterRequest): Flow<DestinationResultParam> {
        // The session id is captured before the flow starts, so a reset during collection does not
        // change the id polled.
        val currentSearchId = searchId
        return flow {
            var stopped = false
            var completed = false
            // Counts attempts, starting from 1; the request always targets page 1.
            var page = 0
            // Runs at least once; with maxAttempts 15 and no completion it issues at most 15
            // requests.
            do {
                if (currentSearchId.isNotEmpty()) {
                    page++
                    val response = fetchSearchResult(currentSearchId, 1, page, filterRequest)
                    val data = response.result
                    // A missing result counts as completed, so it stops the loop.
                    completed = data == null || data.isCompleted
                    if (response.isFailed) {
                        stopped = true
                        completed = true
                    }
                    emit(response)
                    // No delay follows the final emission. An interval of 2 waits 2000 ms between
                    // requests.
                    if (!completed) delay(pollIntervalSeconds * 1000L)
                } else {
                    // An empty id means prerequisites did not succeed, so the cached failure is
                    // emitted once and polling stops.
                    emit(
                        DestinationResultParam(
                            isFailed = true,
                            error = availableResult?.let { Resource.toFailure(it) },
                            noResult = true,
                            sessionId = searchId
                        )
                    )
                    stopped = true
                }
            } while (!(completed || page >= maxAttempts || stopped))
        }
    }

    private suspend fun loadPage(
        page: Int,
        filterRequest: FilterRequest
    ): Flow<DestinationResultParam> {
        // Fails immediately without a request when no earlier response reported further pages,
        // including before any page-1 search.
        if (!searching) {
            return flow {
                emit(
                    DestinationResultParam(
                        isFailed = true,
                        sessionId = searchId
                    )
                )
            }
        }

        // Issued once when loadPage is called, so each collection of the returned flow re-emits
        // the same response.
        val response = repository.searchDestinations(searchId, page, filterRequest)
        return flow {
            if (response is Resource.Success) {
                // searching is updated only when the flow is collected, not when it is created.
                searching = response.data.hasNext
                emit(
                    DestinationResultParam(
                        result = response.data,
                        progress = 1f,
                        resultCode = response.code,
                        hasNext = response.data.hasNext,
                        sessionId = searchId
                    )
                )
            } else {
                searching = false
                emit(
                    DestinationResultParam(
                        isFailed = true,
                        error = Resource.toFailure(response),
                        sessionId = searchId
                    )
                )
            }
        }
    }

}
