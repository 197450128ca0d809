package app.nordavio.usecase

import repository.AirportsRepository

/**
 * Keeps an AirportsRepository in a private property and declares no members.
 */
class RepositoryHolder(
    private val repository: AirportsRepository
)
