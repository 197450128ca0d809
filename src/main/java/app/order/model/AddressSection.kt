/*
 * Icon and label for an address section; both default to empty strings.
 */
package app.order.model

data class AddressSection(val icon:String="",val label:String="") {
    override fun toString(): String = "AddressSectionDomainModel(icon=$icon, label=$label)"
}
