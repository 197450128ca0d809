/*
 * Amount to pay with its label and currency; defaults are 0.0 and empty strings.
 */
package app.order.model

data class Payable(
    val amount:Double=0.0,
    val label:String="",
    val currency:String=""
) {
    override fun toString(): String =
        "PayableDomainModel(amount=$amount, label=$label, currency=$currency)"
}
