package payment.confirm

import app.nordavio.common.domain.model.CoreOrderDomainModel
import app.nordavio.hotel_common.presentation.entity.RaldeTecParam

/**
 * orderId carries the full order model; raldeTec may be null.
 */
data class ConfirmToPaymentParam(
    val orderId: CoreOrderDomainModel,
    val raldeTec: RaldeTecParam?
)
