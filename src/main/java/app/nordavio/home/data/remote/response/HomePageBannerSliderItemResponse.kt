package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonClass
import trips.domain.model.CommunityType
import trips.domain.model.HomePageBannerSliderItemDomainModel
import app.domain.model.ImageRatio

@JsonClass(generateAdapter = true)
data class HomePageBannerSliderItemResponse(
    val link: String?,
    val imageUrl: String?,
    val ratio: String?,
    val title: String?,
    val type: String?,

    ) {
    /**
     * Absent strings become empty, and a missing ratio becomes "1:1". type goes to
     * CommunityType.fromName unchanged, including null.
     */
    fun toDomain(): HomePageBannerSliderItemDomainModel {
        return HomePageBannerSliderItemDomainModel(
            link = link ?: "",
            imageUrl = imageUrl ?: "",
            ratio = ImageRatio(ratio ?: "1:1"),
            title = title ?: "",
            type = CommunityType.fromName(type),
        )
    }
}
