/*
 * Holds waiting texts: a list for the empty case plus three single messages.
 */
package app.flight.domain

data class FlightAvailableOptionsWaitingMessagesDomainModel(
    val empty : List<String>,
    val belowAverage : String,
    val aboveAverage : String,
    val complete : String
)
