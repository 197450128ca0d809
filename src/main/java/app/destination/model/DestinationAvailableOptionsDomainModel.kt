/*
 * Pairs an optional animation with waiting messages, which are always present.
 */
package app.destination.model

data class DestinationAvailableOptionsDomainModel(
    val animation: AvailableAnimationDomainModel?,
    val waitingMessages: AvailableWaitingMessagesDomainModel,
)
