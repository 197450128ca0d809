package app.flight.domain

/**
 * index is overridden and also passed to the GarmeVia constructor.
 */
data class BannerWithLinkDomainModel(
    val redirectUrl : String,
    val imageUrl : String,
    override val index : Int
): GarmeVia(index)
