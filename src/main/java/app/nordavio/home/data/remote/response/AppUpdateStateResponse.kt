/*
 * Holds the app-update fields read from JSON and maps them to the domain model, turning a missing
 * updateType into "none" and a missing title or desc into empty strings.
 */
package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonClass
import trips.domain.model.AppUpdateStateDomainModel

@JsonClass(generateAdapter = true)
data class AppUpdateStateResponse(
    val updateType: String?,
    val title: String?,
    val desc: String?,
) {
    fun toDomain(): AppUpdateStateDomainModel {
        return AppUpdateStateDomainModel(
            updateType = updateType ?: "none",
            title = title ?: "",
            desc = desc ?: "",
        )
    }
}
