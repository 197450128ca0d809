/*
 * Sends an order's flight rating and review to the repository.
 */
package app.usecase

import app.domain.repository.ReviewRepository
import app.nordavio.common.data.remote.request.FlightRateAndReviewRequest

class SubmitFlightRateAndReviewOptionsUseCase(
    private val repo: ReviewRepository
) {
    /**
     * The order id and the request go to the repository separately, and its result is returned as
     * is.
     */
    suspend fun execute(orderId: String, request: FlightRateAndReviewRequest) =
        repo.submitReviewOptions(orderId, request)
}
