package app.nordavio.trip_detail.presentation

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.navigation.TripDetailIntent
import flightstatus.FlightTripDetailFragment
import java.time.Duration
import java.time.LocalDateTime
import model.ProductType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.Leg
import stubs.backend.Order
import stubs.backend.Proposal
import stubs.backend.Segment
import testing.FakeAndroidKeyStore
import testing.signInSeedUser

@RunWith(RobolectricTestRunner::class)
class TripDetailActivityTest {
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

    /** A booked one-way flight of the seed user, with one adult. */
    private fun bookFlight(): Order {
        val flight = server.store.schedule.first()
        val order = Order(server.store.nextId(), server.store.nextId(), 1, "IntFlight", 250.0, listOf(
            mapOf("englishFirstName" to "Ali", "englishLastName" to "Hassan", "birthday" to "1990-04-12T00:00:00", "sex" to "Male",
                "passportNumber" to "A1234567", "passportExpirationDate" to "2031-01-01T00:00:00")), "+9647701234567")
        order.proposal = Proposal("trip-1", listOf(Leg(listOf(Segment(flight, LocalDateTime.now().plusDays(7))))), "Economy", intArrayOf(1, 0, 0))
        server.store.orders += order
        return order
    }

    private fun signIn() = signInSeedUser(server)

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun flightTripDetailShowsTheBookedFlight() {
        val order = bookFlight()
        signIn()
        val intent = TripDetailIntent(order.id.toString(), ProductType.FLIGHT).toIntent(app)
        assertEquals(TripDetailActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)

        val activity = Robolectric.buildActivity(TripDetailActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("TripDetailFragment") as FlightTripDetailFragment
        idleUntil { fragment.binding.list.adapter != null }

        // One flight leg: its group header and the flight row come from the order's proposal.
        assertTrue(fragment.binding.list.adapter!!.itemCount >= 2)
        assertTrue(fragment.binding.title.text.startsWith("Trip details"))
    }

    @Test
    fun signedOutTripDetailSendsTheUserToSignIn() {
        val order = bookFlight()
        val intent = TripDetailIntent(order.id.toString(), ProductType.FLIGHT).toIntent(app)
        val activity = Robolectric.buildActivity(TripDetailActivity::class.java, intent).setup().get()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals("app.nordavio.android.pwa.open", next.action)
        assertTrue(next.getStringExtra("SEARCHED_URL")!!.startsWith("https://portal.example"))
    }
}
