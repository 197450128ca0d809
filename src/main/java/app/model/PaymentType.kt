/*
 * Whether a payment is made online or offline; there are only these two values.
 */
package app.model

enum class PaymentType {
    ONLINE,
    OFFLINE
}
