/*
 * Builds an intent for the PWA screen that carries the URL and a string that identifies where the
 * launch came from.
 */
package app.navigation

import android.content.Context
import android.content.Intent

class PwaAction(
    private val url: String,
    private val source: PwaSource
) : NavigationAction() {

    companion object {
        private const val SEARCHED_URL_KEY = "SEARCHED_URL"
        private const val SOURCE_KEY = "PWA_SOURCE"
    }

    override fun toIntent(context: Context): Intent {
        return createIntent(context, "app.nordavio.android.pwa.open").apply {
            putExtra(SEARCHED_URL_KEY, url)
            // The source is sent as its typeName string rather than the enum, and
            // PwaSource.fromType converts it back on the receiving side.
            putExtra(SOURCE_KEY, source.typeName)
        }
    }

}
