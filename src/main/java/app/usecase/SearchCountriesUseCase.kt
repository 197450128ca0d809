/*
 * Forwards the search query to the country repository and returns its result.
 */
package app.usecase

import app.repository.CountryRepository

class SearchCountriesUseCase(
    private val repo: CountryRepository
) {
    suspend operator fun invoke(query: String) = repo.searchCountries(query)
}
