package app.nordavio.trip_detail.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.state.CountryDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryResponse(
    val id: Int?,
    val name: NameLocaleResponse?
){
    /**
     * A missing or null id maps to 0, and a missing name to an empty NameLocaleDomainModel.
     */
    fun toDomain(): CountryDomainModel {
        return CountryDomainModel(
            id = id ?: 0,
            name = name?.toDomainModel() ?: NameLocaleDomainModel()
        )
    }
}
