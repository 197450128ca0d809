/*
 * Builds image URLs by adding a width query or a size-variant path segment.
 */
package image.url

import image.ImageSize

/**
 * With the default width, "pic" becomes "pic?w=400".
 */
fun String.withWidth(width: Int = 400): String {
    return "${this}?w=$width"
}

fun String.withVariant(variant: ImageSize): String {
    return "${this}/${variant.type}"
}
