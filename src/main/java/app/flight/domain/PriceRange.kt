/*
 * A minimum and maximum price; nothing here enforces min ≤ max.
 */
package app.flight.domain

data class PriceRange(
    val min: Double,
    val max: Double,
)
