/*
 * Airline value pairing a display name with a logo image URL.
 */
package app.domain.model

data class AirlineDomainModel(
    val name: String,
    val logoUrl: String,
)
