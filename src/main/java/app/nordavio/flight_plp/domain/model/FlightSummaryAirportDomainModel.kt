/*
 * Holds one airport as a Parcelable value, whose selection flag starts false unless a caller sets
 * it.
 */
package app.nordavio.flight_plp.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlightSummaryAirportDomainModel(
    val iataCode: String, val name: String, val cityName: String, val isSelected: Boolean = false
) : Parcelable
