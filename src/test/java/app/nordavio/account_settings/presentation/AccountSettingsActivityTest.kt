package app.nordavio.account_settings.presentation

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.test.core.app.ApplicationProvider
import app.account.DeleteAccountFragment
import app.navigation.AccountSettingsAction
import app.navigation.ScreenName
import app.navigation.SettingsMode
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import updatemobile.OtpFragment
import x8.ChooseOtpMethodFragment

@RunWith(RobolectricTestRunner::class)
class AccountSettingsActivityTest {
    private val server = BackendServer().start().also { System.setProperty("api.base.url", it.baseUrl) }
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun View.firstPhoneInput(): AppCompatEditText? = when {
        this is AppCompatEditText && this.javaClass == AppCompatEditText::class.java -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstPhoneInput() }
        else -> null
    }

    @Test
    fun accountSettingsOpenOnTheAccountScreen() {
        val intent = AccountSettingsAction().toIntent(app)
        assertEquals(AccountSettingsActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)

        val activity = Robolectric.buildActivity(AccountSettingsActivity::class.java, intent).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("AccountSettingsFragment") is DeleteAccountFragment)
    }

    @Test
    fun aNewMobileNumberAsksHowToSendTheCode() {
        val intent = AccountSettingsAction().toIntent(app).putExtra("EXTRA_ACCOUNT_SETTINGS_TYPE", SettingsMode.MOBILE_SETTINGS)
        val activity = Robolectric.buildActivity(AccountSettingsActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("UpdateMobileFragment") as OtpFragment
        fragment.binding.root.firstPhoneInput()!!.setText("7701234567")
        // Submit enables once the captcha has answered (the stand-in server has the captcha off).
        idleUntil { fragment.binding.mSubmitButton.isEnabled && fragment.binding.mSubmitButton.visibility == View.VISIBLE }
        assertTrue(fragment.binding.mSubmitButton.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click debounce
        fragment.binding.mSubmitButton.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag(ScreenName.CHOOSE_OTP.value) != null }

        assertTrue(activity.supportFragmentManager.findFragmentByTag(ScreenName.CHOOSE_OTP.value) is ChooseOtpMethodFragment)
    }
}
