package app.nordavio.home.presentation

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = BackendServer().start().also { System.setProperty("api.base.url", it.baseUrl) }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun launcherShowsTheSplashThenTheWebHome() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component?.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        assertTrue(activity.binding.splash.isVisible)
        assertTrue(activity.binding.tvVersion.text.startsWith("V"))

        val home = Uri.parse(shadowOf(activity.binding.webView).lastLoadedUrl)
        assertEquals("voyago.example", home.host)
        assertEquals("android", home.getQueryParameter("device"))
        assertTrue(home.queryParameterNames.containsAll(listOf("appVersion", "language")))

        // The update check and the user call answer, the splash animation ends and the splash fades.
        val deadline = System.currentTimeMillis() + 15_000
        while (activity.binding.splash.isVisible && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(20)
        }
        assertTrue(activity.isSplashShown())
        assertFalse(activity.binding.splash.isVisible)
    }
}
