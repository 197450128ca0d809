/*
 * Plain text and a stop count used as a flight's heading in a proposal.
 */
package app.proposal.model

data class ProposalFlightTitle(
    val label: String,
    val fullDate: String,
    val tripDuration: String,
    val tripType: ConnectionType,
    val stop: Int,
    val destination: String
)
