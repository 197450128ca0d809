package app.nordavio.usecase

import app.nordavio.common.domain.model.AirportDomainModel
import repository.AirportsRepository

 class SaveAirportUseCase(
    private val repo: AirportsRepository
) {
    suspend operator fun invoke(airport: AirportDomainModel) {
        // Passes the airport through to the repository unchanged; nothing is returned.
        repo.saveAirport(airport)
    }
}
