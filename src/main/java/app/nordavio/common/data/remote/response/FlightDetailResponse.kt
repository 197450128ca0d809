/*
 * Holds one flight segment as read from the network, with every field nullable, and is Parcelable
 * so it can be put in Android bundles. toFlightDetailDomainModel flattens it into a domain model
 * without nulls in most fields: an absent string anywhere along a chain becomes "", an absent
 * duration becomes 0 and an absent flag becomes false. Only mibeRioStats can stay null.
 */
package app.nordavio.common.data.remote.response

import android.os.Parcelable
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.FlightDetailDomainModel
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Moshi uses a separate adapter class for this type instead of reflection.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class FlightDetailResponse(
    val rbd: String?,
    val flightNumber: String?,
    val aircraft: String?,
    val origin: ProposalLocationResponse?,
    val destination: ProposalLocationResponse?,
    val arrivalDateTime: String?,
    val departureDateTime: String?,
    val stopDurationInMinute: Int?,
    val hasAirportChange: Boolean?,
    val transitVisa: Boolean?,
    val durationInMinute: Int?,
    val operatingCarrier: OperatingCarrierResponse?,
    val stats: MibeRioStatsResponse?,
) : Parcelable {

    /**
     * Each safe-call chain stops at the first null. For example, a null operatingCarrier gives an
     * airlineName of "" and a carrier whose name has no en value gives "" too. Because of this, a
     * 0 duration cannot be told apart from a missing one. Date strings go to
     * parseDateTimeWithSpace unchanged, including when they are null. Comparing the flags with ==
     * true turns a null into false. mibeRioStats stays null when stats is absent.
     */
    fun toFlightDetailDomainModel(): FlightDetailDomainModel = FlightDetailDomainModel(
        airlineIataCode = operatingCarrier?.iataCode.orEmpty(),
        airlineName = operatingCarrier?.carrierName?.en.orEmpty(),
        airlineNameLocale = operatingCarrier?.carrierName?.locale.orEmpty(),
        airlineLogo = operatingCarrier?.logo.orEmpty(),

        origin = origin?.iataCode.orEmpty(),
        originName = origin?.name?.en.orEmpty(),
        originLocale = origin?.name?.locale.orEmpty(),
        originCityNameLocale = origin?.cityName?.locale.orEmpty(),

        destination = destination?.iataCode.orEmpty(),
        destinationLocale = destination?.name?.locale.orEmpty(),
        destinationCityNameLocale = destination?.cityName?.locale.orEmpty(),

        departureDate = DateDomainModel.parseDateTimeWithSpace(dateTimeString = departureDateTime),
        arrivalDate = DateDomainModel.parseDateTimeWithSpace(dateTimeString = arrivalDateTime),
        flightDurationMinute = durationInMinute ?: 0,
        stopDurationMinute = stopDurationInMinute ?: 0,
        flightNumber = flightNumber.orEmpty(),
        aircraft = aircraft.orEmpty(),
        airportChange = hasAirportChange == true,
        transitVisa = transitVisa == true,
        rbd = rbd.orEmpty(),
        mibeRioStats = stats?.toDomainModel(),
    )
}
