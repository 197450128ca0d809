package hotelsearch

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.navigation.HotelExtraData
import app.navigation.HotelListAction
import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.nordavio.hotel_plp.presentation.HotelSearchActivity
import app.nordavio.hotel_search.HotelSearchParamFactory
import destination.DestinationType
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import testing.FakeAndroidKeyStore

/**
 * The hotel screens as the app starts them (MainApplication from the manifest) against the in-process
 * backend stand-in, and what a user reads on them.
 */
object HotelTestKit {
    /** Before the app starts: the backend stand-in it talks to and the key store it opens. */
    fun startServer(): BackendServer {
        FakeAndroidKeyStore.install()
        return BackendServer().start().also { System.setProperty("api.base.url", it.baseUrl) }
    }

    fun city(id: String, name: String) =
        DestinationSearchDomainModel(id = id, name = NameLocaleDomainModel(name, name), type = DestinationType.CITY)

    val baghdad = city("BGW", "Baghdad")

    fun hotel(id: String, name: String) =
        DestinationSearchDomainModel(id = id, name = NameLocaleDomainModel(name, name), type = DestinationType.HOTEL)

    /** A two-night stay a few days ahead, on a Thursday and a Friday night, which the backend prices 15% higher. */
    fun searchParam(destination: DestinationSearchDomainModel = baghdad, adults: Int = 2, childAges: List<Int> = emptyList()): HotelSearchParam {
        val context = ApplicationProvider.getApplicationContext<Application>()
        var days = CalendarManager.getSurroundingDates(context, CalendarManager.getTodayDate(context))
        // Each pass moves the five days one later, until the stay starts on a Thursday.
        repeat((0..6).first { LocalDate.now().plusDays(2L + it).dayOfWeek == DayOfWeek.THURSDAY }) {
            days = CalendarManager.getSurroundingDates(context, days[3])
        }
        return HotelSearchParamFactory.createSearchParam(
            days[days.size - 3], days.last(), destination, adults, childAges, HotelSearchParam.SearchSource.SEARCHED
        )
    }

    /** The results screen opened by HotelListAction's intent, as the search form opens it. */
    fun openResults(param: HotelSearchParam): HotelSearchActivity {
        val context = ApplicationProvider.getApplicationContext<Application>()
        return Robolectric.buildActivity(HotelSearchActivity::class.java, HotelListAction(HotelExtraData(param)).toIntent(context))
            .setup().get()
    }

    /** Runs the main looper (and its clock, for delays) until the condition holds. */
    fun awaitMain(timeoutMs: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** The texts of the views that are shown under root, in screen order. */
    fun shownTexts(root: View): List<String> =
        if (!root.isShown) emptyList()
        else ((root as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let { listOf(it) } ?: emptyList()) +
            ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shownTexts(group.getChildAt(it)) } } ?: emptyList())

    /** The view under root that shows this text. */
    fun withText(root: View, text: String): View? =
        if ((root as? TextView)?.text?.toString() == text) root
        else (root as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { withText(group.getChildAt(it), text) } }

    /** Scrolls the calendar sheet to next month and taps its days from and to, as a finger does; returns that month's cells. */
    fun pickNextMonthDays(calendar: View, from: String, to: String): List<View> {
        val grid = calendar.findViewById<RecyclerView>(calendar.resources.getIdentifier("recyclerView", "id", calendar.context.packageName))!!
        val month = java.time.YearMonth.now().plusMonths(1).format(java.time.format.DateTimeFormatter.ofPattern("MMMM yyyy", java.util.Locale.ENGLISH))
        fun nextMonth() = (0 until grid.childCount).map { grid.getChildAt(it) }.dropWhile { shownTexts(it) != listOf(month) }.drop(1)
        awaitMain { grid.childCount > 0 }
        while (nextMonth().none { to in shownTexts(it) }) {
            grid.scrollBy(0, 100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val days = nextMonth()
        // The calendar reads its days from touches on its grid.
        for (cell in listOf(days.first { from in shownTexts(it) }, days.first { to in shownTexts(it) })) {
            val (x, y) = cell.left + cell.width / 2f to cell.top + cell.height / 2f
            val time = SystemClock.uptimeMillis()
            grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        }
        return days
    }
}
