/*
 * Flattens a destination domain model into a request holding its id and type as plain strings.
 */
package hotel.funnel.request

import app.nordavio.hotel_common.domain.model.DestinationRequestDomainModel

data class DestinationRequest(
    val id: String?,
    val type: String?
) {
    companion object {
        /**
         * Takes the domain type's inner type string, not the type object itself.
         */
        fun fromDomain(domain: DestinationRequestDomainModel): DestinationRequest {
            return DestinationRequest(
                id = domain.id,
                type = domain.type.type
            )
        }
    }
}
