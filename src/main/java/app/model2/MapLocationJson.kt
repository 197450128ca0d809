/*
 * Parses a MapLocation; request_id, latitude and longitude must be present or the parse throws,
 * while a missing scale becomes null.
 */
package app.model2

import org.json.JSONObject

fun JSONObject.parseMapLocation(): MapLocation {
    val requestId = runCatching { getString("request_id") }.getOrThrow()
    val latitude = runCatching { getDouble("latitude") }.getOrThrow()
    val longitude = runCatching { getDouble("longitude") }.getOrThrow()
    val scale = runCatching { getDouble("scale") }.getOrNull()
    return MapLocation(requestId, latitude, longitude, scale)
}
