/*
 * Loads cash-on-delivery addresses by delegating to AddressRepository.getAddresses, adding no
 * logic.
 */
package order2

import app.repository.order.AddressRepository

class CashOnDeliveryAddressesUseCase(
    private val cashOnDeliveryRepo: AddressRepository,
) {

    suspend fun getAddresses() =
        cashOnDeliveryRepo.getAddresses()
}
