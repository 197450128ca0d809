/*
 * Saves the given airport through the airport data source's recent-airport call and returns
 * nothing.
 */
package app.nordavio.usecase

import app.nordavio.common.domain.model.AirportDomainModel
import datasource.AirportDataSource

 class SaveAirportUseCase(
    private val repo: AirportDataSource
) {
    suspend operator fun invoke(airport: AirportDomainModel) {
        repo.saveRecentAirport(airport)
    }
}
