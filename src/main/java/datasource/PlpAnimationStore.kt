/*
 * Reads and saves the flight results' animation info. Saving also records whether the layout is
 * right-to-left.
 */
package datasource

import app.flight.domain.FlightAvailableOptionsAnimationDomainModel

interface PlpAnimationStore {
    fun getAnimationInfo(): FlightAvailableOptionsAnimationDomainModel
    fun saveAnimationInfo(isRtl: Boolean, info: FlightAvailableOptionsAnimationDomainModel)
}
