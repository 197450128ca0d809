/*
 * Holds one availability result: a request key, the proposals, a completion flag, a direct-route
 * flag and suggested airport pairs.
 */
package app.flight.domain

data class FlightAvailableDomainModel(
    val availableRequestKey : String,
    val recommendedProposal : RecommendedProposalDomainModel ,
    val isCompleted : Boolean,
    val hasRouteDirectFlight : Boolean,
    val suggestedOriginDestinations: List<SuggestedOriginDestinationsDomainModel>,
){
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and each copy starts empty.
     */
    var statusMessage: String = ""
}
