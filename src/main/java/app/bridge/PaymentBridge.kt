/*
 * Hands a miniapp payment request to the current miniapp's payment handler with this activity;
 * with no handler set, nothing happens.
 */
package app.bridge

import app.miniapp.MiniappViewModel
import app.model2.PaymentRequest
import com.garmevia.ui.main.GarmeviaActivity
import app.jsapi.PaymentInterface

class PaymentBridge(
    private val activity: GarmeviaActivity,
    private val viewModel: MiniappViewModel
) : PaymentInterface {

    override fun handlePayment(paymentData: PaymentRequest) {
        val miniapp = viewModel.miniapp
        miniapp.paymentHandler?.handle(activity, miniapp, paymentData)
    }
}
