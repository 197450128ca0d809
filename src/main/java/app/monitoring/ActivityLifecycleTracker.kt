/*
 * Detects when the app goes to the background by counting started activities across the lifecycle
 * callbacks. When the last started activity stops, it reports an analytics event tagged with the
 * current screen step. A stop caused by a configuration change is ignored, so a rotation is not
 * taken for backgrounding. Only a MainActivity whose splash is not shown, or a
 * FlightSearchActivity, produces an event.
 */
package app.monitoring

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import app.nordavio.flight_plp.presentation.FlightSearchActivity
import app.nordavio.home.presentation.MainActivity

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so zero means no activity is
     * started.
     */
    private var startedCount = 0
    private var changingConfigurations = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        startedCount += 1
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        changingConfigurations = activity.isChangingConfigurations
        val changingConfigurations = this.changingConfigurations
        startedCount -= 1
        // For example, A starts (1), B starts (2), A stops (1), then B stops (0) with no
        // configuration change, so only B is checked.
        if (startedCount == 0 && !changingConfigurations) {
            Log.d("background-check", "$activity")
            val mainActivity = activity as? MainActivity
            val flightPlpActivity = activity as? FlightSearchActivity
            if (mainActivity != null && !mainActivity.isSplashShown()) {
                AnalyticsHelper.track(
                    event = AnalyticsEvent.APP_ON_BACKGROUND,
                    properties = mapOf(TrackingProperty.STEP to "Splash")
                )
            }
            if (flightPlpActivity != null) {
                AnalyticsHelper.track(
                    event = AnalyticsEvent.APP_ON_BACKGROUND,
                    properties = mapOf(TrackingProperty.STEP to "PLP")
                )
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
