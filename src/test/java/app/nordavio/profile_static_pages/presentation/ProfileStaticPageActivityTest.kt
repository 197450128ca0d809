package app.nordavio.profile_static_pages.presentation

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.navigation.ProfileStaticPageExtraData
import app.navigation.ProfileStaticPageIntent
import app.navigation.SupportAction
import app.nordavio.common.presentation.widget.DefaultAppButton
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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import staticpage.ProfileStaticPageFragment
import stubs.backend.BackendServer
import webview.WebViewFragment

@RunWith(RobolectricTestRunner::class)
class ProfileStaticPageActivityTest {
    private val server = BackendServer().start().also { System.setProperty("api.base.url", it.baseUrl) }
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun open(type: SupportAction, url: String?, title: String): ProfileStaticPageActivity {
        val intent = ProfileStaticPageIntent(ProfileStaticPageExtraData(type, url, title)).toIntent(app)
        assertEquals(
            ProfileStaticPageActivity::class.java.name,
            app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        )
        return Robolectric.buildActivity(ProfileStaticPageActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    @Test
    fun webPageShowsItsAddressInTheWebView() {
        val activity = open(SupportAction.WEB_VIEW, "https://www.travel.example/en/about", "About")
        val page = activity.supportFragmentManager.findFragmentByTag("WebViewFragment") as WebViewFragment
        assertEquals("https://www.travel.example/en/about", shadowOf(page.binding.webView).lastLoadedUrl)
    }

    @Test
    fun contactFormIsSentToSupport() {
        val activity = open(SupportAction.CONTACT_US, null, "Contact us")
        val root = (activity.supportFragmentManager.findFragmentByTag("ProfileStaticPageFragment") as ProfileStaticPageFragment).requireView()
        val (email, name, message) = root.all(TextInputEditText::class.java)
        val form = root.all(MaterialCardView::class.java).single()
        val send = form.all(DefaultAppButton::class.java).single()

        val looper = shadowOf(Looper.getMainLooper())
        email.setText("ali@")
        looper.idle()
        assertNotNull(root.all(TextInputLayout::class.java).first().error)
        email.setText("ali@mail.example")
        name.setText("Ali Hassan")
        looper.idle()
        assertFalse(send.isEnabled)
        message.setText("My e-ticket did not arrive.")
        looper.idleFor(Duration.ofSeconds(1))
        assertNull(root.all(TextInputLayout::class.java).first().error)
        assertTrue(send.isEnabled)

        send.performClick()
        val deadline = System.currentTimeMillis() + 5_000
        while (form.visibility == View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(View.GONE, form.visibility)
    }
}
