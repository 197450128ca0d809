/*
 * Carries one value-proposition item as parsed from JSON, with all six fields nullable so that
 * absent or null keys still parse, and converts it to the domain model, where defaults replace the
 * nulls.
 */
package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonClass
import app.domain.model.ImageRatio
import trips.domain.model.HomePageValuePropositionItemDomainModel

@JsonClass(generateAdapter = true)
data class HomePageValuePropositionItemResponse(
    val title: String?,
    val titleLocale: String?,
    val description: String?,
    val descriptionLocale: String?,
    val imageUrl: String?,
    val ratio: String?,
) {
    fun toDomainModel() =
        HomePageValuePropositionItemDomainModel(
            title = title.orEmpty(),
            titleLocale = titleLocale.orEmpty(),
            description = description.orEmpty(),
            descriptionLocale = descriptionLocale.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
            ratio = ImageRatio(ratio ?: "1:1"),
        )
}
