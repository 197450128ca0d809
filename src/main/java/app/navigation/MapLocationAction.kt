/*
 * Opens a map web link for the given coordinates. For example, 52.5 and 13.4 produce
 * q=loc:52.5,13.4 followed by a label in parentheses.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

class MapLocationAction(
    private val latitude: Double,
    private val longitude: Double,
) : NavigationAction() {
    override fun toIntent(context: Context): Intent {
        val uri = "http://maps.google.com/maps?q=loc:$latitude,$longitude (Travelmark)"
        return Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
            // NEW_TASK allows the intent to start from a context that is not an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
