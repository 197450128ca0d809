/*
 * A page is a header plus ordered blocks, each flagged as HTML or not.
 */
package staticpage

data class ProfileStaticPage(
    val header: String,
    val contentBlocks: List<ProfileStaticPageContentBlock>
)

data class ProfileStaticPageContentBlock(
    val isHtml: Boolean,
    val header: String,
    val content: String
)
