/*
 * Immutable value holding a user id, a device id and user properties.
 */
package analytics.identity

data class Identity(
    val userId: String? = null,
    val deviceId: String? = null,
    val userProperties: Map<String, Any?> = mapOf()
)
