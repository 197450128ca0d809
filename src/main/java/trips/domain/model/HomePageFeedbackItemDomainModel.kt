/*
 * Holds a feedback card's title, description and button text, each with a localized copy, plus an
 * image and its ratio.
 */
package trips.domain.model

import app.domain.model.ImageRatio

data class HomePageFeedbackItemDomainModel(
    val title: String,
    val titleLocale: String,
    val description: String,
    val descriptionLocale: String,
    val buttonTitle: String,
    val buttonTitleLocale: String,
    val imageUrl: String,
    val ratio: ImageRatio
)
