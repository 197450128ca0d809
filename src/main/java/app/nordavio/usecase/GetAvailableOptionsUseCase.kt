/*
 * Returns the available options straight from the flight search data source.
 */
package app.nordavio.usecase

import datasource.FlightSearchDataSource

 class GetAvailableOptionsUseCase(
    private val repo: FlightSearchDataSource
) {
    suspend operator fun invoke() = repo.getAvailableOptions()
}
