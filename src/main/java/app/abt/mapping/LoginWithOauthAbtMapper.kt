/*
 * A null or missing entry leaves PanelVisibility untouched; otherwise the string goes through
 * fromName and is stored on the sink.
 */
package app.abt.mapping

import app.treatments.AbtExperiment
import app.treatments.Mode

class LoginWithOauthAbtMapper : TrackingSinkBase() {
  override fun track(map: Map<String, Any?>) {
    val raw = map[AbtExperiment.LOGIN_WITH_OAUTH_ABT.targetName] as String?
    raw?.let { sink.PanelVisibility = Mode.PanelVisibility.fromName(it) }
  }
}
