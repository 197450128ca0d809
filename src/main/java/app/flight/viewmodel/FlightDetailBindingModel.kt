/*
 * Turns one ProposalInfoData into display-ready values for a flight detail view. All values are
 * computed once at construction from the title, flight and stop parts. Absent fields become empty
 * strings, false or null resource ids. Dates become formatted text, and two fixed labels become
 * spannables with bold runs. Several public getters only expose private values computed earlier.
 * The delay methods grade delayStats by on-time percent to choose a colour and a text. The
 * Application comes from Koin through ApplicationHolder, so Koin must already provide it before
 * any instance is built.
 */
package app.flight.viewmodel

import app.treatments.FeatureOverrides
import app.treatments.Mode
import android.app.Application
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.domain.model.FlightDetailDomainModel
import app.nordavio.common.presentation.helper.TypefaceSpan
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.proposal.model.ConnectionType
import app.proposal.model.ProposalFlightTitle
import app.proposal.model.ProposalInfoData
import res.R
import app.tooltip.ContextStrings
import app.tooltip.formatDurationMinutes
import app.tooltip.isRtl

class FlightDetailBindingModel(val data: ProposalInfoData) : BaseObservable() {

    /**
     * A new holder is created and read right away, so Koin resolution happens during construction,
     * not at first use by a view.
     */
    private val context: Application = ApplicationHolder().application

    private val departureInfo: ProposalFlightTitle? = data.title

    // Departure flight data
    private val outboundFlight: FlightDetailDomainModel? = data.flight
    val carrierNameObservable = MutableLiveData<String?>(departureInfo?.label)
    val flightNumberObservable = MutableLiveData<String?>(departureInfo?.fullDate)
    /**
     * Any tripType other than DIRECT, including a null title, takes the formatted stops branch,
     * which then receives a null stop count.
     */
    val stopsObservable = MutableLiveData<String?>(
        if (departureInfo?.tripType == ConnectionType.DIRECT) context.resources.getString(R.string.direct) else ContextStrings.getFormattedString(context, R.string.stops, departureInfo?.stop)
    )
    val cabinObservable = MutableLiveData<String?>(departureInfo?.tripDuration)
    val baggageObservable = MutableLiveData<String?>(departureInfo?.destination)

    // Return flight data
    private val returnFlight: FlightDetailDomainModel? = data.stop

    val outboundAirline: String = outboundFlight?.flightNumber ?: ""
    val outboundOrigin: String = outboundFlight?.aircraft ?: ""
    val outboundDestination: String = outboundFlight?.airlineNameLocale ?: ""
    val outboundDuration: String = outboundFlight?.airlineLogo ?: ""
    /**
     * The minute count is formatted with the current layout direction; a missing flight or a
     * missing duration gives an empty string.
     */
    val outboundPrice: String = outboundFlight?.flightDurationMinute?.let { duration: Int ->
        formatDurationMinutes(duration, context, isRtl())
    } ?: ""

    val outboundDate: String = outboundFlight?.departureDate?.formatTime() ?: ""
    val outboundDateShort: String = outboundFlight?.departureDate?.formatMonthDay(context) ?: ""
    val outboundTime: String = outboundFlight?.departureDate?.getDayOfWeekName(context) ?: ""
    val outboundArrival: String = outboundFlight?.arrivalDate?.formatMonthDay(context) ?: ""

    val outboundBaggage: String = outboundFlight?.originLocale ?: ""
    val outboundTerminal: String = outboundFlight?.originCityNameLocale ?: ""
    val outboundStopInfo: String = outboundFlight?.origin ?: ""
    /**
     * A null cabinType still leaves the separating space, so the text then starts with a blank
     * before flightSuffix.
     */
    val travelerSummary: String = "${data.cabinType ?: ""} ${data.flightSuffix}"

