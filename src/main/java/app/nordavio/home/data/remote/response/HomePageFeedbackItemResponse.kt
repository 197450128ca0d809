package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonClass
import trips.domain.model.HomePageFeedbackItemDomainModel
import app.domain.model.ImageRatio

@JsonClass(generateAdapter = true)
data class HomePageFeedbackItemResponse(
    val title: String?,
    val titleLocale: String?,
    val description: String?,
    val descriptionLocale: String?,
    val buttonTitle: String?,
    val buttonTitleLocale: String?,
    val imageUrl: String?,
    val ratio: String?,
) {
    /**
     * Every missing text field, plain or locale variant, becomes an empty string. A missing ratio
     * defaults to "1:1" before ImageRatio is built.
     */
    fun toDomain(): HomePageFeedbackItemDomainModel {
        return HomePageFeedbackItemDomainModel(
            title = title ?: "",
            titleLocale = titleLocale ?: "",
            description = description ?: "",
            descriptionLocale = descriptionLocale ?: "",
            buttonTitle = buttonTitle ?: "",
            buttonTitleLocale = buttonTitleLocale ?: "",
            imageUrl = imageUrl ?: "",
            ratio = ImageRatio(ratio ?: "1:1")
        )
    }
}
