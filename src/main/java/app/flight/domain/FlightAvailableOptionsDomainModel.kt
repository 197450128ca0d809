/*
 * Groups polling settings, a repeat count and an interval in seconds, with waiting messages, a
 * modal and an optional animation.
 */
package app.flight.domain

data class FlightAvailableOptionsDomainModel(
    val repeatCount: Int,
    val intervalInSeconds: Int,
    val waitingMessages: FlightAvailableOptionsWaitingMessagesDomainModel,
    val modal: FlightAvailableOptionsModalDomainModel,
    val animation: FlightAvailableOptionsAnimationDomainModel?
){
    /**
     * An empty companion lets extension functions be declared on
     * FlightAvailableOptionsDomainModel.Companion.
     */
    companion object
}
