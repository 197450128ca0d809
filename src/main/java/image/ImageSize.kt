/*
 * Each type is its entry's name in lower case, e.g. SMALL gives small.
 */
package image

/**
 * The image variant a URL asks for; type is the path segment that withVariant appends.
 */
enum class ImageSize(val type: String) {
    ORIGINAL("original"),
    SMALL("small"),
    THUMBNAIL("thumbnail")
}
