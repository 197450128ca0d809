/*
 * Drives the hotel page under Robolectric against a backend server started for each test instance,
 * reaching it the way a user does: search results, a tap on a hotel, then the page's overview and
 * rooms tabs. Small helpers find the page's fragments by tag and their views through data binding.
 * HotelTestKit.awaitMain waits until loaded content shows, so every assertion reads a view that
 * already has data. Koin and the current server are stopped after each test, so the next test
 * starts without them.
 */
package alnolix

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.binding.IconButtonsBindingBase
import app.binding.TravelersFormBinding
import app.fendaro.info.HotelInfoFragment
import app.navigation.HotelDetailsAction
import app.navigation.ScreenName
import app.nordavio.fendaro.presentation.SelbeVanActivity
import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam
import app.order.ui.RoomsFragment
import binding.BaseHotelBinding
import binding.CollapsingTabsBinding
import binding.HotelCardBinding
import com.google.android.gms.maps.SupportMapFragment
import destination.DestinationSource
import domain.model.PropertyType
import hotel.funnel.access.PdpParamSaver
import hotelsearch.HotelTestKit
import mealplan.MealPlan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import roomselection.SelbeVanRoomsViewModel
import searchresult.HotelSearchResultsFragment
import searchresult.SearchResultViewModel
import testing.signInSeedUser

/** A phone-sized screen, so the page's header, tabs and the list of a tab are on screen together. */
@Config(qualifiers = "w360dp-h880dp")
@RunWith(RobolectricTestRunner::class)
class HotelPageTest {
    /**
     * A var because the currency test replaces it with a server over edited data. JUnit builds a
     * new instance for each test method, so each test starts its own server here.
     */
    private var server = HotelTestKit.startServer()

    @After
    fun tearDown() {
        // GlobalContext is process-wide; stopping it lets the next test's application start Koin
        // again instead of finding it already running.
        stopKoin()
        // Stops whichever server is current, including one swapped in during a test.
        server.stop()
    }

    /** Baghdad's results, then a tap on the first hotel as the user makes it; returns its page once loaded. */
    private fun openFirstHotel(): SelbeVanActivity {
        val results = HotelTestKit.openResults(HotelTestKit.searchParam())
        val viewModel = results.getViewModel<SearchResultViewModel>()
        // Waits for hasResultList to read false before reading the list; the childCount wait below
        // then covers the cards being laid out.
        HotelTestKit.awaitMain { viewModel.hasResultList.value == false }
        // The results fragment is looked up by tag, and its secondRecycler is the list of hotel
        // cards the tap goes to.
        val list = (results.supportFragmentManager.findFragmentByTag("HotelSearchResultFragment") as HotelSearchResultsFragment).binding.secondRecycler
        HotelTestKit.awaitMain { list.childCount > 0 }
        // The click only records the intent it starts; Robolectric launches nothing, so openedPage
        // builds the page from that intent.
        list.getChildAt(0).performClick()
        return openedPage(results)
    }

    private fun openedPage(results: android.app.Activity): SelbeVanActivity {
        // nextStartedActivity removes the recorded intent, so a later peek sees only newer starts;
        // the action check proves the tap routed through that action.
        val intent = shadowOf(results).nextStartedActivity
        assertEquals("app.nordavio.android.fendaro.open", intent.action)
        // setup() runs create, start and resume, so the page's fragments exist when this returns.
        val page = Robolectric.buildActivity(SelbeVanActivity::class.java, intent).setup().get()
        // An images count of "3" is the sign that the hotel's data has reached the page's view
        // model.
        HotelTestKit.awaitMain { page.getViewModel<SelbeVanViewModel>().getImagesCountText().value == "3" }
        return page
    }

    /**
     * The !! fails at once if the container fragment is not attached under this tag.
     */
    private fun SelbeVanActivity.container() = supportFragmentManager.findFragmentByTag("SelbeVanContainerFragment")!!

