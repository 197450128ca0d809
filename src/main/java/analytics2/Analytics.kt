package analytics2

import tracking.Tracker
import model.CabinClass
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import android.os.Bundle
import app.domain.model.UserInformationDomainModel
import java.util.Currency

/**
 * Tracker access goes through the companion, so call sites need no instance; the Tracker comes
 * from Koin.
 */
abstract class Analytics {

    companion object {

        /**
         * A new provider is built on every call; `inject()` is lazy, so the Koin lookup happens on
         * first access.
         */
        private fun getTracker(): Tracker {
            return TrackerProvider().getTracker()
        }

        fun reset() {
            Tracker.reset()
        }

        fun trackEvent(name: String, properties: Bundle) {
            getTracker().trackEvent(name, properties)
        }

        fun trackPurchase(amount: Double, currency: String, properties: Bundle) {
            getTracker().trackPurchase(
                amount = amount.toBigDecimal(),
                currency = Currency.getInstance(currency),
                properties = properties
            )
        }

        fun identifyUser(user: UserInformationDomainModel) {
            Tracker.setUserId(user.userId)
        }

        fun cabinClassLabel(cabinClass: CabinClass?): String = when (cabinClass) {
            CabinClass.ECONOMY -> "Economy"
            CabinClass.BUSINESS -> "Business"
            CabinClass.FIRST_CLASS -> "First Class"
            else -> ""
        }

    }

    internal class TrackerProvider : KoinComponent {
        private val tracker: Tracker by inject()
        fun getTracker() = tracker
    }

}
