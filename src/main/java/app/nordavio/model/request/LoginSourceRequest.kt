/*
 * Request body carrying a single source string, serialized by its generated Moshi adapter.
 */
package app.nordavio.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginSourceRequest(
    val source : String
)
