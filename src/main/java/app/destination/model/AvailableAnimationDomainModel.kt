/*
 * Describes a downloadable animation by url and version.
 */
package app.destination.model

data class AvailableAnimationDomainModel(
    val url: String,
    val version: Int,
) {
    /**
     * Declared in the body, so localPath is left out of equals, hashCode and copy and starts
     * empty.
     */
    var localPath: String = ""
}
