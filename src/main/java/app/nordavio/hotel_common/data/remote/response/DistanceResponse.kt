/*
 * Holds three nullable distance values, byCar, byFoot and inMeters, and maps them to a
 * DistanceDomainModel.
 */
package app.nordavio.hotel_common.data.remote.response

import app.nordavio.hotel_common.domain.model.DistanceDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DistanceResponse(
        val byCar: Double?,
        val byFoot: Double?,
        val inMeters: Double?
) {
        /**
         * A missing value becomes 0.0, the same as a real zero.
         */
        fun toDomainModel() =
            DistanceDomainModel(
                byCar = byCar ?: 0.0, byFoot = byFoot ?: 0.0, inMeters = inMeters ?: 0.0
        )
}
