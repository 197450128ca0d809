/*
 * A minimum and maximum duration; nothing here enforces min ≤ max.
 */
package app.flight.domain

data class DurationRange(
    val min: Int,
    val max: Int,
)
