/*
 * Implements ReviewRepository over the flight rate-and-review Retrofit service. Fetching maps the
 * response result to the domain model, and submitting forwards the request.
 */
package app.data.repository

import app.domain.model.Resource
import app.domain.repository.ReviewRepository
import app.flights.model.FlightRateAndReviewDomainModel
import app.nordavio.common.data.remote.request.FlightRateAndReviewRequest
import app.nordavio.common.data.remote.service.FlightRateAndReviewRetrofitService

class FlightReviewRepository(private val reviewService: FlightRateAndReviewRetrofitService) : ReviewRepository {

    override suspend fun fetchReviewOptions(orderId: String): Resource<FlightRateAndReviewDomainModel> =
        reviewService.getFlightMyTripsReviewOptions(orderId).toResult { it?.result?.toDomain()!! }

    override suspend fun submitReviewOptions(orderId: String, request: FlightRateAndReviewRequest) {
        // The service's return value is discarded, so this method reports nothing about the
        // outcome.
        reviewService.submitFlightMyTripsReviewOptions(orderId, request)
    }
}
