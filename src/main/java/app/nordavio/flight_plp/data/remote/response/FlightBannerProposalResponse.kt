package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonClass
import app.flight.domain.FlightBannerProposalDomainModel

@JsonClass(generateAdapter = true)
data class FlightBannerProposalResponse(
    val message: String?,
    val url: String?,
    val positionIndex: Int?
) {
    /**
     * Null text becomes an empty string, and a missing positionIndex becomes 0, which cannot be
     * told apart from an explicit 0.
     */
    fun toDomainModel(): FlightBannerProposalDomainModel {
        return FlightBannerProposalDomainModel(
            bannerMessage = message.orEmpty(),
            bannerUrl = url.orEmpty(),
            index = positionIndex ?: 0
        )
    }
}
