/*
 * toIntent ignores the context and builds a view intent for the url exactly as given; Uri.parse
 * does not validate the url.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the url in whatever app handles it, usually the browser.
 */
class OpenUrlRequest(private val url: String) : NavigationAction() {
    override fun toIntent(context: Context): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
}
