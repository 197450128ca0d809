/*
 * Starts or watches location for a page request and pushes location state back.
 */
package app.jsapi

import app.model2.MapLocation

interface LocationJsInterface {
    fun startLocation(requestId: String)

    fun watchLocation(requestId: String)

    fun sendLocationState(location: MapLocation)
}
