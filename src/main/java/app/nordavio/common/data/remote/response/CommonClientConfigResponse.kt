/*
 * Moshi response carrying the whatsapp support entries. toClientConfig maps each entry to its
 * domain model and turns a missing list into an empty one.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonClass
import model.SupportCache as WhatsappConfig

@JsonClass(generateAdapter = true)
data class CommonClientConfigResponse(
    val whatsapp: List<SupportResponse>?
) {

    fun toClientConfig(): WhatsappConfig {

        return WhatsappConfig(
            whatsapp?.map { it.toDomainModel() } ?: listOf())
    }
}
