/*
 * Describes one proposal info item of a given type. Every field but type has a default, so callers
 * set only what that kind of item uses. onDelayClicked defaults to a lambda that does nothing.
 */
package app.proposal.model

import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.MibeRioStatsDomainModel
import app.nordavio.common.domain.model.FlightDetailDomainModel

/**
 * Example for flightSuffix: rbd "Y" gives "(Y)", while a null flight, a null rbd or a blank rbd
 * gives an empty string.
 */
data class ProposalInfoData(
    val type: ProposalType,
    val originalDepartureDate: DateDomainModel? = null,
    val title: ProposalFlightTitle? = null,
    val flight: FlightDetailDomainModel? = null,
    val stop: FlightDetailDomainModel? = null,
    val cabinType: String? = null,
    val isFirst: Boolean = false,
    val isLast: Boolean = false,
    val baggage: String = "",
    val delayStats: MibeRioStatsDomainModel? = null,
    val onDelayClicked: (MibeRioStatsDomainModel) -> Unit = {}
) {
    // Booking class of the flight in parentheses, or empty when it is missing or blank
    val flightSuffix: String
        get() = if (flight?.rbd.isNullOrBlank()) "" else "(${flight?.rbd})"
}
