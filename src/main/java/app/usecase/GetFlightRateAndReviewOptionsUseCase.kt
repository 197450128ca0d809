/*
 * Fetches the review options for one order from the repository.
 */
package app.usecase

import app.domain.repository.ReviewRepository

class GetFlightRateAndReviewOptionsUseCase(
    private val repo: ReviewRepository
) {
    suspend fun execute(orderId: String) = repo.fetchReviewOptions(orderId)
}
