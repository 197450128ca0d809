/*
 * Deep-link payload with modal flag, page, action and params, serialized through its generated
 * Moshi adapter.
 */
package app.nordavio.model.request

import com.squareup.moshi.JsonClass
import app.request.CommunityParamRequest

@JsonClass(generateAdapter = true)
data class CommunityDeepLinkRequest(
    val isModal: Boolean,
    val page: String,
    val action: String,
    val params: CommunityParamRequest
)
