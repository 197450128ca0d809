/*
 * Holds an airline's plain and localized names, logo URL and image ratio.
 */
package trips.domain.model

import app.domain.model.ImageRatio

data class HomePageAirlineItemDomainModel(
    val name: String,
    val nameLocale: String,
    val logoUrl: String,
    val ratio: ImageRatio
)
