/*
 * Reads one experiment's string from the map and, when it is present, sets the sink's ViewToggle
 * from it.
 */
package app.abt.mapping

import app.treatments.AbtExperiment
import app.treatments.Mode

class AddPassengerOptionsAbtMapper : TrackingSinkBase() {
  override fun track(map: Map<String, Any?>) {
    val raw = map[AbtExperiment.ADD_PASSENGER_OPTIONS_ABT.targetName] as String?
    raw?.let { sink.ViewToggle = Mode.ViewToggle.fromName(it) }
  }
}
