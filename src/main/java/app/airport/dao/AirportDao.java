/*
 * Declares airport storage calls in Kotlin suspend form: each takes a trailing Continuation and
 * returns Object.
 */
package app.airport.dao;

import airport.AirportEntity;
import kotlin.coroutines.Continuation;

public interface AirportDao {
    Object getAllAirports(Continuation continuation);
    Object deleteOldAirports(int limit, Continuation continuation);
    Object insertAirport(AirportEntity airportEntity, Continuation continuation);
}
