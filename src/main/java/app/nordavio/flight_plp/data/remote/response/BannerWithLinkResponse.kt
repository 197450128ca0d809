/*
 * JSON shape of a banner whose fields may each be absent. toNonNullable turns null strings into
 * empty ones and a null position into 0.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonClass
import app.flight.domain.BannerWithLinkDomainModel

@JsonClass(generateAdapter = true)
data class BannerWithLinkResponse(
    val redirectUrl: String?,
    val imageUrl: String?,
    val positionIndex: Int?
) {
    fun toNonNullable(): BannerWithLinkDomainModel {
        return BannerWithLinkDomainModel(
            redirectUrl.orEmpty(),
            imageUrl.orEmpty(),
            positionIndex ?: 0
        )
    }
}
