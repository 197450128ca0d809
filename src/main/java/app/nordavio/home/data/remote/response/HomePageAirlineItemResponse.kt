/*
 * Holds one airline entry as read from JSON and maps it to the domain model, replacing missing
 * strings with empty ones and a missing ratio with "1:1" before wrapping it in ImageRatio.
 */
package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonClass
import trips.domain.model.HomePageAirlineItemDomainModel
import app.domain.model.ImageRatio

@JsonClass(generateAdapter = true)
data class HomePageAirlineItemResponse(
    val name: String?,
    val nameLocale: String?,
    val logoUrl: String?,
    val ratio: String?,
) {
    fun toDomain(): HomePageAirlineItemDomainModel {
        return HomePageAirlineItemDomainModel(
            name = name ?: "",
            nameLocale = nameLocale ?: "",
            logoUrl = logoUrl ?: "",
            ratio = ImageRatio(ratio ?: "1:1")
        )
    }
}
