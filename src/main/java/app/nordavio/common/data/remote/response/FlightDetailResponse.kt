package app.nordavio.common.data.remote.response

import android.os.Parcelable
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.FlightDetailDomainModel
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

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
     * Every missing part becomes a default: empty strings, 0 for the durations and false for the
     * flags. Only stats stays null when absent.
     */
    fun toFlightDetailDomainModel(): FlightDetailDomainModel = FlightDetailDomainModel(
        carrierCode = operatingCarrier?.iataCode.orEmpty(),
        carrierName = operatingCarrier?.carrierName?.en.orEmpty(),
        carrierNameFa = operatingCarrier?.carrierName?.locale.orEmpty(),
        carrierLogo = operatingCarrier?.logo.orEmpty(),

        originCode = origin?.iataCode.orEmpty(),
        originCityName = origin?.name?.en.orEmpty(),
        originCityNameFa = origin?.name?.locale.orEmpty(),
        originAirportNameFa = origin?.cityName?.locale.orEmpty(),

        destinationCode = destination?.iataCode.orEmpty(),
        destinationCityNameFa = destination?.name?.locale.orEmpty(),
        destinationAirportNameFa = destination?.cityName?.locale.orEmpty(),

        departureDate = DateDomainModel.parseDateTimeWithSpace(dateTime = departureDateTime),
        arrivalDate = DateDomainModel.parseDateTimeWithSpace(dateTime = arrivalDateTime),
        durationInMinutes = durationInMinute ?: 0,
        stopDurationInMinutes = stopDurationInMinute ?: 0,
        flightNumber = flightNumber.orEmpty(),
        aircraft = aircraft.orEmpty(),
        hasAirportChange = hasAirportChange == true,
        transitVisa = transitVisa == true,
        rbd = rbd.orEmpty(),
        stats = stats?.toDomainModel(),
    )
}
