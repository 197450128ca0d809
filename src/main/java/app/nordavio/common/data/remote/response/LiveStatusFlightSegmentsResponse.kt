/*
 * Holds one live-status segment's title and link and maps it to its domain model. A null title
 * becomes a default NameLocaleDomainModel, and a null link becomes an empty string.
 */
package app.nordavio.common.data.remote.response

import app.nordavio.common.domain.model.LiveStatusFlightSegmentsDomainModel
import app.nordavio.common.domain.model.NameLocaleDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveStatusFlightSegmentsResponse(
    val title: NameLocaleResponse?,
    val link: String?,
) {
    fun toDomainModel(): LiveStatusFlightSegmentsDomainModel {
        return LiveStatusFlightSegmentsDomainModel(
            title = title?.toDomainModel() ?: NameLocaleDomainModel(),
            link = link ?: ""
        )
    }
}
