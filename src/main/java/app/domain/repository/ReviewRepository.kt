/*
 * Loads the rating options for an order and submits the answers for the same order id; submit
 * returns nothing.
 */
package app.domain.repository

import app.domain.model.Resource
import app.flights.model.FlightRateAndReviewDomainModel
import app.nordavio.common.data.remote.request.FlightRateAndReviewRequest

interface ReviewRepository {
    suspend fun fetchReviewOptions(orderId: String): Resource<FlightRateAndReviewDomainModel>
    suspend fun submitReviewOptions(orderId: String, request: FlightRateAndReviewRequest)
}
