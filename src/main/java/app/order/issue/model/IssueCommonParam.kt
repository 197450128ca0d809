package app.order.issue.model

import app.nordavio.common.domain.model.CoreOrderDomainModel
import app.nordavio.order.domain.model.AddressItemDomainModel
import app.nordavio.order.presentation.params.OfficeData
import app.order.model.PaymentOptionsDomainModel.PaymentChannel

/**
 * What every issue screen takes from the payment result: where an offline payment is made, how
 * the order was paid and which order it is.
 */
data class IssueCommonParam(
    val officeData: OfficeData?,
    val paymentChannel: PaymentChannel?,
    val address: AddressItemDomainModel?,
    val coreOrder: CoreOrderDomainModel
)
