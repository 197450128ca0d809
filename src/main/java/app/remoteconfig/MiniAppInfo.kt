/*
 * Carries the miniapp object's fields; requiredFields comes from a mandatory array.
 */
package app.remoteconfig

class MiniAppInfo(
    val name: String,
    val description: String,
    val logo: String,
    val url: String,
    val maintenancePageUrl: String,
    val requiredFields: List<String>,
    val partnerApp: Boolean
)
