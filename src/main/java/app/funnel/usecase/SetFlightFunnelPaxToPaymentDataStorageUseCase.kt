/*
 * Saves the payment parameter into the shared storage, replacing any earlier value.
 */
package app.funnel.usecase

import app.funnel.FunnelDataStorage
import app.nordavio.common.domain.model.OrderDetailParam

class SetFlightFunnelPaxToPaymentDataStorageUseCase(private val storage: FunnelDataStorage) {
    operator fun invoke(data: OrderDetailParam) {
        storage.flightPaxToPayment = data
    }
}
