/*
 * Holds the passport configuration payload, with both fields nullable.
 */
package app.nordavio.passengers.data.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PassengerPassportConfigurationResponse(
    val isEnable: Boolean?,
    val token: String?
)
