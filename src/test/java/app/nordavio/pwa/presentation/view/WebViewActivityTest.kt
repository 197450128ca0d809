/*
 * Checks how WebViewActivity treats the web login page compared with other pages, using a local
 * backend server that issues real tokens. A test opens the activity through a PwaAction intent,
 * then calls the WebAppInterface registered on the WebView directly, as the page's script would,
 * and waits for the activity to finish. A shared Listener records confirmations through
 * ListenerRegistry. It is registered inside each test and removed in tearDown, so no registration
 * carries over. signIn runs the OTP flow over plain HTTP, outside the app, to get a token the
 * server accepts.
 */
package app.nordavio.pwa.presentation.view

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.listeners.Listener
import app.listeners.ListenerRegistry
import app.navigation.PwaAction
import app.navigation.PwaSource
import app.webview.WebAppInterface
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import testing.FakeAndroidKeyStore

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val server = BackendServer().start().also { System.setProperty("api.base.url", it.baseUrl) }
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * onConfirmed only sets the flag; cancellation is ignored. The tests assert the flag after
     * waiting.
     */
    private val listener = object : Listener {
        var confirmed = false
        override fun onConfirmed() { confirmed = true }
        override fun onCancelled() = Unit
    }

    companion object {
        /** Before the app starts: the app opens its token storage while it starts. */
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    @After
    fun tearDown() {
        ListenerRegistry.removeListener(listener)
        stopKoin()
        server.stop()
    }

    /**
     * Fails if the manifest routes the intent elsewhere, then builds the activity through resume
     * without draining the looper.
     */
    private fun open(url: String, source: PwaSource): WebViewActivity {
        val intent = PwaAction(url, source).toIntent(app)
        assertEquals(WebViewActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    /**
     * Polls the condition, advancing the main looper 100 ms and sleeping 20 ms of real time per
     * turn, until it holds or millis of wall time pass. It returns silently on timeout, so callers
     * assert afterwards.
     */
    private fun idle(millis: Long = 5_000, until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * A blocking POST from the test thread. For an error status, reading inputStream throws an
     * IOException instead of returning a body.
     */
    private fun post(path: String, body: String): String {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.bufferedReader().readText()
    }

    /** Signs the seed user in on the server, as the web login page does, and returns the token. */
    private fun signIn(): String {
        // Requesting the OTP first makes the server hold a code for the number, which lastCode
        // then reads back.
        post("v2/authentication/account/send-otp", """{"mobileNumber":"+9647701234567","sendMethod":"SMS","captchaId":"","captcha":"","passportToken":""}""")
        val code = server.lastCode("+9647701234567")
        val reply = post(
            "v2/authentication/account/confirm-otp",
            """{"phoneNumberCountryCode":"+964","phoneSubscriberNumber":"7701234567","confirmationCode":"$code"}"""
        )
        // The token sits under result.token in the confirm reply.
        return JSONObject(reply).getJSONObject("result").getString("token")
    }

    @Test
    fun webLoginHandsItsTokenToTheAppAndClosesWithOk() {
        val activity = open("https://portal.example/auth?step=regin", PwaSource.LOGIN)
        val webView = shadowOf(activity.binding.webView)
        // The activity appends device and language parameters with "&" after the page's own query.
        assertTrue(webView.lastLoadedUrl.startsWith("https://portal.example/auth?step=regin&device=android&language="))
        assertTrue(activity.binding.webView.settings.javaScriptEnabled)
        ListenerRegistry.addListener(listener)

        (webView.getJavascriptInterface("AndroidInterface") as WebAppInterface).onLoginSuccess(signIn())

        // The activity finishes asynchronously after the token is handed over, so this waits up to
        // 5 s.
        idle { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(listener.confirmed)
    }

    @Test
    fun outsidePagesGetNoBridgeAndAnUnknownTokenKeepsTheLoginOpen() {
        // A PwaSource.SEARCH page gets neither JavaScript nor the bridge object.
        val outside = open("https://www.example.org/help", PwaSource.SEARCH)
        assertFalse(outside.binding.webView.settings.javaScriptEnabled)
        assertNull(shadowOf(outside.binding.webView).getJavascriptInterface("AndroidInterface"))

        val login = open("https://portal.example/auth", PwaSource.LOGIN)
        ListenerRegistry.addListener(listener)
        (shadowOf(login.binding.webView).getJavascriptInterface("AndroidInterface") as WebAppInterface)
            .onLoginSuccess("not-a-token")
        // A shorter 2 s wait, since the expected outcome is that nothing happens within that
        // window.
        idle(2_000) { login.isFinishing }
        assertFalse(login.isFinishing)
        assertFalse(listener.confirmed)
    }
}
