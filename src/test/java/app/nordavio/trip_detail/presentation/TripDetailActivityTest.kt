/*
 * Robolectric tests that drive the trip detail screen against a local stub backend. Each test
 * seeds an order into the backend's store with bookFlight, then signs in the seed user or leaves
 * the user signed out. It then builds TripDetailActivity from a TripDetailIntent and pumps the
 * main looper with idleUntil until the fragment has bound its data. The assertions read what the
 * screen shows, what it wrote to disk, what the backend store received or which activity it
 * started next. The server and the Koin graph belong to a single test and are torn down after it.
 */
package app.nordavio.trip_detail.presentation

import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews
import app.nordavio.android.R
import app.flight.review.FlightRateViewModel
import app.flight.review.RateUiState
import app.nordavio.common.data.remote.request.FlightRateAndReviewRequest
import app.nordavio.common.data.remote.request.FlightRateAndReviewSegmentRequest
import app.nordavio.common.presentation.widget.DefaultAppButton
import app.ratereview.view.FlightRateAndReviewFragment
import java.io.File
import androidx.test.core.app.ApplicationProvider
import app.navigation.TripDetailIntent
import flightsearch.FlightTestKit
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
import org.robolectric.shadows.ShadowEnvironment
import stubs.backend.BackendServer
import stubs.backend.Leg
import stubs.backend.Order
import stubs.backend.Proposal
import stubs.backend.adultFareUsd
import stubs.backend.Segment
import testing.FakeAndroidKeyStore
import ui.FareRuleFragment
import testing.signInSeedUser

/**
 * JUnit makes a new instance for every test, so every test starts its own server from the field
 * initializer below.
 */
@RunWith(RobolectricTestRunner::class)
class TripDetailActivityTest {
    companion object {
        /** Before the app starts: the app opens its token storage while it starts. */
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * The server starts and publishes its URL in a field initializer. That way the property is set
     * before any activity is built, and whatever reads api.base.url later sees this test's server.
     */
    private val server = BackendServer().start().also { System.setProperty("api.base.url", it.baseUrl) }
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        // The Koin context is global, so one left running would clash with the app start of the
        // next test.
        stopKoin()
        server.stop()
    }

    /** A booked one-way flight of the seed user, with one adult and one child, leaving [days] from now. */
    private fun bookFlight(days: Long = 7, status: String = "Pending"): Order {
        // The flight is the first entry in the backend's schedule, so every booked order flies the
        // same route.
        val flight = server.store.schedule.first()
        // Two fresh store ids fill the first two arguments, so each order gets ids distinct from
        // earlier bookings. The two passenger maps are one adult and one child, going by their
        // birthdays.
        val order = Order(server.store.nextId(), server.store.nextId(), 1, "IntFlight", 250.0, listOf(
            mapOf("englishFirstName" to "Ali", "englishLastName" to "Hassan", "birthday" to "1990-04-12T00:00:00", "sex" to "Male",
                "passportNumber" to "A1234567", "passportExpirationDate" to "2031-01-01T00:00:00"),
            mapOf("englishFirstName" to "Sara", "englishLastName" to "Hassan", "birthday" to "2018-06-01T00:00:00", "sex" to "Female",
                "passportNumber" to "A7654321", "passportExpirationDate" to "2031-01-01T00:00:00")), "+9647701234567")
        // The counts 1, 1, 0 match the Adults, Children and Infants rows asserted below. The
        // segment departs `days` from now, so a negative value books a flight that has already
        // flown.
        order.proposal = Proposal("trip-1", listOf(Leg(listOf(Segment(flight, LocalDateTime.now().plusDays(days))))), "Economy", intArrayOf(1, 1, 0))
        order.status = status
        // Adding the order to the store is what lets the backend serve it to the signed-in user.
        server.store.orders += order
        return order
    }

    private fun signIn() = signInSeedUser(server)

