package app.sections

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.nordavio.android.R
import app.nordavio.home.presentation.MainActivity
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class ModalViewModelFragmentTest {
    /** The stand-in server's data with a newer app release than this build's 1.0.0. */
    private val data = Files.createTempDirectory("backend").toFile().also { dir ->
        File("stubs/data").listFiles()!!.forEach { it.copyTo(File(dir, it.name)) }
        val config = File(dir, "config.json")
        config.writeText(config.readText().replace("\"latest\": \"1.0.0\"", "\"latest\": \"9.0.0\""))
    }
    private val server = BackendServer(dataDir = data).start().also { System.setProperty("api.base.url", it.baseUrl) }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        data.deleteRecursively()
    }

    @Test
    fun softUpdateSheetFollowsTheSplashWithTheReleaseNote() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup().get()

        var sheet: ModalViewModelFragment? = null
        fun message() = sheet?.view?.findViewById<TextView>(R.id.messageText)?.text?.toString()
        val deadline = System.currentTimeMillis() + 15_000
        while (message().isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(20)
            sheet = activity.supportFragmentManager.findFragmentByTag("SOFT_UPDATE") as? ModalViewModelFragment
        }
        assertEquals("Update the app to get the latest features.", message())
        // A soft update can only be dismissed from the sheet's own action.
        assertFalse(sheet!!.isCancelable)
        sheet!!.requireView().findViewById<View>(R.id.dismissButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("SOFT_UPDATE"))
    }
}
