/*
 * Sends analytics to a Facebook AppEventsLogger resolved from Koin. Each event or purchase call
 * builds a fresh TrackerProvider to fetch the logger. User identity is set and cleared through
 * static AppEventsLogger calls. The class also maps cabin classes to display labels.
 */
package analytics2

import com.facebook.appevents.AppEventsLogger
import model.CabinClass
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import android.os.Bundle
import app.domain.model.UserInformationDomainModel
import java.util.Currency

/**
 * Logger access goes through the companion, so call sites need no instance; the AppEventsLogger comes
 * from Koin.
 */
abstract class Analytics {

    companion object {

        /**
         * The inject delegate resolves the logger when it is first read, so Koin must be started
         * before any tracking call.
         */
        private fun getTracker(): AppEventsLogger {
            return TrackerProvider().getTracker()
        }

        fun reset() {
            AppEventsLogger.clearUserID()
        }

        fun trackEvent(name: String, properties: Bundle) {
            getTracker().logEvent(name, properties)
        }

        fun trackPurchase(amount: Double, currency: String, properties: Bundle) {
            // Currency.getInstance throws IllegalArgumentException when currency is not a valid
            // ISO 4217 code.
            getTracker().logPurchase(
                amount.toBigDecimal(),
                Currency.getInstance(currency),
                properties
            )
        }

        fun identifyUser(user: UserInformationDomainModel) {
            AppEventsLogger.setUserID(user.userId)
        }

        /**
         * A null CabinClass, or any value not listed, yields an empty string.
         */
        fun cabinClassLabel(cabinClass: CabinClass?): String = when (cabinClass) {
            CabinClass.ECONOMY -> "Economy"
            CabinClass.BUSINESS -> "Business"
            CabinClass.FIRST_CLASS -> "First Class"
            else -> ""
        }

    }

    internal class TrackerProvider : KoinComponent {
        /**
         * Renames the delegate's generated getter so it does not clash with getTracker() on the
         * JVM.
         */
        @get:JvmName("trackerDelegate")
        private val tracker: AppEventsLogger by inject()
        fun getTracker() = tracker
    }

}