    val outboundCity: String = outboundFlight?.destination ?: ""
    val outboundCityCode: String = outboundFlight?.destinationLocale ?: ""
    private val outboundFareClass: String = outboundFlight?.destinationCityNameLocale ?: ""

    private val outboundDateLong: String = outboundFlight?.arrivalDate?.formatTime() ?: ""
    private val outboundDateDayShort: String = outboundFlight?.arrivalDate?.getDayOfWeekName(context) ?: ""
    private val outboundCabin: String = data.baggage

    /**
     * This is true whenever outboundOrigin, taken from the flight's aircraft field, is non-empty;
     * a missing flight gives false.
     */
    val isDirectFlight: Boolean = outboundOrigin.isNotEmpty()
    /**
     * This is true when baggage holds any non-whitespace character.
     */
    private val returnDifferentDay: Boolean = !data.baggage.isBlank()

    /**
     * These are string resource ids for the meridiem of departure and arrival; any missing link in
     * the chain gives null.
     */
    val outboundStops: Int? = outboundFlight?.departureDate?.meridiem?.stringRes
    val outboundArrivalMeridiem: Int? = outboundFlight?.arrivalDate?.meridiem?.stringRes

    // Return flight data
    val returnAirline: String = returnFlight?.let { flight ->
        formatDurationMinutes(flight.stopDurationMinute, context, isRtl())
    } ?: ""

    val returnOrigin: String = returnFlight?.departureDate?.formatTime() ?: ""
    private val returnDestination: String = returnFlight?.departureDate?.getDayOfWeekName(context) ?: ""
    val returnDuration: String = returnFlight?.arrivalDate?.formatMonthDay(context) ?: ""

    val returnFlightClass: String = returnFlight?.originLocale ?: ""
    private val returnBaggage: String = returnFlight?.originCityNameLocale ?: ""
    val returnCabin: String = returnFlight?.origin ?: ""

    val returnSpannable: SpannableStringBuilder = formatBoldValue(returnFlight?.origin, returnFlight?.originLocale)

    /**
     * With extra passed as null, the text ends with a trailing space after the second label.
     */
    val outboundSpannable: SpannableStringBuilder = formatDoubleValue(
        ContextStrings.getFormattedString(context, R.string.payment_travelers),
        ContextStrings.getFormattedString(context, R.string.paxes),
        null
    )

    private val hasDelayInfo: Boolean = returnFlight?.transitVisa ?: false

    val returnSpannableDetail: SpannableStringBuilder = formatDoubleValue(
        ContextStrings.getFormattedString(context, R.string.baggage),
        ContextStrings.getFormattedString(context, R.string.carry_on),
        null
    )

    val hasBaggageInfo: Boolean = returnFlight?.airportChange ?: false

    /**
     * Both conditions must hold: delay stats must be present and the banner override must be the
     * shown variant.
     */
    val isDelayed: Boolean = data.delayStats != null && FeatureOverrides.BannerVisibility is Mode.BannerVisibility.ShownBanner

    /**
     * The checks run in order, so a leg that is both first and last gets the departure icon, and a
     * leg that is neither gets the arrival icon.
     */
    fun getStatusIcon(): Drawable? = ContextCompat.getDrawable(
        context,
        if (data.isFirst && data.isLast) R.drawable.ic_flight_departure
        else if (data.isFirst) R.drawable.ic_flight_departure
        else if (data.isLast) R.drawable.ic_flight_arrival
        else R.drawable.ic_flight_arrival
    )

    /**
     * These getters only expose arrival time, arrival weekday and baggage text that were
     * precomputed above.
     */
    val returnDate: String get() = outboundDateLong
    val returnDateLong: String get() = outboundDateDayShort
    val cabinNote: String get() = outboundCabin

    val outboundFlightClass: String get() = outboundFareClass
    val returnStatus: String get() = returnBaggage
    val returnDateLabel: String get() = returnDestination
    val isReturnDifferentDay: Boolean get() = returnDifferentDay
    val isReturnDirect: Boolean get() = hasDelayInfo

