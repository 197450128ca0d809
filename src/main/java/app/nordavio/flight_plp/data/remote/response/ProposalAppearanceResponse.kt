/*
 * Holds a proposal's two banner lists and its direct-flight flag as nullable JSON fields, with no
 * conversion.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProposalAppearanceResponse(
    val banners: List<FlightBannerProposalResponse>?,
    val bannersWithLink: List<BannerWithLinkResponse>?,
    val hasRouteDirectFlight: Boolean?,
)
