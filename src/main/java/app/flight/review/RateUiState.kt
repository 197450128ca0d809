/*
 * The states of the flight rating screen: nothing loaded yet, options loaded, or submission
 * finished.
 */
package app.flight.review

import app.flights.model.FlightRateAndReviewDomainModel

sealed class RateUiState {
    object Initial : RateUiState()
    class Result(
        val result: FlightRateAndReviewDomainModel
    ) : RateUiState()
    class Finished(val isCompleted: Boolean) : RateUiState()
}