    /**
     * At 80 percent or above the title colour is used; above 60 and below 80 the medium colour is
     * used; at 60 or below the alert colour is used. Missing stats also give the medium colour.
     */
    fun getDelayColor(): Int {
        val color = data.delayStats ?: return ContextCompat.getColor(context, R.color
            .primary_medium)
        return if (color.onTimePercent >= 80) {
            ContextCompat.getColor(context, R.color.gpt_text_title)
        } else if (color.onTimePercent < 80 && color.onTimePercent > 60) {
            ContextCompat.getColor(context, R.color.primary_medium)
        } else {
            ContextCompat.getColor(context, R.color.alert_normal)
        }
    }

    /**
     * At 80 percent or above the text has no minutes. From 60 to 79 the delay_minute text is
     * filled with delayInMinutes, so 60 lands here. Below 60 the delay_more_20 text is used, and
     * missing stats give an empty string.
     */
    fun getDelayText(): String {
        val delay = data.delayStats ?: return ""
        return if (delay.onTimePercent >= 80) {
            ContextStrings.getFormattedString(context, R.string.delay_more_10)
        } else if (delay.onTimePercent < 80 && delay.onTimePercent >= 60) {
            ContextStrings.getFormattedString(context, R.string.delay_minute, delay.delayInMinutes)
        } else {
            ContextStrings.getFormattedString(context, R.string.delay_more_20, delay.delayInMinutes)
        }
    }

    /**
     * Only the day fields are compared. Both sides null yields false, while a null on just one
     * side yields true.
     */
    fun hasOutboundDateChanged(): Boolean = data.originalDepartureDate?.day != outboundFlight?.arrivalDate?.day

    fun hasReturnDateChanged(): Boolean = data.originalDepartureDate?.day != returnFlight?.arrivalDate?.day

    /**
     * When delayStats is null the elvis returns early, so the callback is never invoked.
     */
    fun showDelayDetails() {
        data.onDelayClicked.invoke(data.delayStats ?: return)
    }

    /**
     * The result is the base text, a space, origin, " - " and destination. Only the origin run is
     * bold. For example, a base of length 10 and origin "IST" give a bold range of 11 to 14. A
     * null origin becomes a single space, so the bold range is one character.
     */
    private fun formatBoldValue(
        origin: String?,
        destination: String?
    ): SpannableStringBuilder {
        val baseString = ContextStrings.getFormattedString(context, R.string.return_staying_3_days)
        val builder = SpannableStringBuilder()
        val originStr = origin ?: " "
        val destinationStr = destination ?: " "

        builder.append(baseString)
        builder.append(" ")
        builder.append(originStr)
        builder.append(" - ")
        builder.append(destinationStr)

        // Set bold spans
        builder.setSpan(TypefaceSpan(context, TypefaceSpan.FontWeight.BOLD),
            baseString.length + 1,
            baseString.length + 1 + originStr.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return builder
    }

    /**
     * The result is origin, space, destination, space and extra. The bold range starts at
     * originStr.length, so it covers the space before destination as well. For example, origin
     * length 9 and destination "2" give a bold range of 9 to 11. The inclusive start lets text
     * inserted at that point pick up the bold style.
     */
    private fun formatDoubleValue(origin: String?, destination: String, extra: String?): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val originStr = origin ?: ""
        val extraStr = extra ?: ""

        builder.append(originStr)
        builder.append(" ")
        builder.append(destination)
        builder.append(" ")
        builder.append(extraStr)

        // Set bold span for destination
        builder.setSpan(TypefaceSpan(context, TypefaceSpan.FontWeight.BOLD),
            originStr.length,
            originStr.length + destination.length + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return builder
    }

    // Resolves the Application instance lazily through Koin
    class ApplicationHolder : KoinComponent {
        val application: Application by inject()
    }
}
