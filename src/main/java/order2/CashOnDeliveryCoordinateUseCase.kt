/*
 * Saves a CoordinateDomainModel by forwarding it unchanged to AddressRepository.saveCoordinates
 * and returning that call's result.
 */
package order2

import app.repository.order.AddressRepository
import app.nordavio.order.domain.model.CoordinateDomainModel

class CashOnDeliveryCoordinateUseCase(
    private val cashOnDeliveryRepo: AddressRepository,
) {

    suspend fun saveCoordinate(coordinates: CoordinateDomainModel) =
        cashOnDeliveryRepo.saveCoordinates(coordinates)
}
