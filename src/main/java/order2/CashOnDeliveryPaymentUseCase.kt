/*
 * submitPayment forwards the CodPaymentRequest to AddressRepository.updateProfile and returns that
 * result unchanged.
 */
package order2

import app.order.model.CodPaymentRequest
import app.repository.order.AddressRepository

class CashOnDeliveryPaymentUseCase(
    private val cashOnDeliveryRepo: AddressRepository,
) {

    suspend fun submitPayment(orderId: CodPaymentRequest) =
        cashOnDeliveryRepo.updateProfile(orderId)
}
