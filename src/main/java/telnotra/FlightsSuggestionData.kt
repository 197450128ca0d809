/*
 * Holds the suggestion list and one round-trip flag that applies to every row.
 */
package telnotra

data class FlightsSuggestionData(
    val enable: Boolean,
    val isRoundTrip: Boolean = false,
    val flightSuggestions: List<FlightSuggestion> = emptyList(),
)
