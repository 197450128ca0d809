/*
 * Holds a badge's label text plus its text and background colour strings.
 */
package app.order.model

class PaymentBadge(
    val color: String,
    val background: String,
    val text: String
)
