/*
 * Sends analytics to an Amplitude client that Koin supplies, setting user properties through
 * Identify calls and logging events through logEvent with their properties converted to JSON.
 * trackEvent passes a property map to toJson, which walks it and hands each entry to putProperty;
 * putProperty turns a TrackingProperty or String key into a JSON key, and formatIndexedKey numbers
 * indexed keys. passengersProperties and stopsProperties build maps with such numbered keys.
 * launchInitialization runs sendInitialEvents on GlobalScope to set the store, emulator, currency
 * and notification-permission properties. Dependencies come from small KoinComponent holders, and
 * a new holder is created on every call.
 */
package analytics

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.nordavio.common.domain.model.FlightDetailDomainModel
import app.nordavio.common.domain.model.PassengerDomainModel
import model.CabinClass
import model.Language
import model.PaxType
import java.util.Locale
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.usecase.GetCurrencyUseCase
import app.tooltip.isEmulator

/**
 * This class provides convenience methods for tracking user behaviour.
 */
abstract class AnalyticsHelper {

    companion object {

        /**
         * The key is used as a format pattern, and the zero-based index is shifted to one-based,
         * so index 0 fills in 1. Locale.ENGLISH keeps the digits ASCII whatever the device locale.
         */
        private fun formatIndexedKey(key: String, index: Int): String {
            return String.format(Locale.ENGLISH, key, index + 1)
        }

        /**
         * UNKNOWN gives an empty label rather than null, so the passenger type entry is still
         * sent.
         */
        private fun passengerTypeLabel(type: PaxType): String {
            return when (type) {
                PaxType.ADULT -> "Adult"
                PaxType.CHILD -> "Child"
                PaxType.INFANT -> "Infant"
                PaxType.UNKNOWN -> ""
            }
        }

        /**
         * A new holder is built on each call, and its lazy inject delegate looks the client up in
         * Koin on first access, so every call resolves the client again.
         */
        fun getAmplitude(): AmplitudeClient {
            return AmplitudeHolder().resolve()
        }

        fun languageLabel(language: Language): String {
            return when (language) {
                Language.ARABIC -> "Arabic"
                Language.ENGLISH -> "English"
            }
        }

        /**
         * The else branch gives an empty label for any other CabinClass value.
         */
        fun cabinClassLabel(cabinClass: CabinClass): String {
            return when (cabinClass) {
                CabinClass.ECONOMY -> "Economy"
                CabinClass.BUSINESS -> "Business"
                CabinClass.FIRST_CLASS -> "First Class"
                else -> ""
            }
        }

        /**
         * A null input passes through, so the map entry becomes null. For example, 135 minutes
         * gives "2h 15m".
         */
        fun formatDuration(minutes: Int?): String? {
            if (minutes == null) return null
            return (minutes / 60).toString() + "h " + (minutes % 60) + "m"
        }

        fun flightTypeLabel(value: Boolean): String {
            return if (value) "Charter" else "Systemic"
        }

        /**
         * A nested map is converted recursively only if none of its keys is something other than a
         * TrackingProperty or String. Otherwise that entry is dropped, and values of any type not
         * listed below are skipped silently. A JSONException ends the loop, and the partly filled
         * object is still returned.
         */
        private fun toJson(properties: Map<*, *>): JSONObject {
            val propertyJson = JSONObject()
            try {
                for (key in properties.keys) {
                    val value = properties[key]
                    if (value is Map<*, *>) {
                        // Check if some keys are not string e.g. TrackingProperty
                        if (value.keys.any { it !is TrackingProperty && it !is String }.not()) {
                            putProperty(propertyJson, key, toJson(value))
                        }
                    } else if (value is String) {
                        putProperty(propertyJson, key, value)
                    } else if (value is Double) {
                        putProperty(propertyJson, key, value)
                    } else if (value is Float) {
                        putProperty(propertyJson, key, value)
                    } else if (value is Long) {
                        putProperty(propertyJson, key, value)
                    } else if (value is Boolean) {
                        putProperty(propertyJson, key, value)
                    } else if (value is Int) {
                        putProperty(propertyJson, key, value)
                    } else if (value is List<*>) {
                        putProperty(propertyJson, key, value)
                    } else if (value == null) {
                        // org.json's put with a null value removes the key instead of storing JSON
                        // null, so null properties end up absent from the event.
                        putProperty(propertyJson, key, value)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return propertyJson
        }

        /**
         * Keys that are neither TrackingProperty nor String are ignored. A TrackingProperty with
         * isRequiredFormatting set uses its own index through formatIndexedKey.
         */
        private fun putProperty(propertyJson: JSONObject, key: Any?, value: Any?) {
            if (key is TrackingProperty) {
                if (key.isRequiredFormatting) {
                    propertyJson.put(formatIndexedKey(key.propertyName, key.index), value)
                } else {
                    propertyJson.put(key.propertyName, value)
                }
            } else if (key is String) {
                propertyJson.put(key, value)
            }
        }

        fun setUserId(userId: String) {
            getAmplitude().setUserId(userId)
        }

        fun trackStringProperty(key: String, value: String) {
            getAmplitude().identify(Identify().set(key, value))
        }

        fun trackBooleanProperty(key: String, value: Boolean) {
            getAmplitude().identify(Identify().set(key, value))
        }

        fun trackHasNumber(hasNumber: Boolean) {
            getAmplitude().identify(Identify().set("Has Number", hasNumber))
        }

        /**
         * Sets the user properties that have the same value for every tracked event.
         */
        private fun sendInitialEvents() {
            // Reads the currency code before anything is sent. The store, emulator, currency and
            // permission properties then go out as separate identify calls in this order.
            val user = CurrencyHolder().resolve()
            val currencyCode = user.getCurrencyCode()
            trackStore()
            trackEmulator()
            trackStringProperty(TrackingProperty.CURRENCY.propertyName, currencyCode)
            trackNotificationPermission()
        }

        /**
         * Send notification permission granted or not.
         */
        private fun trackNotificationPermission() {
            val context = ApplicationHolder().resolve()
            val trackingKey = "Notification Permission"
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Permission always granted up to api version 32
                trackBooleanProperty(trackingKey, true)
            } else {
                // On API 33 and later, POST_NOTIFICATIONS is a runtime permission, so the actual
                // grant state is checked.
                val hasPermission = ContextCompat.checkSelfPermission(
                    context, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
                trackBooleanProperty(trackingKey, hasPermission)
            }
        }

        private fun trackStore() {
            getAmplitude().identify(Identify().set("Store", "Play Store"))
        }

        private fun trackEmulator() {
            // If reading isEmulator or calling identify throws, the exception is only printed, so
            // sendInitialEvents goes on to currency and permission tracking.
            try {
                getAmplitude().identify(Identify().set("Emulator", isEmulator))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The event name comes from the event's event field. The properties are flattened by
         * toJson first.
         */
        fun trackEvent(amplitudeEvents: AnalyticsEvent, properties: Map<*, *>) {
            val propertyJson = toJson(properties)
            getAmplitude().logEvent(amplitudeEvents.event, propertyJson)
        }

        fun track(event: AnalyticsEvent, properties: Map<*, *>) = trackEvent(event, properties)

        /**
         * The extension and the member track both compile to a static method taking an
         * AnalyticsEvent and a Map, so the JVM name is changed to avoid a signature clash.
         */
        @JvmName("trackReceiver")
        fun AnalyticsEvent.track(properties: Map<*, *>) = trackEvent(this, properties)

        /**
         * Each passenger adds five entries numbered from 1. A gender of "male" becomes "Male", and
         * the birthdate parts are joined with dashes, with no padding added here.
         */
        fun passengersProperties(passengers: List<PassengerDomainModel>): Map<String, Any?> {
            val propertyMap = HashMap<String, Any?>()
            passengers.forEachIndexed { index, passenger ->
                propertyMap[formatIndexedKey(TrackingProperty.PASSENGER_TYPE.propertyName, index)] =
                    passengerTypeLabel(passenger.type)
                propertyMap[formatIndexedKey(TrackingProperty.PASSENGER_FIRST_NAME.propertyName, index)] =
                    passenger.firstName
                propertyMap[formatIndexedKey(TrackingProperty.PASSENGER_LAST_NAME.propertyName, index)] =
                    passenger.lastName
                propertyMap[formatIndexedKey(TrackingProperty.PASSENGER_GENDER.propertyName, index)] =
                    passenger.sex.type.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                    }
                propertyMap[formatIndexedKey(TrackingProperty.PASSENGER_BIRTHDATE.propertyName, index)] =
                    "${passenger.birthday.year}-${passenger.birthday.month}-${passenger.birthday.day}"
            }
            return propertyMap
        }

        /**
         * The first segment is dropped, so each later segment's origin counts as a stop. With
         * three segments, stops 1 and 2 come from the second and third segments, and a single
         * segment gives an empty map.
         */
        fun stopsProperties(stops: List<FlightDetailDomainModel>): Map<String, Any?> {
            val propertyMap = HashMap<String, Any?>()
            stops.drop(1).forEachIndexed { index, stop ->
                propertyMap[formatIndexedKey(TrackingProperty.STOP_NAME.propertyName, index)] = stop.origin
                propertyMap[formatIndexedKey(TrackingProperty.STOP_FLIGHT_NUMBER.propertyName, index)] =
                    stop.flightNumber
                propertyMap[formatIndexedKey(TrackingProperty.STOP_DURATION.propertyName, index)] =
                    formatDuration(stop.stopDurationMinute)
                propertyMap[formatIndexedKey(TrackingProperty.STOP_AIRLINE.propertyName, index)] =
                    stop.airlineName
                propertyMap[formatIndexedKey(TrackingProperty.STOP_AIRPORT.propertyName, index)] =
                    stop.originName
                // True when the segment's baggage collection has at least one element.
                propertyMap[formatIndexedKey(TrackingProperty.STOP_CHECKED_BAGGAGE.propertyName, index)] =
                    stop.baggage.any()
            }
            return propertyMap
        }

        /**
         * Lazy loading the Amplitude instance.
         */
        private class AmplitudeHolder : KoinComponent {
            /**
             * The by inject delegate resolves lazily, so Koin is queried only when resolve is
             * first called.
             */
            private val amplitude: AmplitudeClient by inject()

            fun resolve(): AmplitudeClient {
                return amplitude
            }
        }

        /**
         * Lazy loading the currency use case.
         */
        private class CurrencyHolder : KoinComponent {
            /**
             * Resolved lazily on the first resolve call. It supplies the currency code in
             * sendInitialEvents.
             */
            private val user: GetCurrencyUseCase by inject()

            fun resolve(): GetCurrencyUseCase {
                return user
            }
        }

        /**
         * Lazy loading the [Application] instance.
         */
        private class ApplicationHolder : KoinComponent {
            /**
             * Supplies the context for the permission check. It is resolved from Koin when first
             * read.
             */
            private val application: Application by inject()

            fun resolve(): Application {
                return application
            }
        }

        /**
         * Fire-and-forget: the launched job is neither kept nor joined, and exceptions not caught
         * inside sendInitialEvents are not handled here.
         */
        fun launchInitialization() {
            GlobalScope.launch {
                sendInitialEvents()
            }
        }
    }

    /**
     * Each constant carries the display string in type, for use as a property value.
     */
    enum class SearchTab(val type: String) {
        CITY("City"), CALENDAR("Calendar"), PASSENGERS("Passengers")
    }

    /**
     * As with SearchTab, type holds the label to send rather than the enum name.
     */
    enum class TransmissionType(val type: String) {
        MANUAL("Manual"), AUTOMATIC("Automatic")
    }
}
