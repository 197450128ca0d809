package trips.domain.model

/**
 * The sections of a home config, in the server's order.
 */
data class HomePageSections(val sections: List<HomePageSection>)
