/*
 * Carries the host app fields read from the hostapp object; consentEnabled defaults to true.
 */
package app.remoteconfig

class HostAppInfo(
    val name: String,
    val logo: String,
    val consentText: String,
    val consentEnabled: Boolean,
    val menuStyle: String
)
