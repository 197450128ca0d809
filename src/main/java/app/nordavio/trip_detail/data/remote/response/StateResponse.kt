/*
 * Holds a state as read from JSON and turns it into a StateDomainModel, where a null country or
 * name becomes a default-constructed model and a null id becomes 0.
 */
package app.nordavio.trip_detail.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import app.nordavio.common.domain.model.NameLocaleDomainModel
import com.squareup.moshi.JsonClass
import app.state.CountryDomainModel
import app.state.StateDomainModel

@JsonClass(generateAdapter = true)
data class StateResponse(

    val country: CountryResponse?,

    val id: Int?,

    val name: NameLocaleResponse?
){
    fun toDomainModel() = StateDomainModel(
        country = country?.toDomain() ?: CountryDomainModel(),
        id = id ?: 0,
        name = name?.toDomainModel() ?: NameLocaleDomainModel()
    )
}
