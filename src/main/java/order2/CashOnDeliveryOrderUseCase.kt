/*
 * getCashOnDeliveryOrder only calls AddressRepository.clearAddresses and returns its result.
 */
package order2

import app.repository.order.AddressRepository

class CashOnDeliveryOrderUseCase(
    private val cashOnDeliveryRepo: AddressRepository,
) {

    suspend fun getCashOnDeliveryOrder() =
        cashOnDeliveryRepo.clearAddresses()
}
