/*
 * Copies the experiment's value into the sink's platformMode only when the map holds a non-null
 * string for it.
 */
package app.abt.mapping

import app.treatments.AbtExperiment
import app.treatments.Mode

class FlightFunnelPwaAbtMapper : TrackingSinkBase() {
  override fun track(map: Map<String, Any?>) {
    val raw = map[AbtExperiment.FLIGHT_FUNNEL_PWA_ABT.targetName] as String?
    raw?.let { sink.platformMode = Mode.PlatformMode.fromName(it) }
  }
}
