/*
 * Holds one airline as a Parcelable value, whose selection flag starts false unless a caller sets
 * it.
 */
package app.nordavio.flight_plp.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlightSummaryAirlineDomainModel(
    val name: String, val logoUrl: String, val iataCode: String, val isSelected: Boolean = false
) : Parcelable
