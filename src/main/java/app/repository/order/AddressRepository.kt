/*
 * Suspending address and cash on delivery calls, each wrapped in Resource.
 */
package app.repository.order

import app.domain.model.Resource
import app.nordavio.order.domain.model.AddressItemDomainModel
import app.nordavio.order.domain.model.AddressItemRequestDomainModel
import app.nordavio.order.domain.model.CoordinateDomainModel

import app.order.model.CashOnDeliveryOptions
import app.order.model.CodPaymentRequest

interface AddressRepository {
    /**
     * Adding and updating both take a request model and return the stored address model.
     */
    suspend fun addAddress(addressItemRequestDomainModel: AddressItemRequestDomainModel): Resource<AddressItemDomainModel>

    /**
     * Clearing yields CashOnDeliveryOptions rather than an empty result.
     */
    suspend fun clearAddresses(): Resource<CashOnDeliveryOptions>

    suspend fun getAddresses(): Resource<List<AddressItemDomainModel>>

    /**
     * Saving coordinates yields a String on success.
     */
    suspend fun saveCoordinates(coordinateDomainModel: CoordinateDomainModel): Resource<String>

    suspend fun updateAddress(addressItemRequestDomainModel: AddressItemRequestDomainModel): Resource<AddressItemDomainModel>

    /**
     * Takes a cash on delivery payment request and yields an Int on success.
     */
    suspend fun updateProfile(codPaymentRequest: CodPaymentRequest): Resource<Int>
}
