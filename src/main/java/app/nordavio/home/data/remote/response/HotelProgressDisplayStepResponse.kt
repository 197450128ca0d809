package app.nordavio.home.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import app.nordavio.common.domain.model.NameLocaleDomainModel
import com.squareup.moshi.JsonClass
import trips.domain.model.HotelProgressDisplayStepDomainModel

@JsonClass(generateAdapter = true)
data class HotelProgressDisplayStepResponse(
    val completed: Boolean?,
    val progress: Boolean?,
    val title: NameLocaleResponse?
) {
    /**
     * Null flags become false and a missing title becomes an empty NameLocaleDomainModel, so none
     * of the three domain fields is null.
     */
    fun toDomainModel() : HotelProgressDisplayStepDomainModel{
        return HotelProgressDisplayStepDomainModel(
            completed = completed ?: false,
            progress = progress ?: false,
            title = title?.toDomainModel() ?: NameLocaleDomainModel()
        )
    }
}
