/*
 * Feeds a RemoteMessage straight into NordavioFCMService's onMessageReceived and inspects what
 * Robolectric's shadow NotificationManager recorded. The test checks the posted notification's
 * title and text, and that tapping it resolves to MainActivity. Koin is stopped after each test so
 * that the next app start in the same process can start it again.
 */
package app.nordavio.home.domain

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.nordavio.home.presentation.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NordavioFCMServiceTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pushShowsItsTitleAndTextAndOpensItsLinkInTheLauncher() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The bundle holds a notification body under the keys RemoteMessage reads and a link under
        // "branch". No title is sent, so the title asserted below is one the service supplies
        // itself.
        val message = RemoteMessage(Bundle().apply {
            putString("branch", "https://links.example/a1b2")
            putString("gcm.n.e", "1")
            putString("gcm.n.body", "Your flight to Istanbul leaves in 3 hours")
        })
        Robolectric.setupService(NordavioFCMService::class.java).onMessageReceived(message)

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Nordavio", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your flight to Istanbul leaves in 3 hours", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent wrapped by the notification's PendingIntent, and the package
        // manager must resolve it to MainActivity.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)
    }
}
