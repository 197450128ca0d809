/*
 * Holds waiting-message texts, and every field defaults to empty.
 */
package app.destination.model

data class AvailableWaitingMessagesDomainModel(
    val aboveAverage: String = "",
    val belowAverage: String = "",
    val complete: String = "",
    val empty: List<String> = emptyList(),
)
