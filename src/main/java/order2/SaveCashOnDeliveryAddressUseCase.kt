/*
 * saveAddress forwards the AddressItemRequestDomainModel unchanged to
 * AddressRepository.updateAddress and returns that call's result.
 */
package order2

import app.repository.order.AddressRepository
import app.nordavio.order.domain.model.AddressItemRequestDomainModel

class SaveCashOnDeliveryAddressUseCase(
    private val cashOnDeliveryRepo: AddressRepository,
) {

    suspend fun saveAddress(address: AddressItemRequestDomainModel) =
        cashOnDeliveryRepo.updateAddress(address)
}
