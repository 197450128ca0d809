/*
 * Pairs an availability key with a trace ID as one value.
 */
package app.flight.domain

data class FlightAvailableTokenDomainModel(
    val availableKey : String,
    val traceId : String
)