    private fun SelbeVanActivity.tabs() = DataBindingUtil.getBinding<CollapsingTabsBinding>(container().requireView())!!

    /**
     * Returns the first child fragment of type T in the container; first() throws if that tab's
     * fragment has not been created yet.
     */
    private inline fun <reified T : Fragment> SelbeVanActivity.page() = container().childFragmentManager.fragments.filterIsInstance<T>().first()

    /** The rooms tab, once its rooms are listed. */
    private fun SelbeVanActivity.roomsTab(): BaseHotelBinding {
        // Tab index 1 is the rooms tab; selecting it is what creates RoomsFragment for page().
        tabs().tabLayout.getTabAt(1)!!.select()
        val rooms = DataBindingUtil.getBinding<BaseHotelBinding>(page<RoomsFragment>().requireView())!!
        // recyclerExtras holds the room cards, so at least one child means rooms are listed.
        HotelTestKit.awaitMain { rooms.recyclerExtras.childCount > 0 }
        return rooms
    }

    private fun SelbeVanActivity.shownSheet(manager: androidx.fragment.app.FragmentManager, tag: ScreenName): View {
        // Waits until the DialogFragment under that tag is both added and showing; a dialog still
        // being created would have no view to read.
        HotelTestKit.awaitMain { (manager.findFragmentByTag(tag.value) as DialogFragment?)?.dialog?.isShowing == true }
        return (manager.findFragmentByTag(tag.value) as DialogFragment).requireView()
    }

    @Test
    fun aTappedHotelShowsItsGalleryFacilitiesAreasPoliciesAboutAndRooms() {
        val page = openFirstHotel()
        val overview = page.page<HotelInfoFragment>().requireView()
        val shown = HotelTestKit.shownTexts(overview)
        assertTrue(shown.toString(), listOf("Free WiFi", "Address: Abu Nuwas Street, Baghdad", "14:00", "12:00").all { it in shown })
        assertTrue(shown.any { it.startsWith("Riverside hotel on the Tigris") })
        // The map lives in HotelInfoFragment's own child manager under the MAP_FRAGMENT id, not in
        // the activity's manager.
        assertTrue(page.page<HotelInfoFragment>().childFragmentManager.findFragmentById(ids.ViewIds.MAP_FRAGMENT) is SupportMapFragment)

        // Each "show more" opens its sheet with the whole section.
        val sheets = mapOf(
            "facilitiesShowAll" to ScreenName.FENDARO_FACILITIES, "areasShowAll" to ScreenName.FENDARO_AREAS,
            "policiesShowAll" to ScreenName.FENDARO_POLICIES, "aboutShowAll" to ScreenName.FENDARO_ABOUT,
        )
        // The ids are resolved from their names at run time. An unknown name gives 0, findViewById
        // then returns null, and the !! fails. Each sheet is dismissed before the next click, so
        // shownSheet only sees the sheet just opened.
        val sheetTexts = sheets.map { (id, tag) ->
            overview.findViewById<View>(page.resources.getIdentifier(id, "id", page.packageName))!!.performClick()
            HotelTestKit.shownTexts(page.shownSheet(page.supportFragmentManager, tag)).also {
                (page.supportFragmentManager.findFragmentByTag(tag.value) as DialogFragment).dismiss()
            }
        }
        // mapOf keeps insertion order, so index 0 is facilities, 1 areas, 2 policies and 3 about.
        assertTrue(sheetTexts[0].containsAll(listOf("Facilities", "General", "Spa")))
        assertTrue(sheetTexts[1].containsAll(listOf("Address: Abu Nuwas Street, Baghdad", "Show on map")))
        assertTrue(sheetTexts[2].containsAll(listOf("Hotel policies", "Check-in", "14:00", "Check-out", "12:00")))
        assertTrue(sheetTexts[3].contains("About the hotel"))

        // The cover opens the gallery of the hotel's three photos.
        page.tabs().coverImage.performClick()
        // Waits until the gallery fragment's view is actually shown, not merely added.
        HotelTestKit.awaitMain { page.supportFragmentManager.findFragmentByTag("SelbeVanGalleryFragment")?.view?.isShown == true }
        val gallery = DataBindingUtil.getBinding<binding.ImagePagerBinding>(page.supportFragmentManager.findFragmentByTag("SelbeVanGalleryFragment")!!.requireView())!!
        assertTrue(gallery.imagePager.isShown && gallery.itemList.childCount >= 3)
        // Back closes the gallery, so the tabs underneath take the next clicks.
        page.onBackPressedDispatcher.onBackPressed()

        val rooms = page.roomsTab()
        // Every room type that sleeps the party, the cheapest first.
        assertEquals(3, rooms.recyclerExtras.adapter!!.itemCount)
        // The price is matched as the shown string with its grouping comma, separately from the
        // currency code.
        assertTrue(HotelTestKit.shownTexts(rooms.recyclerExtras).containsAll(listOf("Standard Twin Room", "Room only", "Non-refundable", "286,235", "IQD")))
        // The summary line ends with the default search's party of two adults.
        assertTrue(HotelTestKit.shownTexts(rooms.root).any { it.endsWith("| 2 Adults") })
    }

