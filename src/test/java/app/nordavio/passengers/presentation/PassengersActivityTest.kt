package app.nordavio.passengers.presentation

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.navigation.PassengerMode
import app.navigation.PassengersIntent
import app.nordavio.navigation.Action.PassengersModule.PassengersExtraData
import app.nordavio.passengers.presentation.screen.scanner.view.PassportScannerActivity
import io.anyline.view.LicenseException
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import passengerlist.PassengerListFragment
import stubs.backend.BackendServer
import testing.FakeAndroidKeyStore
import testing.signInSeedUser

@RunWith(RobolectricTestRunner::class)
class PassengersActivityTest {
    companion object {
        /** Before the app starts: the app opens its token storage while it starts. */
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    private val server = BackendServer().start().also { System.setProperty("api.base.url", it.baseUrl) }
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun signIn() = signInSeedUser(server)

    @Test
    fun managePassengersListsTheSavedPassengers() {
        signIn()
        server.store.users.first { it.number == "7701234567" }.passengers += mutableMapOf<String, Any?>(
            "id" to server.store.nextId(), "englishFirstName" to "Sara", "englishLastName" to "Hassan", "birthday" to "1992-05-01T00:00:00",
            "sex" to "Female", "passportNumber" to "B7654321", "passportExpirationDate" to "2031-01-01T00:00:00")
        val intent = PassengersIntent(PassengersExtraData(PassengerMode.MANAGE_PASSENGERS, null)).toIntent(app)
        val resolved = app.packageManager.resolveActivity(intent, 0)
        assertEquals(PassengersActivity::class.java.name, resolved?.activityInfo?.name)

        val activity = Robolectric.buildActivity(PassengersActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("ManagePassengersFragment") as PassengerListFragment
        val deadline = System.currentTimeMillis() + 15_000
        while (fragment.binding.recyclerView.adapter == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(1, fragment.binding.recyclerView.adapter?.itemCount)
    }

    @Test
    fun passportScannerRefusesToStartWithoutALicence() {
        val scanner = Robolectric.buildActivity(PassportScannerActivity::class.java, PassportScannerActivity.createIntent(app))
            .create().start()
        assertThrows(LicenseException::class.java) { scanner.resume() }
    }
}
