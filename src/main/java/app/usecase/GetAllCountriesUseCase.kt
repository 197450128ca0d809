/*
 * Fetches every country from the country repository and returns the result unchanged.
 */
package app.usecase

import app.repository.CountryRepository

class GetAllCountriesUseCase(
    private val repo: CountryRepository
) {
    suspend operator fun invoke() = repo.getAllCountries()
}