    /**
     * Polls for up to 15 seconds of wall-clock time. It returns quietly on timeout, so a missed
     * condition only shows up when a later assertion fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Advancing the main looper by 100 ms runs posted UI work and fires delayed callbacks.
            // The short real sleep after it lets background threads, such as the network calls,
            // make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun flightTripDetailShowsTheBookedFlight() {
        val order = bookFlight()
        signIn()
        val intent = TripDetailIntent(order.id.toString(), ProductType.FLIGHT).toIntent(app)
        // This checks that the manifest maps the intent built by TripDetailIntent to
        // TripDetailActivity before the activity is built by hand.
        assertEquals(TripDetailActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)

        // setup() takes the activity through create, start and resume, so the fragment is attached
        // when the next line looks it up.
        val activity = Robolectric.buildActivity(TripDetailActivity::class.java, intent).setup().get()
        // The cast throws ClassCastException if a different fragment type holds the tag, which
        // makes that case a failure too.
        val fragment = activity.supportFragmentManager.findFragmentByTag("TripDetailFragment") as FlightTripDetailFragment
        idleUntil { fragment.binding.list.adapter != null }

        // One flight leg: its group header and the flight row come from the order's proposal.
        assertTrue(fragment.binding.list.adapter!!.itemCount >= 2)
        // A title starting with "Trip details" shows that the screen uses the English strings.
        assertTrue(fragment.binding.title.text.startsWith("Trip details"))
        // Each passenger type's fare shows under its label; with no discount, the discount row stays hidden.
        // The backend's fare moves with the day flown; a child pays three quarters of it.
        val adult = server.store.adultFareUsd(order.proposal!!)
        // BigDecimal.valueOf(...).stripTrailingZeros().toPlainString() drops a trailing ".0". For
        // example, 250.0 becomes "250", while 187.5 stays "187.5".
        fun fare(usd: Double) = java.math.BigDecimal.valueOf(usd).stripTrailingZeros().toPlainString()
        // shownTexts flattens the visible texts of the view tree into a list in order, so each
        // label is followed by its value and currency.
        val shown = FlightTestKit.shownTexts(fragment.requireView())
        // The window runs from "Adults" through the two entries after "Total price". For an adult
        // fare of 200, it must read 200, 150 and 350, since the child pays 0.75 and the total is
        // 1.75 times the adult fare.
        assertEquals(listOf("Adults", fare(adult), "$", "Children", fare(adult * 0.75), "$", "Infants", "0", "$", "Total price", fare(adult * 1.75), "$"),
            shown.subList(shown.indexOf("Adults"), shown.indexOf("Total price") + 3))

        // The fare rules sheet lists every rule of the fare collapsed under its heading; a tap opens one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The second of idling just before this lets the app's debounced click handling accept the
        // tap.
        fragment.requireView().allViews.first { (it as? TextView)?.text?.toString() == "Fare rules" }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // single() fails if no FareRuleFragment is attached, or if more than one is.
        val rules = activity.supportFragmentManager.fragments.filterIsInstance<FareRuleFragment>().single().requireView()
        val rule = rules.allViews.filterIsInstance<TextView>().first { it.text.startsWith("30 kg checked baggage") }
        // The first child of the rule's parent is taken to be its heading, so this relies on that
        // layout order.
        val heading = (rule.parent as ViewGroup).getChildAt(0) as TextView
        assertTrue(heading.text.isNotBlank() && heading.height > 0)
        // A collapsed rule has zero height, while its heading is still laid out.
        assertEquals(0, rule.height)
        (rule.parent as ViewGroup).findViewById<View>(R.id.dividerView)!!.performClick()
        // The divider in the rule's own group acts as the toggle; after a second of idling the
        // rule has expanded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(rule.height > 0)
    }

    /**
     * Returns both the order and the activity, so tests can check backend state and the screen.
     * The booking is "Issued", and `days` decides whether the flight is ahead or already flown.
     */
    private fun openIssuedFlight(days: Long): Pair<Order, TripDetailActivity> {
        val order = bookFlight(days, "Issued")
        signIn()
        val intent = TripDetailIntent(order.id.toString(), ProductType.FLIGHT).toIntent(app)
        val activity = Robolectric.buildActivity(TripDetailActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("TripDetailFragment") as FlightTripDetailFragment
        idleUntil { fragment.binding.list.adapter != null }
        // The app's debounced taps count from the device's boot, which is this test's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // On return the list is bound and taps are accepted.
        return order to activity
    }

    /**
     * Picks the first DefaultAppButton that is on screen. `first` throws NoSuchElementException if
     * none is shown.
     */
    private fun mainButton(activity: TripDetailActivity) =
        (activity.supportFragmentManager.findFragmentByTag("TripDetailFragment") as FlightTripDetailFragment).binding.root
            .allViews.filterIsInstance<DefaultAppButton>().first { it.isShown }

    @Test
    fun anIssuedTicketIsDownloadedAndOpened() {
        // As on a device, the public Downloads folder lies inside external storage, where the app's file provider looks.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        // A flight a week ahead gets a download action as its main button.
        val (order, activity) = openIssuedFlight(7)
        val download = mainButton(activity)
        assertEquals("Download ticket", download.text)
        download.performClick()
        // The download is done once a viewer activity has been started.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }

        // The ticket lands in the app's files directory, named after the order id. Its content
        // must begin with the PDF header.
        assertTrue(File(app.filesDir, "ticket-${order.id}.pdf").readText().startsWith("%PDF"))
        // nextStartedActivity removes the intent it returns, unlike the peek used above while
        // waiting.
        val viewer = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)
    }

