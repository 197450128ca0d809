/*
 * Receives Firebase Cloud Messaging pushes and shows a notification only for those carrying a
 * "branch" data entry. onMessageReceived ensures the primary channel exists, parses the entry as a
 * URI, wraps an ACTION_VIEW intent in a PendingIntent and posts it on PRIMARY_CHANNEL_ID with a
 * resource title and the payload's body as text. A refreshed token is only logged.
 */
package app.nordavio.home.domain

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.common.strings.DrawableIds
import app.common.strings.ResourceIdsPrimary
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.logging.AppLogger
import ui.helpers.getString2

class NordavioFCMService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        // Runs first because on Android 8.0 and later a notification posted to a missing channel
        // is dropped; repeating the call with the same id creates no duplicate.
        createNotificationChannel2()
        val actionString = message.data["branch"]
        if (actionString != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(actionString)
            // NEW_TASK is needed to start an activity from a service; CLEAR_TOP with SINGLE_TOP
            // reuses a matching activity already on the stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            // FLAG_IMMUTABLE is required when targeting Android 12 or later.
            val piOpenUrl = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val notification =
                NotificationCompat.Builder(this, PRIMARY_CHANNEL_ID)
                    .setSmallIcon(DrawableIds.notificationIcon)
                    .setContentTitle(getString2(this, ResourceIdsPrimary.notificationTitle))
                    .setContentText(message.notification?.body)
                    .setAutoCancel(true)
                    .setContentIntent(piOpenUrl)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .build()
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The fixed id 1001 makes each new notification replace the previous one instead of
            // stacking.
            notificationManager.notify(1001, notification)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppLogger.log("FCM Token: $token")
    }

    private fun createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                PRIMARY_CHANNEL_ID,
                "Travelio Primary Notifications",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                this.description =
                    " This is the main channel of Travelio's notification, through this channel,\n " +
                            "                you will get notified about your order status, discounts, campaigns and etc."
            }

            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    companion object {
        private const val PRIMARY_CHANNEL_ID = "primary_notification_channel"
    }
}
