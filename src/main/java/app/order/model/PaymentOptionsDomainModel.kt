/*
 * Describes one payment option with its icons, texts, optional price and badge, and its parent
 * method type; only selected is a var, so it can be reassigned.
 */
package app.order.model

import app.nordavio.model.domain.payment.PaymentOptionPriceDomainModel

data class PaymentOptionsDomainModel(
    val badge: PaymentBadge?,
    val defaultIcon: String,
    val selectedIcon: String,
    val description: String,
    val descriptionLocale: String,
    val enable: Boolean,
    val price: PaymentOptionPriceDomainModel?,
    var selected: Boolean,
    val showCurrency: Boolean,
    val title: String,
    val titleLocale: String,
    val type: String,
    val paymentMethodType: PaymentMethodType
) {
    /**
     * Channel codes here differ from PaymentCollectionType, where office is "cao", and nothing
     * ties them to the String type field.
     */
    enum class PaymentChannel constructor(val type: String) {
        ONLINE("online"),
        OFFICE("office"),
        COD("cod"),
        WALLET("wallet");

        companion object
    }
}
