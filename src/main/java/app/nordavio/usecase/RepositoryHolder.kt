package app.nordavio.usecase

import datasource.AirportDataSource

/**
 * Keeps an AirportDataSource in a private property and declares no members.
 */
class RepositoryHolder(
    private val repository: AirportDataSource
)
