/*
 * Returns the airport data source's popular destinations without further processing.
 */
package app.nordavio.usecase

import datasource.AirportDataSource

 class GetPopularDestinationsUseCase(
    private val repo: AirportDataSource
) {
    suspend operator fun invoke() = repo.getPopularDestinations()
}
