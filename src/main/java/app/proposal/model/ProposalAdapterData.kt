/*
 * Pairs a flight group summary with its detail rows and whether the list starts expanded.
 */
package app.proposal.model

import app.flight.viewmodel.FlightDetailBindingModel
import app.flight.viewmodel.FlightGroupItemViewModel

data class ProposalAdapterData(
    val summary: FlightGroupItemViewModel,
    val items: List<FlightDetailBindingModel>,
    val expandedByDefault: Boolean
)
