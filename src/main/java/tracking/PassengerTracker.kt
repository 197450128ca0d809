/*
 * Sends passenger form events through AnalyticsHelper.track, each as one event with a small
 * property map built from its arguments.
 */
package tracking

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import java.io.File
import model.ProductType

/**
 * Events of the passenger form: a saved passenger, a passport photo pick, and how long reading the
 * photo took.
 */
object PassengerTracker {

    /**
     * Status is "Edit" for an existing passenger and "New" otherwise; a null vertical is sent as a
     * null value.
     */
    fun trackSubmit(isExistingPassenger: Boolean, vertical: ProductType?) {
        AnalyticsHelper.track(
            AnalyticsEvent.PASSENGER_SAVED,
            mapOf(
                TrackingProperty.STATUS to if (isExistingPassenger) "Edit" else "New",
                TrackingProperty.VERTICAL to vertical?.name
            )
        )
    }

    fun trackCompletion() {
        // Sent as TAP_ON_SCAN_PASSPORT with no properties.
        AnalyticsHelper.track(AnalyticsEvent.TAP_ON_SCAN_PASSPORT, emptyMap<String, Any>())
    }

    /**
     * Only the reading time is sent; the compressed photo stays on the device.
     */
    fun saveImage(image: File, timeTaken: Long) {
        AnalyticsHelper.track(AnalyticsEvent.SCAN_RESULT, mapOf(TrackingProperty.SCAN_DURATION to timeTaken))
    }
}