    @Test
    fun aFlownFlightIsRated() {
        // A flight that left three days ago gets a main button that opens the rate-and-review
        // sheet, found below by its tag.
        val (order, activity) = openIssuedFlight(-3)
        mainButton(activity).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("FLIGHT_RATE_AND_REVIEW") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("FLIGHT_RATE_AND_REVIEW") as FlightRateAndReviewFragment
        // The test feeds the view model directly instead of tapping stars, so the request below
        // stands in for the sheet's input.
        val rating = sheet.getViewModel() as FlightRateViewModel
        // Submitting needs the loaded flight groups, which only a Result state carries.
        idleUntil { rating.state.value is RateUiState.Result }

        // What the sheet sends once four stars are tapped on each flight and a comment is typed.
        val flights = (rating.state.value as RateUiState.Result).result.flightGroups.flatMap { it.flights }
        // Every segment of every flight group gets a rating of 4, keyed by its airOrderSegmentId.
        rating.submitRateAndReview(FlightRateAndReviewRequest(flights.map { FlightRateAndReviewSegmentRequest(it.airOrderSegmentId, 4) }, "Smooth flight"))
        // The backend store sets order.review when it receives the submission, so waiting on it
        // covers the full round trip.
        idleUntil { order.review != null }

        assertEquals("Smooth flight", order.review)
        // The order has one leg with one segment, so exactly one rate of 4 is expected.
        assertEquals(listOf(4), order.rates.values.toList())
    }

    @Test
    fun signedOutTripDetailSendsTheUserToSignIn() {
        // No sign-in happens in this test, so the activity starts without a user.
        val order = bookFlight()
        val intent = TripDetailIntent(order.id.toString(), ProductType.FLIGHT).toIntent(app)
        val activity = Robolectric.buildActivity(TripDetailActivity::class.java, intent).setup().get()
        // The activity is expected to start another activity on its own, without any tap.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val next = shadowOf(activity).nextStartedActivity
        // This action opens the in-app web page, and the SEARCHED_URL extra below carries the
        // sign-in address.
        assertEquals("app.nordavio.android.pwa.open", next.action)
        assertTrue(next.getStringExtra("SEARCHED_URL")!!.startsWith("https://portal.example"))
    }
}
