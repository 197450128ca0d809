/*
 * Test helpers for the flight screens: start launches Koin with the app's flight modules aimed at
 * a BackendServer, the builders give airports and a ready search parameter, and the remaining
 * functions run the main looper and read or tap views. start must be called once per test after
 * the server is running, and the Koin graph it starts must be stopped by the caller. The view
 * helpers all walk the tree through shown, so hidden branches never yield texts or tap targets.
 */
package flightsearch

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import app.di.modules2.module as flightUseCaseModule
import app.flightsearch.di.flightSearchModule
import app.funnel.funnelModule
import app.nordavio.common.domain.model.AirportDomainModel
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.common.presentation.widget.date_selector.entity.CalendarDetailParam
import app.nordavio.di3.zallaNixModule
import app.nordavio.di4.viewModelModule
import app.nordavio.flight_plp.presentation.entity.FlightOptionsParam
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import app.usecase.useCaseModule
import di.sdkModule
import di3.commonModule
import model.CabinClass
import model.ProductType
import model.TripType
import order3.OrderTimer
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import recentsearch.flightPlpModule
import stubs.backend.BackendServer

/**
 * Starts the flight modules of the app against the in-process backend.
 */
object FlightTestKit {
    fun start(server: BackendServer) {
        // The base URL is published before Koin starts, so any module that reads this property
        // sees the running server.
        System.setProperty("api.base.url", server.baseUrl)
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            // The trailing inline module adds a single OrderTimer to the graph.
            modules(
                sdkModule, commonModule, useCaseModule, funnelModule, flightSearchModule, flightPlpModule,
                flightUseCaseModule, zallaNixModule, viewModelModule, module { single { OrderTimer() } },
            )
        }
    }

    /**
     * The IATA code also serves as the airport name, and the city string fills every display and
     * city field.
     */
    fun airport(iata: String, city: String) =
        AirportDomainModel(name = iata, displayName = city, cityDisplayName = city, iataCode = iata, cityName = city)

    fun searchParam(adults: Int = 1, from: String = "BGW", to: String = "IST", children: Int = 0, infants: Int = 0): FlightSearchParam {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The travel day is the last of the dates the calendar lists around today; an empty list
        // would make last throw here.
        val day = CalendarManager.getSurroundingDates(context, CalendarManager.getTodayDate(context)).last()
        // The defaults give one adult in economy on a one-way trip from BGW to IST, with no return
        // day.
        return FlightSearchParam(
            FlightOptionsParam(adults, children, infants, CabinClass.ECONOMY, false),
            CalendarDetailParam(TripType.ONE_WAY, day, null, ProductType.FLIGHT, from, to),
            airport(from, from),
            airport(to, to),
            FlightSearchParam.SearchSource.SEARCHED,
        )
    }

    /** Runs the main looper (and its clock, for delays) until the condition holds. */
    fun awaitMain(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // The condition is checked before every round, so a condition that already holds returns
        // without running the looper.
        while (!condition()) {
            // The deadline is wall-clock time, so it bounds the real wait even when the looper
            // clock runs ahead.
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round advances the paused looper clock by 20 ms and runs what falls due, then
            // sleeps so that background threads can post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** The texts of the shown views under root, in screen order. */
    fun shownTexts(root: View): List<String> = shown(root).mapNotNull { (it as? TextView)?.text?.toString() }

    /**
     * Pre-order walk: a view comes before its children, and a view that is not shown drops its
     * whole subtree.
     */
    fun shown(root: View): List<View> =
        if (!root.isShown) emptyList()
        else listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the shown view with this text, or the nearest clickable view around it, as a user would. */
    fun tap(root: View, text: String) {
        // Matches exact text among shown TextViews; first throws when nothing matches.
        var view: View = shown(root).first { (it as? TextView)?.text?.toString() == text }
        // Climbs from the label to the first clickable ancestor, since a row often takes the click
        // rather than its text.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /** The texts that Compose shows under root. */
    fun composeTexts(root: View): List<String> {
        // Flattens a semantics node and all of its descendants, depth first.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // Only shown views that are Compose roots are searched, over the unmerged tree so that
        // each node keeps its own text. A node's text parts are joined with the default comma
        // separator, and nodes without text are dropped.
        return shown(root).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
            .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
    }

    /** The window of the bottom sheet last shown in this fragment manager. */
    fun sheet(manager: FragmentManager): View =
        (manager.fragments.last { it is DialogFragment } as DialogFragment).dialog!!.window!!.decorView
}
