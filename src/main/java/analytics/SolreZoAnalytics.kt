/*
 * Tracks passenger form visits and saves with AnalyticsHelper.track.
 */
package analytics

import app.nordavio.common.domain.model.PassengerDomainModel
import app.nordavio.passengers.presentation.model.PassengerData

/**
 * Events of the saved-passengers screen: opening the form (empty for a new passenger) and saving.
 */
object SolreZoAnalytics {

    /**
     * A null passengerData, or one with no passenger, counts as adding and sends
     * PROFILE_ADD_PASSENGER; otherwise LAND_ON_PASSENGER_FORM is sent. The count is sent in both
     * cases.
     */
    fun trackEdit(passengerData: PassengerData?, passengerCount: Int) {
        val event = if (passengerData?.passenger == null) AnalyticsEvent.PROFILE_ADD_PASSENGER
        else AnalyticsEvent.LAND_ON_PASSENGER_FORM
        AnalyticsHelper.track(event, mapOf(TrackingProperty.PASSENGER_NUMBER_COUNT to passengerCount))
    }

    fun trackSave(passenger: PassengerDomainModel) {
        AnalyticsHelper.track(AnalyticsEvent.PASSENGER_SAVED, mapOf(TrackingProperty.PASSENGER_ID to passenger.id))
    }
}
