/*
 * Suspend functions for reading, inserting and pruning stored AirportEntity rows, so callers must
 * run them from a coroutine.
 */
package app.airport.dao

import airport.AirportEntity

interface AirportDao {
    suspend fun getAllAirports(): List<AirportEntity>
    /**
     * AirportDaoImpl binds this int as the delete query's OFFSET, not as its LIMIT.
     */
    suspend fun deleteOldAirports(limit: Int): Int
    suspend fun insertAirport(airportEntity: AirportEntity)
}