    @Test
    fun aRoomOpensItsConfirmationAndPriceBreakdownThenGoesOnToSignInOrThePassengers() {
        val page = openFirstHotel()
        val rooms = page.roomsTab()
        val roomsScreen = page.page<RoomsFragment>()
        // The search covers only the laid-out children and matches the room name exactly.
        val nonRefundable = (0 until rooms.recyclerExtras.childCount).map { DataBindingUtil.getBinding<HotelCardBinding>(rooms.recyclerExtras.getChildAt(it))!! }
            .first { it.valueView.text.toString() == "Standard Twin Room" }

        // The price breakdown opens in RoomsFragment's child manager, so shownSheet is given that
        // manager rather than the activity's.
        nonRefundable.detailView.performClick()
        val breakdown = HotelTestKit.shownTexts(page.shownSheet(roomsScreen.childFragmentManager, ScreenName.PRICE_BREAK_DOWN))
        // There must be no amount ending in " 0", exactly two lines starting "IQD ", and a "Total
        // price" line.
        assertTrue(breakdown.toString(), breakdown.none { it.endsWith(" 0") } && breakdown.count { it.startsWith("IQD ") } == 2 && "Total price" in breakdown)
        (roomsScreen.childFragmentManager.findFragmentByTag(ScreenName.PRICE_BREAK_DOWN.value) as DialogFragment).dismiss()

        // A tap on the whole card, rather than on its detail view, opens the confirmation sheet.
        nonRefundable.root.performClick()
        val confirmation = page.shownSheet(roomsScreen.childFragmentManager, ScreenName.ROOM_CONFIRMATION)
        val shown = HotelTestKit.shownTexts(confirmation)
        assertTrue(shown.toString(), shown.containsAll(listOf("Standard Twin Room", "Non-refundable", "2 Adults, 1 room", "Nights: 2", "Continue")))
        // in matches whole strings, so "Non-refundable" being shown does not satisfy this check.
        assertFalse("Refundable" in shown)

        // A guest goes to sign in first.
        val continueButton = DataBindingUtil.getBinding<binding.ProductDetailBinding>(confirmation)!!.brandText
        continueButton.performClick()
        // The continue click starts its activity asynchronously, so the test peeks, without
        // consuming, until an intent is recorded.
        HotelTestKit.awaitMain { shadowOf(page).peekNextStartedActivity() != null }
        val signIn = shadowOf(page).nextStartedActivity
        assertEquals("app.nordavio.android.pwa.open", signIn.action)
        // The guest is routed to the web flow, with the sign-in step in the URL.
        assertTrue(signIn.getStringExtra("SEARCHED_URL")!!.contains("step=regin"))

        // Signed in, the same button goes on to choose the passengers of the room.
        signInSeedUser(server)
        // Idles two seconds of main-looper time, so work posted after sign-in runs before the same
        // button is pressed again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        continueButton.performClick()
        HotelTestKit.awaitMain { shadowOf(page).peekNextStartedActivity() != null }
        val passengers = shadowOf(page).nextStartedActivity
        assertEquals("app.travelhub.android.passengers.open", passengers.action)

        // Turned while the passengers are chosen, the page comes back without opening them again.
        page.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // A recreated page must not replay the passengers launch; peek is null only if nothing new
        // was started.
        assertEquals(null, shadowOf(page).peekNextStartedActivity())
    }

