package app.nordavio.passengers.presentation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.navigation.PassengerMode
import app.navigation.PassengersIntent
import app.nordavio.navigation.Action.PassengersModule.PassengersExtraData
import app.nordavio.passengers.presentation.screen.scanner.view.PassportScannerActivity
import io.anyline.view.LicenseException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import passengerlist.PassengerListFragment
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class PassengersActivityTest {
    private val server = BackendServer().start().also { System.setProperty("api.base.url", it.baseUrl) }
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun managePassengersOpensTheSavedPassengersList() {
        val intent = PassengersIntent(PassengersExtraData(PassengerMode.MANAGE_PASSENGERS, null)).toIntent(app)
        val resolved = app.packageManager.resolveActivity(intent, 0)
        assertEquals(PassengersActivity::class.java.name, resolved?.activityInfo?.name)

        val activity = Robolectric.buildActivity(PassengersActivity::class.java, intent).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("ManagePassengersFragment") is PassengerListFragment)
    }

    @Test
    fun passportScannerRefusesToStartWithoutALicence() {
        val scanner = Robolectric.buildActivity(PassportScannerActivity::class.java, PassportScannerActivity.createIntent(app))
            .create().start()
        assertThrows(LicenseException::class.java) { scanner.resume() }
    }
}
