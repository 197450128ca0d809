/*
 * JSON shape of a modal's title, description and button label. toNonNullable passes them to the
 * domain model in that order and turns each null into an empty string.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonClass
import app.flight.domain.FlightAvailableOptionsModalDomainModel

@JsonClass(generateAdapter = true)
data class FlightAvailableOptionsModalResponse(
    val title: String?,
    val desc: String?,
    val buttonTitle: String?
) {
    fun toNonNullable(): FlightAvailableOptionsModalDomainModel {
        return FlightAvailableOptionsModalDomainModel(
            title.orEmpty(),
            desc.orEmpty(),
            buttonTitle.orEmpty()
        )
    }
}
