/*
 * Unit tests for SearchResultsUseCase.observeSearch, run with runBlocking against a fake
 * FlightSearchDataSource. The fake hands out a fixed token and counts its polls, and it reports
 * the search complete once the count reaches completeAt. Each test collects the whole flow into a
 * list and checks the progress fraction of each emission. It also checks the trace id carried into
 * the result, the cap on the number of polls, a fresh poll cycle on every collection, and that a
 * failed token request ends the flow.
 */
package app.nordavio.usecase

import app.domain.model.Resource
import app.flight.domain.FlightAvailableDomainModel
import app.flight.domain.FlightAvailableOptionsDomainModel
import app.flight.domain.FlightAvailableTokenDomainModel
import app.flight.domain.FlightAvailableTokenRequestDomainModel
import app.flight.domain.RecommendedProposalDomainModel
import app.flight.domain.ZallaNixListSummaryDomainModel
import datasource.FlightSearchDataSource
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import model.CabinClass
import model.TripType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchResultsUseCaseTest {

    /**
     * completeAt is the poll number from which the backend reports the search as complete.
     * tokenFails makes the token request return a NetworkError.
     */
    private class Backend(private val completeAt: Int, private val tokenFails: Boolean = false) : FlightSearchDataSource {
        var polls = 0
        /**
         * A successful token carries "key" as its available key and "trace" as its trace id, and
         * the tests look for both later.
         */
        override suspend fun getAvailableToken(request: FlightAvailableTokenRequestDomainModel) =
            if (tokenFails) Resource.Failure.NetworkError(Exception("offline"))
            else Resource.Success(FlightAvailableTokenDomainModel("key", "trace"), 200)

        override suspend fun getAvailableFlights(token: FlightAvailableTokenDomainModel): Resource<FlightAvailableDomainModel> {
            // The counter lives on the fake, not the flow, so it keeps counting across collections
            // of the same search.
            polls++
            return Resource.Success(
                FlightAvailableDomainModel(token.availableKey, RecommendedProposalDomainModel(), polls >= completeAt, false, emptyList()),
                200
            )
        }

        /**
         * These two calls throw IllegalStateException, so a test fails if the use case ever
         * reaches them.
         */
        override suspend fun getAvailableOptions(): Resource<FlightAvailableOptionsDomainModel> = error("unused")
        override suspend fun getAvailableSummary(sessionId: String): Resource<ZallaNixListSummaryDomainModel> = error("unused")
    }

    /**
     * A one-way economy request for one adult with no legs, since the fake ignores its contents.
     */
    private val request = FlightAvailableTokenRequestDomainModel(emptyList(), CabinClass.ECONOMY, TripType.ONE_WAY, 1, 0, 0)

    /**
     * Each emission is cast to Success, so a failure in the list fails the test with
     * ClassCastException.
     */
    private fun progressOf(results: List<Resource<Pair<Float, FlightAvailableDomainModel>>>) =
        results.map { (it as Resource.Success).data.first }

    @Test
    fun pollsUntilTheSearchCompletesAndStampsTheTraceId() = runBlocking {
        val backend = Backend(completeAt = 2)
        // With a cap of 4 polls, the first poll reports 1/4 = 0.25. The second poll completes the
        // search, so it reports 1 and the flow ends.
        val results = SearchResultsUseCase(backend).observeSearch(request, 4, 1).toList()
        assertEquals(listOf(0.25f, 1f), progressOf(results))
        // The trace id from the token ends up in the last result's statusMessage.
        assertEquals("trace", (results.last() as Resource.Success).data.second.statusMessage)
        assertEquals(2, backend.polls)
    }

    @Test
    fun theLastAllowedPollIsReportedAsComplete() = runBlocking {
        // completeAt = 100 is never reached, so the cap of 3 ends the flow after emitting 1/3, 2/3
        // and 1.
        val results = SearchResultsUseCase(Backend(completeAt = 100)).observeSearch(request, 3, 1).toList()
        assertEquals(listOf(1 / 3f, 2 / 3f, 1f), progressOf(results))
        // The final poll is marked complete even though the backend still reported it as
        // incomplete.
        assertTrue((results.last() as Resource.Success).data.second.isCompleted)
    }

    @Test
    fun collectingTheSearchAgainPollsAfresh() = runBlocking {
        // The flow is cold, so each toList runs the token request and the polling again.
        val search = SearchResultsUseCase(Backend(completeAt = 100)).observeSearch(request, 3, 1)
        search.toList()
        // A second collection starts again at 1/3 rather than picking up after the first.
        assertEquals(listOf(1 / 3f, 2 / 3f, 1f), progressOf(search.toList()))
    }

    @Test
    fun aFailedTokenRequestEndsTheSearchWithThatFailure() = runBlocking {
        // When the token request fails, no poll happens and the flow emits only that failure.
        val results = SearchResultsUseCase(Backend(completeAt = 1, tokenFails = true)).observeSearch(request, 3, 1).toList()
        assertEquals(1, results.size)
        assertTrue(results.single() is Resource.Failure.NetworkError)
    }
}
