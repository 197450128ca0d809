/*
 * Adds no logic of its own: the repository's addAddress result is returned as is from a suspend
 * call.
 */
package order2

import app.repository.order.AddressRepository
import app.nordavio.order.domain.model.AddressItemRequestDomainModel

class UpdateCashOnDeliveryAddressUseCase(
    private val cashOnDeliveryRepo: AddressRepository,
) {

    /**
     * Passes the edited address to addAddress, which posts it to the update endpoint.
     */
    suspend fun updateAddress(address: AddressItemRequestDomainModel) =
        cashOnDeliveryRepo.addAddress(address)
}
