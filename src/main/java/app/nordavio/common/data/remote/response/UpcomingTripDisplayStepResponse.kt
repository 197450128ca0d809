package app.nordavio.common.data.remote.response

import app.nordavio.common.domain.model.UpcomingTripDisplayStepDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpcomingTripDisplayStepResponse(
    val title: String?,
    val completed: Boolean?
) {
    /**
     * A missing title becomes "" and a missing flag becomes false, so the domain model carries no
     * nulls.
     */
    fun toDomainModel() = UpcomingTripDisplayStepDomainModel(
        title = title.orEmpty(),
        completed = completed ?: false
    )
}
