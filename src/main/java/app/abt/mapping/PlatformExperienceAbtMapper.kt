/*
 * Sets the sink's loginPlatform from the experiment's entry; a value that is not a String makes
 * the cast throw.
 */
package app.abt.mapping

import app.treatments.AbtExperiment
import app.treatments.Mode

class PlatformExperienceAbtMapper : TrackingSinkBase() {
  override fun track(map: Map<String, Any?>) {
    val raw = map[AbtExperiment.PLATFORM_EXPERIENCE_ABT.targetName] as String?
    raw?.let { sink.loginPlatform = Mode.LoginPlatform.fromName(it) }
  }
}
