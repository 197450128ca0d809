/*
 * Returns a chooser of apps that can send a message to a fixed recipient address, with no subject
 * or body set.
 */
package app.navigation

import android.content.Context
import android.content.Intent

object SendEmailAction : NavigationAction() {
    override fun toIntent(context: Context): Intent =
        Intent(Intent.ACTION_SEND).apply {
            type = "plain/text"
            putExtra(Intent.EXTRA_EMAIL, arrayOf("hello@travelmark.example"))
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.let { mailIntent -> Intent.createChooser(mailIntent, "Send mail...") }
}
