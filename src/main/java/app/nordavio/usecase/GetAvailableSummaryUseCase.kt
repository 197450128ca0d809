/*
 * Passes the token to the flight search data source and returns its available summary unchanged.
 */
package app.nordavio.usecase

import datasource.FlightSearchDataSource

 class GetAvailableSummaryUseCase (
    private val availableRepository: FlightSearchDataSource
) {
    suspend operator fun invoke(token: String) = availableRepository.getAvailableSummary(token)
}
