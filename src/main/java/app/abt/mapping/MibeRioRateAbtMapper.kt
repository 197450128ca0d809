/*
 * Looks up the flight delay rate experiment's string and, if it is non-null, stores the converted
 * BannerVisibility on the sink.
 */
package app.abt.mapping

import app.treatments.AbtExperiment
import app.treatments.Mode

class MibeRioRateAbtMapper : TrackingSinkBase() {
  override fun track(map: Map<String, Any?>) {
    val raw = map[AbtExperiment.FLIGHT_DELAY_RATE_ABT.targetName] as String?
    raw?.let { sink.BannerVisibility = Mode.BannerVisibility.fromName(it) }
  }
}
