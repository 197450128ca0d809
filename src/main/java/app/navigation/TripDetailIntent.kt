/*
 * Builds an Intent carrying an order id, a serializable vertical and a hotel title as three
 * separate extras.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import java.io.Serializable

class TripDetailIntent(
    private val orderId: String,
    private val vertical: Serializable,
    private val hotelTitle: String = ""
) : NavigationAction() {

    override fun toIntent(context: Context): Intent {
        return createIntent(
            context,
            "app.travelhub.android.tripDetail.open"
        ).also {
            it.putExtra("EXTRA_ORDER_ID", orderId)
            it.putExtra("EXTRA_VERTICAL", vertical)
            // hotelTitle defaults to an empty string, so this extra is always present and never
            // null.
            it.putExtra("EXTRA_HOTEL_TITLE", hotelTitle)
        }
    }
}
