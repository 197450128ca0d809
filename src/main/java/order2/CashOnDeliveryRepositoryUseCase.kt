/*
 * Holds an AddressRepository but declares no members that use it.
 */
package order2

import app.repository.order.AddressRepository

class CashOnDeliveryRepositoryUseCase(
    private val cashOnDeliveryRepo: AddressRepository,
)
