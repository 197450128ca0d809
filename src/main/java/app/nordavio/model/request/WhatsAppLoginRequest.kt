/*
 * Request body holding one verificationCode string, serialized by its generated Moshi adapter.
 */
package app.nordavio.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhatsAppLoginRequest(
    val verificationCode:String
)
