/*
 * Launches MainActivity from the launcher intent against a local backend whose copied config has
 * one release key raised, and checks the update sheet that appears. While a test holds the server
 * store's monitor in synchronized, the backend's answer is held back. This lets each test decide
 * whether the answer lands while the logo animates or after the splash has gone. awaitSheet then
 * polls for the SOFT_UPDATE fragment until its message is filled.
 */
package app.sections

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.nordavio.android.R
import app.nordavio.home.presentation.MainActivity
import com.airbnb.lottie.LottieAnimationView
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.BackendServer
import viewmodel.MainViewModel

/**
 * The update sheet of the launcher, with the stand-in's release note, whenever the start's answer comes:
 * while the logo still animates, or after the splash has ended on its 10 s timeout. The window is shown
 * (native graphics) and animation frames follow the clock, so the logo plays its second as on a device.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ModalViewModelFragmentTest {
    /**
     * A temporary copy of the backend data, removed in tearDown.
     */
    private lateinit var data: File
    private lateinit var server: BackendServer
    private val looper get() = shadowOf(Looper.getMainLooper())

    init {
        // Runs per test instance, before any activity, so frames advance only as the tests move
        // the looper clock.
        ShadowChoreographer.setPaused(true)
    }

    /** The stand-in server's data with [key] of its app release raised above this build's 1.0.0. */
    private fun startServer(key: String) {
        // Copies every file under stubs/data, relative to the working directory, into a fresh temp
        // directory, so the edit never touches the shared data.
        data = Files.createTempDirectory("backend").toFile().also { dir ->
            File("stubs/data").listFiles()!!.forEach { it.copyTo(File(dir, it.name)) }
            val config = File(dir, "config.json")
            // A plain text replacement: startServer("latest") turns "latest": "1.0.0" into
            // "latest": "9.0.0". If the config's spacing differs, nothing changes and no sheet
            // appears.
            config.writeText(config.readText().replace("\"$key\": \"1.0.0\"", "\"$key\": \"9.0.0\""))
        }
        server = BackendServer(dataDir = data).start().also { System.setProperty("api.base.url", it.baseUrl) }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        data.deleteRecursively()
    }

    private fun launch(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The launcher intent takes the same route as tapping the app icon.
        return Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup().get()
    }

    /**
     * The fragment is looked up again on every turn because it is added later. The loop ends once
     * its message is non-empty or after 15 s, and the assertion then reports a timeout as a
     * mismatch with null.
     */
    private fun awaitSheet(activity: MainActivity): ModalViewModelFragment {
        var sheet: ModalViewModelFragment? = null
        fun message() = sheet?.view?.findViewById<TextView>(R.id.messageText)?.text?.toString()
        val deadline = System.currentTimeMillis() + 15_000
        while (message().isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(250))
            Thread.sleep(20)
            sheet = activity.supportFragmentManager.findFragmentByTag("SOFT_UPDATE") as? ModalViewModelFragment
        }
        assertEquals("Update the app to get the latest features.", message())
        return sheet!!
    }

    @Test
    fun softUpdateSheetShowsWhenTheAnswerComesDuringTheLogo() {
        startServer("latest")
        // The stand-in answers nothing while its store is held: the answer comes once the logo plays.
        val activity = synchronized(server.store) {
            launch().also { activity ->
                val logo = activity.requireViewById<LottieAnimationView>(R.id.loadingAnimation)
                // Steps the clock in 10 ms increments until the logo starts, while the server is
                // still held.
                while (!logo.isAnimating) looper.idleFor(Duration.ofMillis(10))
            }
        }
        // Once the block ends the server answers. This waits for the splash-ready event by
        // draining the looper without moving its clock.
        val ready = activity.getViewModel<MainViewModel>().splashReadyEvent
        while (ready.value == null) {
            looper.idle()
            Thread.sleep(10)
        }
        // A still-running logo shows that the answer arrived during the animation.
        assertTrue(activity.requireViewById<LottieAnimationView>(R.id.loadingAnimation).isAnimating)

        val sheet = awaitSheet(activity)
        assertEquals("A new version is available", sheet.requireView().findViewById<TextView>(R.id.subtitleText)!!.text.toString())
        // A soft update can only be dismissed from the sheet's own action.
        assertFalse(sheet.isCancelable)
        // Dismissing removes the fragment once the looper has run.
        sheet.requireView().findViewById<View>(R.id.dismissButton)!!.performClick()
        looper.idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("SOFT_UPDATE"))
    }

    @Test
    fun forceUpdateSheetShowsWhenTheAnswerComesAfterTheSplashTimeout() {
        startServer("minimum")
        val activity = synchronized(server.store) {
            launch().also { activity ->
                looper.idleFor(Duration.ofSeconds(11))
                assertFalse(activity.requireViewById<View>(R.id.splash).isShown)
            }
        }

        val sheet = awaitSheet(activity)
        assertFalse(sheet.isCancelable)
        // The forced sheet has no dismiss action and cannot be cancelled.
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.dismissButton)!!.visibility)
    }
}
