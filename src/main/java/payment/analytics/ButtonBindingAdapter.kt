/*
 * Static binding adapters for payment buttons. Each sets text, enabled state or visibility
 * straight from its arguments and keeps no state.
 */
package payment.analytics

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.nordavio.android.R
import app.nordavio.common.presentation.widget.DefaultAppButton
import app.nordavio.payment.PaymentOptionsViewModel

object ButtonBindingAdapter {

    /**
     * A loading button takes no clicks.
     */
    @JvmStatic
    fun setLoading(button: DefaultAppButton, loading: Boolean) {
        button.isEnabled = !loading
    }

    /**
     * The coupon button applies or removes the code; it hides while the request runs.
     */
    @JvmStatic
    fun bindSubmitState(
        button: AppCompatButton,
        action: PaymentOptionsViewModel.SubmitAction?,
        enabled: Boolean,
        loading: Boolean
    ) {
        // Any action other than REMOVE, including null, shows the apply text.
        button.setText(
            if (action == PaymentOptionsViewModel.SubmitAction.REMOVE) R.string.payment_coupon_remove
            else R.string.payment_coupon_apply
        )
        button.isEnabled = enabled && !loading
        // INVISIBLE keeps the button's space in the layout while it is hidden, so nearby views do
        // not shift.
        button.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }
}
