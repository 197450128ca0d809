/*
 * Wraps an order extra in an explicit intent for the order screen and stores it under a fixed key.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import app.nordavio.navigation.Action.OrderModule.OrderExtra

class OrderAction(private val extra: OrderExtra) : NavigationAction() {

    companion object {
        private const val ORDER_EXTRA = "EXTRA_ORDER_KEY"
    }

    override fun toIntent(context: Context): Intent {
        return createIntent(context, "app.nordavio.android.order.open").apply {
            // The receiving screen must read exactly this key string to get the extra back.
            putExtra(ORDER_EXTRA, extra)
        }
    }
}
