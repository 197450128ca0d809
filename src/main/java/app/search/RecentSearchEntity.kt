/*
 * Pairs a stored search parameter string with an Int id defaulting to 0.
 */
package app.search

data class RecentSearchEntity(
    val id: Int = 0,
    val searchParam: String
)
