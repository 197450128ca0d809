/*
 * Drives the support sheet end to end under Robolectric: each test opens a real screen, taps its
 * help button through openSheet, then taps rows with tapRow and checks the Intent each tap starts.
 * openSheet polls the main thread until the button, the resumed SupportFragment and its three rows
 * all exist, so rows are tapped only once they are laid out. tapRow drains the main looper after
 * the click and pops the next started activity, so each call sees only its own tap's Intent, or
 * null when nothing started. A fresh backend server per test and the Koin shutdown in tearDown
 * keep tests from sharing state.
 */
package app.support.ui

import analytics.AnalyticsEvent
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.navigation.FlightExtraData
import app.navigation.FlightListAction
import app.navigation.ScreenName
import app.navigation.SupportAction
import app.nordavio.android.R
import app.nordavio.fendaro.presentation.SelbeVanActivity
import app.nordavio.flight_plp.presentation.FlightSearchActivity
import app.usecase.SupportConfigUseCase
import com.amplitude.api.AmplitudeClient
import flightsearch.FlightTestKit
import hotelsearch.HotelTestKit
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import searchresult.HotelSearchResultsFragment
import testing.runOffMainLooper

/**
 * The support sheet as the flight results and the hotel page open it (their "Help center" button, with
 * the support options the splash loads from the backend stand-in), its rows tapped as a user taps them.
 */
@Config(qualifiers = "w360dp-h880dp")
@RunWith(RobolectricTestRunner::class)
class SupportFragmentTest {
    /**
     * Created per test instance, since JUnit builds a new instance for every test method; tearDown
     * stops it again.
     */
    private val server = HotelTestKit.startServer()

    /**
     * Loads the support options before any screen is built, so the sheet has rows to show when it
     * opens.
     */
    @Before
    fun setUp() = runOffMainLooper { GlobalContext.get().get<SupportConfigUseCase>()() }

    @After
    fun tearDown() {
        // Koin's global context outlives a single test, so it's stopped here for the next test's
        // app to start its own.
        stopKoin()
        server.stop()
    }

    /** Taps the screen's help button and returns the rows of the sheet it opens. */
    private fun openSheet(screen: Activity): RecyclerView {
        // The button is looked up among the shown views twice, first waited for and then clicked,
        // because it may appear only after the screen's content loads.
        FlightTestKit.awaitMain { FlightTestKit.shown(screen.window.decorView).any { it.id == R.id.btnNeedHelp } }
        FlightTestKit.shown(screen.window.decorView).first { it.id == R.id.btnNeedHelp }.performClick()
        val manager = (screen as FragmentActivity).supportFragmentManager
        // The fragment is found by the support-options screen tag; waiting for isResumed means its
        // binding is ready to read.
        FlightTestKit.awaitMain { (manager.findFragmentByTag(ScreenName.SUPPORT_OPTIONS.value) as SupportFragment?)?.isResumed == true }
        val rows = (manager.findFragmentByTag(ScreenName.SUPPORT_OPTIONS.value) as SupportFragment).binding.recyclerView
        // Three rows are expected at positions 0 to 2, which the tests tap as call, chat and FAQ.
        FlightTestKit.awaitMain { rows.childCount == 3 }
        return rows
    }

    private fun tapRow(screen: Activity, rows: RecyclerView, position: Int): Intent? {
        rows.getChildAt(position).performClick()
        // Idling runs the work the click posted, so the started Intent is queued before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the Intent from the shadow's queue, so consecutive taps each
        // return their own, and null means the row started nothing.
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun theFlightResultsSheetCallsChatsOnWhatsAppAndOpensTheFaqPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The events the app logs, as Amplitude's client hands them on (from its own thread).
        val events = CopyOnWriteArrayList<String>()
        GlobalContext.get().get<AmplitudeClient>().addEventMiddleware { payload, next ->
            events += payload.event.getString("event_type")
            next.run(payload)
        }
        // Registering a chat activity that views https links lets the chat row's Intent resolve;
        // the hotel test leaves it out, and its chat row starts nothing.
        val whatsApp = ComponentName("com.whatsapp", "com.whatsapp.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(whatsApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(whatsApp, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        val results = Robolectric.buildActivity(
            FlightSearchActivity::class.java, FlightListAction(FlightExtraData(FlightTestKit.searchParam())).toIntent(app)
        ).setup().get()
        val rows = openSheet(results)

        // Row 0 dials the configured number; the `!!` fails the test if the tap started nothing.
        val dial = tapRow(results, rows, 0)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+9647800000000", dial.dataString)

        val chat = tapRow(results, rows, 1)!!
        assertEquals("com.whatsapp", chat.`package`)
        assertEquals("https://wa.me/+9647800000001?text=Hello, I need help with my booking", chat.dataString)

        val faq = tapRow(results, rows, 2)!!
        assertEquals("app.travelhub.android.profileStaticPage.open", faq.action)
        assertEquals(SupportAction.WEB_VIEW, faq.getSerializableExtra("EXTRA_PROFILE_STATIC_PAGE_TYPE_KEY"))
        assertEquals("https://www.travel.example/en/faq", faq.getStringExtra("EXTRA_PROFILE_STATIC_PAGE_URL_KEY"))

        // Logged in order: once the three taps are in, so is every landing event the sheet sent.
        FlightTestKit.awaitMain { events.count { it == AnalyticsEvent.TAP_ON_SUPPORT_OPTIONS.event } == 3 }
        // The sheet was opened once, so its landing event is counted exactly once while the tap
        // events count three.
        assertEquals(1, events.count { it == AnalyticsEvent.LAND_ON_SUPPORT_OPTIONS.event })
    }

    @Test
    fun theHotelPageSheetCallsAndWithoutWhatsAppItsChatRowOpensNothing() {
        val results = HotelTestKit.openResults(HotelTestKit.searchParam())
        // The hotel list is reached through its fragment tag; tapping its first child starts the
        // hotel page, which is then built from that Intent.
        val list = (results.supportFragmentManager.findFragmentByTag("HotelSearchResultFragment") as HotelSearchResultsFragment).binding.secondRecycler
        HotelTestKit.awaitMain { list.childCount > 0 }
        list.getChildAt(0).performClick()
        val page = Robolectric.buildActivity(SelbeVanActivity::class.java, shadowOf(results).nextStartedActivity).setup().get()
        val rows = openSheet(page)

        assertEquals("tel:+9647800000000", tapRow(page, rows, 0)!!.dataString)
        // No activity handles the chat link here, so tapping row 1 leaves nothing started.
        assertNull(tapRow(page, rows, 1))
    }
}
