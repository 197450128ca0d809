/*
 * Builds a wa.me link from a number and optional text, then returns the first of three candidate
 * intents that the device can resolve.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

class WhatsAppChatAction(private val number: String, private val text: String?) :
    NavigationAction() {

    companion object {}

    override fun toIntent(context: Context): Intent {
        val userNumber = number
        var url = "https://wa.me/$userNumber"
        if (!text.isNullOrBlank()) url += "?text=$text"
        // Prefer the WhatsApp app, then any handler of the link, then the dialer
        val whatsappIntent = OpenUrlRequest(url).toIntent(context).apply {
            setPackage("com.whatsapp")
        }
        // resolveActivity returns null when no installed activity matches, so the next candidate
        // is tried.
        if (whatsappIntent.resolveActivity(context.packageManager) != null) return whatsappIntent

        // A fresh intent is built here so the package restriction set above does not carry into
        // this fallback.
        val directUrlIntent = OpenUrlRequest(url).toIntent(context)
        if (directUrlIntent.resolveActivity(context.packageManager) != null) return directUrlIntent

        // The last fallback dials the raw number and does not use the link.
        return Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$number")
        }
    }

}
