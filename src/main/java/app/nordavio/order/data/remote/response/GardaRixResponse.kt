package app.nordavio.order.data.remote.response

import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.order.domain.model.GardaRixDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GardaRixResponse(
    val outOfWorkTimeMessage: String?,
    val activedFrom: String?,
    val activedTo: String?,
    val salesofficeAddress: String?,
    val salesofficeLocation: String?,
)  {
    fun toDomainModel(): GardaRixDomainModel {
        val location = salesofficeLocation?.split(",")
        return GardaRixDomainModel(
            outOfWorkTimeMessage = outOfWorkTimeMessage.orEmpty(),
            activedFrom = DateDomainModel.parseDateTime(activedFrom),
            activedTo = DateDomainModel.parseDateTime(activedTo),
            salesOfficeAddress = salesofficeAddress.orEmpty(),
            lat = location?.getOrNull(0)?.toDouble() ?: 0.0,
            lng = location?.getOrNull(1)?.toDouble() ?: 0.0,
        )
    }
}