    @Test
    fun roomsFilterByMealPlan() {
        val page = openFirstHotel()
        page.roomsTab()
        val rooms = page.page<RoomsFragment>().getViewModel<SelbeVanRoomsViewModel>()
        // peekContent reads the event without consuming it, so the screen still receives it.
        val all = rooms.rooms.value!!.peekContent()

        rooms.onMealPlanFilter(MealPlan.BED_BREAKFAST)
        // Filtering is asynchronous; a shorter list is the sign that the filter has applied.
        HotelTestKit.awaitMain { rooms.rooms.value!!.peekContent().size < all.size }
        val breakfast = rooms.rooms.value!!.peekContent()
        assertTrue(breakfast.isNotEmpty() && breakfast.size < all.size)
        // Every remaining room must carry the chosen meal plan, not just some of them.
        assertTrue(breakfast.all { it.roomDetail.mealPlan == MealPlan.BED_BREAKFAST })
    }

    @Test
    fun roomsAlsoPricedInACurrencyTheAppDoesNotKnowAreListed() {
        // The backend prices in euros too, which the app has no currency for.
        val data = kotlin.io.path.createTempDirectory("backend").toFile()
        // The copy lets the config be edited without touching the shared data directory.
        try {
            java.io.File("stubs/data").copyRecursively(data)
            // Adds a EUR rate next to the existing IQD entry by plain text replacement in
            // config.json.
            java.io.File(data, "config.json").run { writeText(readText().replace("\"IQD\": 1310", "\"IQD\": 1310, \"EUR\": 0.92")) }
            server.stop()
            // The base URL property is set before openFirstHotel, so the activities it creates
            // talk to the new server.
            server = stubs.backend.BackendServer(dataDir = data).start().also { System.setProperty("api.base.url", it.baseUrl) }
            // Still three rooms: the extra currency must not drop any room from the list.
            assertEquals(3, openFirstHotel().roomsTab().recyclerExtras.adapter!!.itemCount)
        } finally {
            // Runs even when an assertion fails, so the temporary directory never outlives the
            // test.
            data.deleteRecursively()
        }
    }

