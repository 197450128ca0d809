/*
 * A when over this type is exhaustive with just these two branches.
 */
package app.model

/**
 * Where an offline payment is collected.
 */
enum class DeliveryType {
    AT_CUSTOMER_ADDRESS,
    AT_OFFICE
}
