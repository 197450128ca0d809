package app.nordavio.profile_static_pages.data.remote.response

import com.squareup.moshi.JsonClass
import staticpage.ProfileStaticPage

@JsonClass(generateAdapter = true)
data class ProfileStaticPageResponse(
    val header: String?,
    val contentBlocks: List<ProfileStaticPageContentBlockResponse>?
) {
    /**
     * A missing block list becomes empty, and each block gets its own null defaults.
     */
    fun toDomain() = ProfileStaticPage(
        header = header.orEmpty(),
        contentBlocks = contentBlocks?.map { it.toDomain() } ?: emptyList()
    )
}
