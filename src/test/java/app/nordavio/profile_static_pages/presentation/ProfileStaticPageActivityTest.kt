/*
 * Drives the profile tab's static-page activity under Robolectric against a local backend server.
 * Each test builds the intent the profile tab would send, checks that the manifest routes it to
 * ProfileStaticPageActivity, starts the activity and inspects the fragment it hosts. One test
 * walks the four web pages and reads the loaded address from the WebView shadow. The other fills
 * the contact form, waits for the form to hide after sending, and checks the request the server
 * stored. tearDown stops Koin and the server so the next test's application can start both afresh.
 */
package app.nordavio.profile_static_pages.presentation

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.navigation.ProfileStaticPageExtraData
import app.navigation.ProfileStaticPageIntent
import app.navigation.SupportAction
import app.nordavio.android.R
import app.nordavio.common.presentation.widget.DefaultAppButton
import app.usecase.GetLanguageCodeUseCase
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import staticpage.ProfileStaticPageFragment
import stubs.backend.BackendServer
import testing.FakeAndroidKeyStore
import testing.signInSeedUser
import webview.WebViewFragment

@RunWith(RobolectricTestRunner::class)
class ProfileStaticPageActivityTest {
    companion object {
        /**
         * Runs once for the class, before any test's application is created.
         */
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * JUnit builds a new instance for every test method, so each test gets its own server. The
     * property points at that server before open builds the activity.
     */
    private val server = BackendServer().start().also { System.setProperty("api.base.url", it.baseUrl) }
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Fails at once if the intent resolves to another activity. It then runs the lifecycle through
     * resume and drains the main looper, so posted fragment transactions have run before the
     * caller looks.
     */
    private fun open(type: SupportAction, url: String?, title: String): ProfileStaticPageActivity {
        val intent = ProfileStaticPageIntent(ProfileStaticPageExtraData(type, url, title)).toIntent(app)
        assertEquals(
            ProfileStaticPageActivity::class.java.name,
            app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        )
        return Robolectric.buildActivity(ProfileStaticPageActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Depth-first, in child order, so the first element is the first match in layout order. A
     * matching view's own children are not searched.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    /** About, help centre, privacy and terms, with the address and title the profile tab gives each. */
    @Test
    fun webPagesLoadTheirAddressUnderTheirTitle() {
        // Taken from the app's Koin graph so the expected URLs are formatted with the same
        // language code the app uses.
        val language = GlobalContext.get().get<GetLanguageCodeUseCase>().getLanguageCode()
        listOf(
            R.string.ABOUT_URL to R.string.ABOUT_NORDAVIO, R.string.FAQ_URL to R.string.FAQ,
            R.string.PRIVACY_POLICY_URL to R.string.PRIVACY_POLICY, R.string.TERMS_AND_CONDITIONS_URL to R.string.TERMS_AND_CONDITIONS,
        ).forEach { (url, title) ->
            val activity = open(SupportAction.WEB_VIEW, app.getString(url, language), app.getString(title))
            val page = activity.supportFragmentManager.findFragmentByTag("WebViewFragment") as WebViewFragment
            assertEquals(app.getString(url, language), shadowOf(page.binding.webView).lastLoadedUrl)
            // The first TextView under the content root is taken as the page title. Any TextView
            // laid out before it would make this check fail.
            val shown = activity.requireViewById<View>(android.R.id.content).all(TextView::class.java).first()
            assertEquals(app.getString(title), shown.text.toString())
            assertTrue(shown.isShown)
        }
    }

    @Test
    fun contactFormIsSentToSupport() {
        signInSeedUser(server)
        val activity = open(SupportAction.CONTACT_US, null, "Contact us")
        val root = (activity.supportFragmentManager.findFragmentByTag("ProfileStaticPageFragment") as ProfileStaticPageFragment).requireView()
        // Destructuring takes the first three edit texts in layout order, which must be email,
        // name and message.
        val (email, name, message) = root.all(TextInputEditText::class.java)
        val form = root.all(MaterialCardView::class.java).single()
        val send = form.all(DefaultAppButton::class.java).single()

        val looper = shadowOf(Looper.getMainLooper())
        // A partial address. After idling, the first TextInputLayout (the email field) must show
        // an error.
        email.setText("ali@")
        looper.idle()
        assertNotNull(root.all(TextInputLayout::class.java).first().error)
        email.setText("ali@mail.example")
        name.setText("Ali Hassan")
        // Email and name are valid, but the message is still empty, so send stays disabled.
        looper.idle()
        assertFalse(send.isEnabled)
        message.setText("My e-ticket did not arrive.")
        // idle() only runs tasks that are already due. Advancing the clock one second also runs
        // tasks posted with a delay.
        looper.idleFor(Duration.ofSeconds(1))
        assertNull(root.all(TextInputLayout::class.java).first().error)
        assertTrue(send.isEnabled)
        // Each field keeps its label above the typed text.
        assertEquals(listOf("Email", "Name", "Message"), root.all(TextInputLayout::class.java).map { it.hint.toString() })

        // Sending completes off the main thread, so this waits in 100 ms looper steps plus real
        // sleeps until the form hides, for at most 5 s of wall time. The assertion below then
        // reports a timeout.
        send.performClick()
        val deadline = System.currentTimeMillis() + 5_000
        while (form.visibility == View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(View.GONE, form.visibility)
        // single() also fails if the form reached the server twice.
        val request = server.store.supportRequests.single()
        assertEquals(
            listOf("ali@mail.example", "Ali Hassan", "My e-ticket did not arrive.", server.store.users.single().id),
            listOf(request["email"], request["fullName"], request["message"], request["userId"])
        )
    }
}
