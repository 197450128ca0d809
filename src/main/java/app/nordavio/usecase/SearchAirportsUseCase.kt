/*
 * Forwards the search term to the airport data source and returns its result.
 */
package app.nordavio.usecase

import datasource.AirportDataSource

 class SearchAirportsUseCase(
    private val repo: AirportDataSource
) {
    suspend operator fun invoke(term: String) = repo.searchAirports(term)
}
