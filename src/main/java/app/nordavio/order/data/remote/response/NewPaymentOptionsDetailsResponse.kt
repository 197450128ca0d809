package app.nordavio.order.data.remote.response

import app.nordavio.order.domain.model.GardaRixDomainModel
import com.squareup.moshi.JsonClass
import paymentoption.PaymentOptionsDomainModel

@JsonClass(generateAdapter = true)
data class NewPaymentOptionsDetailsResponse(
    val online: List<OnlinePaymentGatewayResponse>?,
    val office: GardaRixResponse?
) {
    /**
     * A missing online list becomes empty, and a missing office becomes a default
     * GardaRixDomainModel().
     */
    fun toDomainModel() = PaymentOptionsDomainModel(
        online = online?.map { it.toDomainModel() }.orEmpty(),
        office = office?.toDomainModel() ?: GardaRixDomainModel()
    )
}
