/*
 * Describes an animation by URL and version, with a slot for cached content.
 */
package app.flight.domain

data class FlightAvailableOptionsAnimationDomainModel(
    val url: String,
    val version: Int,
) {
    var cachedContent: String = ""
    /**
     * Both parts must pass: a blank URL or a version of 0 makes it invalid.
     */
    val isValid: Boolean get() = !url.isBlank() && version != 0
}
