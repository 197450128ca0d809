package app.flight.domain

/**
 * index is overridden and also passed to the GarmeVia constructor.
 */
data class FlightBannerProposalDomainModel(
    val bannerMessage: String,
    val bannerUrl: String,
    override val index: Int
): GarmeVia(index)
