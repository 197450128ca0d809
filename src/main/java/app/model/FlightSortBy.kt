/*
 * The five orders in which a flight list can be sorted.
 */
package app.model

enum class FlightSortBy {
    SUGGESTION,
    CHEAPEST_PRICE,
    EXPENSIVE_PRICE,
    SHORTEST_TIME,
    DEPARTURE_TIME
}
