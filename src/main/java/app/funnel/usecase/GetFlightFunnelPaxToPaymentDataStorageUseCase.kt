/*
 * Returns the saved payment parameter, and throws NullPointerException if none was saved.
 */
package app.funnel.usecase

import app.funnel.FunnelDataStorage
import app.nordavio.common.domain.model.OrderDetailParam

class GetFlightFunnelPaxToPaymentDataStorageUseCase(private val storage: FunnelDataStorage) {
    operator fun invoke(): OrderDetailParam = storage.flightPaxToPayment!!
}
