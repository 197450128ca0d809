/*
 * Holds what an offline payment section uses: a nullable address, the payment status, and two
 * actions, one to request a method change and one to show the address.
 */
package app.order.presentation

import actions.Action
import app.order.model.PaymentStatusDomainModel
import app.nordavio.order.domain.model.AddressItemDomainModel

data class OfflinePaymentSectionParam(
    val addressItemDomainModel: AddressItemDomainModel?,
    val paymentStatusDomainModel: PaymentStatusDomainModel,
    val requestChangeMethod: Action,
    val showAddress: Action,
)
