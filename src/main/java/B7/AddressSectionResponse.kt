/*
 * Maps an address response to an AddressSection, turning a null icon or label into an empty
 * string.
 */
package B7

import app.order.model.AddressSection

data class AddressSectionResponse(
    private val icon: String?,

    private val label: String?
) {
    fun toAddressSection(): AddressSection {
        return AddressSection(
            icon = icon.orEmpty(),
            label = label.orEmpty()
        )
    }

}
