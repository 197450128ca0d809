/*
 * Holds a card's title and description with localized copies, plus an image URL and its ratio.
 */
package trips.domain.model

import app.domain.model.ImageRatio

data class HomePageValuePropositionItemDomainModel(
    val title: String,
    val titleLocale: String,
    val description: String,
    val descriptionLocale: String,
    val imageUrl: String,
    val ratio: ImageRatio
)
