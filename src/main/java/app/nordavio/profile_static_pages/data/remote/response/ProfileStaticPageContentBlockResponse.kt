/*
 * Holds one static-page content block with nullable fields and maps it to the domain block, using
 * false for a missing isHtml and empty text otherwise.
 */
package app.nordavio.profile_static_pages.data.remote.response

import com.squareup.moshi.JsonClass
import staticpage.ProfileStaticPageContentBlock

@JsonClass(generateAdapter = true)
data class ProfileStaticPageContentBlockResponse(
    val isHtml: Boolean?,
    val header: String?,
    val content: String?
) {
    fun toDomain() = ProfileStaticPageContentBlock(
        isHtml = isHtml ?: false,
        header = header.orEmpty(),
        content = content.orEmpty()
    )
}
