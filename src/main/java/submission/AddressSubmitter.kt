/*
 * Copies a validated address into a request and routes it by the screen's CodMode. ADD sends the
 * request with a null id through addAddress; EDIT keeps the address id and calls updateAddress.
 */
package submission

import address.AddressFormContract
import app.nordavio.order.domain.model.AddressItemDomainModel
import app.nordavio.order.domain.model.AddressItemRequestDomainModel
import cod.CodMode

/**
 * Sends a validated address as a new one in ADD mode, or as an update of its id in EDIT mode.
 */
class AddressSubmitter(private val contract: AddressFormContract, private val codMode: CodMode) {

    fun submit(address: AddressItemDomainModel) {
        // Only the id depends on the mode; every other field is copied unchanged from the address.
        val request = AddressItemRequestDomainModel(
            id = if (codMode == CodMode.EDIT) address.id else null,
            fullName = address.fullName,
            firstPhoneNumber = address.firstPhoneNumber,
            secondPhoneNumber = address.secondPhoneNumber,
            address = address.address,
            coordinate = address.coordinate
        )
        when (codMode) {
            CodMode.ADD -> contract.addAddress(request)
            CodMode.EDIT -> contract.updateAddress(request)
        }
    }
}
