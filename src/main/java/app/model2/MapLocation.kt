/*
 * Holds map coordinates and an optional scale for a request; it is Serializable.
 */
package app.model2

import java.io.Serializable

class MapLocation(
    val requestId: String,
    val latitude: Double,
    val longitude: Double,
    val scale: Double?,
) : Serializable