    @Test
    fun aHotelWithNoRoomForTheGuestsSaysSo() {
        // Picked as the destination for four adults, as the search form opens it; no room type sleeps four.
        val hotel = HotelTestKit.hotel("H101", "Tigris View Hotel")
        // Saves the page parameter directly, as the search form does, with four adults; this skips
        // the results screen entirely.
        GlobalContext.get().get<PdpParamSaver>().savePdpParam(SelbeVanParam("H101", HotelTestKit.searchParam(hotel, adults = 4), hotel.name, 0, "",
            DestinationSource.DIRECT, PropertyType.HOTEL, SelbeVanParam.AnalyticsParam(SelbeVanParam.AnalyticsSource.HOME)))
        // The page reads the parameter saved above once it is opened through HotelDetailsAction's
        // intent.
        val page = Robolectric.buildActivity(SelbeVanActivity::class.java, HotelDetailsAction.toIntent(GlobalContext.get().get())).setup().get()
        page.tabs().tabLayout.getTabAt(1)!!.select()
        val screen = page.page<RoomsFragment>()
        // noRoomsFound turning true is the view model's verdict that no room type fits the party.
        HotelTestKit.awaitMain { screen.getViewModel<SelbeVanRoomsViewModel>().noRoomsFound.value == true }
        val shown = HotelTestKit.shownTexts(screen.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("No rooms found for your dates and guests.", "Change search")))
    }

    @Test
    fun aStayShorterThanTheHotelsMinimumShowsTheRuleInsteadOfRooms() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        val calendar = app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
        val days = calendar.getSurroundingDates(context, calendar.getTodayDate(context))
        // The second-to-last and last surrounding dates give a one-night stay.
        val results = HotelTestKit.openResults(HotelTestKit.searchParam().copy(checkIn = days[days.size - 2], checkOut = days.last()))
        val viewModel = results.getViewModel<SearchResultViewModel>()
        HotelTestKit.awaitMain { viewModel.hasResultList.value == false }
        // Picks hotel H103 from the loaded results and passes its proposal to onProposalClick, the
        // same call a card tap makes.
        viewModel.onProposalClick(viewModel.resultsEventState.value!!.second.first { it.proposal.hotelId == "H103" }.proposal)
        val page = openedPage(results)
        page.tabs().tabLayout.getTabAt(1)!!.select()
        val rooms = page.page<RoomsFragment>().getViewModel<SelbeVanRoomsViewModel>()
        // datesUnavailable marks a stay the hotel refuses, in place of a list of rooms.
        HotelTestKit.awaitMain { rooms.datesUnavailable.value == true }

        // The rule text must name 2, while the chosen stay is one night.
        assertTrue(rooms.datesUnavailableMessage.value!!.contains("2"))
        assertTrue(rooms.rooms.value?.peekContent().isNullOrEmpty())
        // The rule stands below the summary and the meal-plan chips.
        val screen = page.page<RoomsFragment>()
        val roomsView = DataBindingUtil.getBinding<BaseHotelBinding>(screen.requireView())!!
        // Reads y in window coordinates, so views with different parents can be compared.
        fun View.top() = IntArray(2).also { getLocationInWindow(it) }[1]
        val rule = HotelTestKit.withText(roomsView.root, rooms.datesUnavailableMessage.value!!)!!
        // The rule's top must sit at or below the bottom edge of recyclerRooms.
        assertTrue(rule.isShown && rule.top() >= roomsView.recyclerRooms.top() + roomsView.recyclerRooms.height)

        // Its Change search goes through the calendar to a longer stay, summed up in one language.
        HotelTestKit.withText(roomsView.root, "Change search")!!.performClick()
        // The edit-search sheet is hosted in RoomsFragment's child manager, and its own child
        // manager holds the form.
        HotelTestKit.awaitMain { screen.childFragmentManager.findFragmentByTag(ScreenName.EDIT_HOTEL_SEARCH.value) != null }
        val sheets = screen.childFragmentManager.findFragmentByTag(ScreenName.EDIT_HOTEL_SEARCH.value)!!.childFragmentManager
        HotelTestKit.awaitMain { sheets.fragments.isNotEmpty() }
        // The date field of the nested form opens the calendar sheet, again inside that nested
        // manager.
        DataBindingUtil.getBinding<IconButtonsBindingBase>(sheets.fragments.first().requireView())!!.date.performClick()
        val dates = page.shownSheet(sheets, ScreenName.SELECT_DATE)
        HotelTestKit.pickNextMonthDays(dates, "10", "12")
        HotelTestKit.withText(dates, "Confirm dates")!!.performClick()
        DataBindingUtil.getBinding<TravelersFormBinding>(page.shownSheet(sheets, ScreenName.HOTEL_OPTIONS))!!.submitButton.performClick()
        // Builds the short English month name, as the summary shows it, for the month the picked
        // days fall in.
        val month = java.time.YearMonth.now().plusMonths(1).month.getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH)
        // Succeeds only once the summary shows the new range with the party and the room list has
        // cards again.
        HotelTestKit.awaitMain { HotelTestKit.shownTexts(roomsView.iconTitle).contains("10 $month - 12 $month | 2 Adults") && roomsView.recyclerExtras.childCount > 0 }
    }
}
