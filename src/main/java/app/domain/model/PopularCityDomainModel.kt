/*
 * Groups a list of items of any type under an origin string.
 */
package app.domain.model

data class PopularCityDomainModel<T>(
    val origin: String,
    val items: List<T>,
)
