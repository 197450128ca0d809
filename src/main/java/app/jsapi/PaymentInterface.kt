/*
 * Handles one payment request that a mini app page sent.
 */
package app.jsapi

import app.model2.PaymentRequest

interface PaymentInterface {
    fun handlePayment(paymentData: PaymentRequest)
}
