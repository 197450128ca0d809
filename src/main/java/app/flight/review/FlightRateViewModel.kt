/*
 * Runs the flight rating screen. On creation it loads rating options for one flight order into a
 * state flow and logs a page view. On submit it sends the review in the background, then either
 * marks the screen finished or dismisses it, depending on shouldNavigate.
 */
package app.flight.review

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.navigation.ScreenName
import app.nordavio.common.data.remote.request.FlightRateAndReviewRequest
import app.tooltip.ResultHandler
import app.flights.model.FlightRateAndReviewDomainModel
import app.ui.base.BaseViewModel
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.usecase.GetFlightRateAndReviewOptionsUseCase
import app.usecase.SubmitFlightRateAndReviewOptionsUseCase

class FlightRateViewModel(
    private val flightOrderId: String,
    private val shouldNavigate: Boolean,
    private val getFlightRateAndReviewOptionsUseCase: GetFlightRateAndReviewOptionsUseCase,
    private val submitFlightRateAndReviewOptionsUseCase: SubmitFlightRateAndReviewOptionsUseCase,
) : BaseViewModel() {
    /**
     * Stays Initial until options load, then becomes Result; after a submit it becomes Finished
     * only when shouldNavigate is false.
     */
    private val _state = MutableStateFlow<RateUiState>(RateUiState.Initial)
    val state: StateFlow<RateUiState> = _state

    init {
        fetchRateOptions()
        trackPageView()
    }

    private fun fetchRateOptions() {
        viewModelScope.launch {
            val result = getFlightRateAndReviewOptionsUseCase.execute(flightOrderId)
            val handler = ResultHandler(result)
            handler.setOnSuccess {
                // The cast throws if the success value is not a FlightRateAndReviewDomainModel.
                _state.value = RateUiState.Result(it as FlightRateAndReviewDomainModel)
            }
            handler.setOnProgress {
            }
            handler.dispatch()
        }
    }

    private fun trackPageView() {
        trackEvent(AnalyticsEvent.VIEW_RATE_YOUR_FLIGHT_PAGE, mapOf<String, Any>())
    }

    fun navigateToFlightRateAndReview(){
        dismiss(ScreenName.FLIGHT_RATE_AND_REVIEW)
    }

    fun submitRateAndReview(request: FlightRateAndReviewRequest) {
        // NonCancellable lets the submission and its analytics event finish even if viewModelScope
        // is cancelled, for example after the dismiss below closes the screen.
        viewModelScope.launch(NonCancellable) {
            submitFlightRateAndReviewOptionsUseCase.execute(orderId = flightOrderId,request = request)
            trackEvent(AnalyticsEvent.SUBMIT_FLIGHT_RATE, mapOf<String, Any>())
        }
        // This runs right after the launch, without waiting for the submission, so the UI moves on
        // before the result is known.
        if(shouldNavigate.not()){
            _state.value = RateUiState.Finished(true)
        }else{
            navigateToFlightRateAndReview()
        }
    }
}
