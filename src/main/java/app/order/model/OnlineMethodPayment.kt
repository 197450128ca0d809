/*
 * Outcome of an online payment as shown to the user. It has display text and a success flag, with
 * nested AddressSection, ChangeMethodSection and Payable parts and a PaymentCollectionType.
 */
package app.order.model

data class OnlineMethodPayment(
    val icon:String,
    val title:String,
    val description:String,
    val isSuccessful:Boolean,
    val addressSection: AddressSection,
    val changeMethodSection: ChangeMethodSection,
    val payable: Payable,
    val type:PaymentCollectionType
) {
    /**
     * Each nested part prints through its own DomainModel-named toString.
     */
    override fun toString(): String =
        "OnlineMethodPaymentDomainModel(icon=$icon, title=$title, description=$description, isSuccessful=$isSuccessful" +
            ", addressSection=$addressSection, changeMethodSection=$changeMethodSection, payable=$payable, type=$type)"
}
