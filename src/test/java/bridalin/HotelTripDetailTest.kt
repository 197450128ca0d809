package bridalin

import android.app.Application
import android.os.Looper
import androidx.core.view.allViews
import androidx.test.core.app.ApplicationProvider
import java.io.File
import app.navigation.TripDetailIntent
import app.nordavio.trip_detail.presentation.TripDetailActivity
import com.google.android.gms.maps.SupportMapFragment
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import model.ProductType
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solteno.SolteNoViewModel
import stubs.backend.BackendServer
import stubs.backend.HotelSession
import stubs.backend.Order
import testing.FakeAndroidKeyStore
import testing.signInSeedUser

@RunWith(RobolectricTestRunner::class)
class HotelTripDetailTest {
    private val server = BackendServer().start().also { System.setProperty("api.base.url", it.baseUrl) }
    private val app = ApplicationProvider.getApplicationContext<Application>()

    companion object {
        /** Before the app starts: the app opens its token storage while it starts. */
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /** A booked two-night stay of the seed user in the first room of the first hotel, one adult. */
    private fun bookHotel(): Order {
        val hotel = server.store.hotels.values.first()
        val guest = mapOf("firstName" to "Ali", "lastName" to "Hassan", "passportNumber" to "A1234567", "birthDate" to "1990-04-12")
        // A Friday and a Saturday night: the backend prices Thursday and Friday nights 15% higher.
        val checkIn = LocalDate.now().plusDays(10).with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY))
        val order = Order(server.store.nextId(), server.store.nextId(), 1, "Hotel", 200.0, listOf(guest), "+9647701234567")
        order.stay = HotelSession("stay-1", checkIn, checkIn.plusDays(2), listOf(1 to emptyList()), listOf(hotel["id"] as String))
        order.hotelId = hotel["id"] as String
        order.roomId = (hotel["rooms"] as List<*>).filterIsInstance<Map<*, *>>().first()["id"] as String
        order.rooms = listOf(mapOf("adults" to listOf(guest), "children" to emptyList<Any>()))
        order.status = "Issued"
        server.store.orders += order
        return order
    }

    private fun signIn() = signInSeedUser(server)

    @Test
    fun hotelTripDetailShowsTheBookedStayAndDownloadsItsVoucher() {
        val order = bookHotel()
        signIn()
        val intent = TripDetailIntent(order.id.toString(), ProductType.HOTEL, "My stay").toIntent(app)
        val activity = Robolectric.buildActivity(TripDetailActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("HOTEL_TRIP_DETAIL_TAG") as BridaLinFragment
        val viewModel = fragment.createViewModel() as SolteNoViewModel

        val deadline = System.currentTimeMillis() + 15_000
        while (viewModel.hotelNameLiveData.value.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        // The app starts in Arabic, so the hotel is named in its Arabic form.
        assertEquals(server.store.hotels[order.hotelId]!!["ar"], viewModel.hotelNameLiveData.value)
        assertEquals(order.id.toString(), viewModel.orderIdLiveData.value)
        assertEquals(listOf("A1234567"), viewModel.roomsLiveData.value!!.map { it.passportNumber })
        // The hotel's facilities and areas are listed row by row.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = hotelsearch.HotelTestKit.shownTexts(fragment.requireView())
        assertTrue(shown.toString(), listOf("Free WiFi", "Spa", "Address: Abu Nuwas Street, Baghdad").all { it in shown })
        // The map belongs to the hotel page's info tab; the trip page holds none.
        assertTrue(fragment.childFragmentManager.fragments.none { it is SupportMapFragment })
        // Each price shows under its label; with no discount, the discount row stays hidden.
        assertEquals(listOf("Price per night", "IQD 197155.0", "Length of stay", "2 nights", "Total price", "IQD 262000.0"),
            shown.subList(shown.indexOf("Price per night"), shown.indexOf("Total price") + 2))

        // The app's debounced taps count from the device's boot, which is this test's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.requireView().allViews.first { it.contentDescription == "Download voucher" }.performClick()
        val voucher = File(app.filesDir, "ticket-${order.id}.pdf")
        while (!voucher.exists() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(voucher.readText().contains("Hotel voucher"))
    }
}
