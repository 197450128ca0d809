package app.nordavio.trip_detail.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.state.CityDomainModel
import app.state.StateDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CityResponse(
    val id: Int?,
    val name: NameLocaleResponse?,
    val state: StateResponse?
){
    /**
     * Every field may be missing or null; id falls back to 0 and name and state to empty default
     * models.
     */
    fun toDomain(): CityDomainModel {
        return CityDomainModel(
            id = id ?: 0,
            name = name?.toDomainModel() ?: NameLocaleDomainModel(),
            state = state?.toDomainModel() ?: StateDomainModel()
        )
    }
}
