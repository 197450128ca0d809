/*
 * Holds the single nullable address string read from a JSON response.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressByPointResponse(
    val address: String?
)
