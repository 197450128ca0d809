/*
 * A single callback that carries the chosen ProductType.
 */
package app.navigator

import model.ProductType

/**
 * Told by a confirmation screen which vertical goes on to payment.
 */
interface ConfirmationNavigator {
    fun selectFlightType(vertical: ProductType)
}
