/*
 * Models six kinds of home page section as a sealed hierarchy. Every kind shares a title and a
 * localized title, and each carries a list of one item type, so a when over HomePageSection can
 * cover every case.
 */
package trips.domain.model

/**
 * Subclasses pass both titles up through this constructor.
 */
sealed class HomePageSection(val title: String, val titleLocale: String) {

    /**
     * In order, the kinds hold banners, hotel destinations, airlines, value propositions, feedback
     * cards and flights.
     */
    class HomePageSectionFirst(
        title: String,
        titleLocale: String,
        val items: List<HomePageBannerSliderItemDomainModel>
    ) : HomePageSection(title, titleLocale)

    class HomePageSectionSecond(
        title: String,
        titleLocale: String,
        val items: List<HomePageTopHotelDestinationItemDomainModel>
    ) : HomePageSection(title, titleLocale)

    class HomePageSectionThird(
        title: String,
        titleLocale: String,
        val items: List<HomePageAirlineItemDomainModel>
    ) : HomePageSection(title, titleLocale)

    class HomePageSectionFourth(
        title: String,
        titleLocale: String,
        val items: List<HomePageValuePropositionItemDomainModel>
    ) : HomePageSection(title, titleLocale)

    class HomePageSectionFifth(
        title: String,
        titleLocale: String,
        val items: List<HomePageFeedbackItemDomainModel>
    ) : HomePageSection(title, titleLocale)

    class HomePageSectionSixth(
        title: String,
        titleLocale: String,
        val items: List<HomePageTopFlightItemDomainModel>
    ) : HomePageSection(title, titleLocale)
}
