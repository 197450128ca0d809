/*
 * Holds one slider banner's link target, image and ratio, title and community type.
 */
package trips.domain.model

import app.domain.model.ImageRatio

data class HomePageBannerSliderItemDomainModel(
    val link: String,
    val imageUrl: String,
    val ratio: ImageRatio,
    val title: String,
    val type: CommunityType
)
