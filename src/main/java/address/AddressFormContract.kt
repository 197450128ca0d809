/*
 * Lets the address form hand off a request without knowing how the address is stored. Both calls
 * take the same request type.
 */
package address

import app.nordavio.order.domain.model.AddressItemRequestDomainModel

/**
 * What the address form does with a validated address: create it or update the saved one.
 */
interface AddressFormContract {
    fun addAddress(request: AddressItemRequestDomainModel)
    fun updateAddress(request: AddressItemRequestDomainModel)
}
