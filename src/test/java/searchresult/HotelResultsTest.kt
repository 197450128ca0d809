/*
 * Robolectric tests of the hotel results screen as HotelTestKit opens it, run against a
 * BackendServer whose store also supplies the expected hotels. The app itself starts Koin, so the
 * tests reach SearchResultViewModel and HotelSearchUseCase through it, and tearDown stops that
 * graph before stopping the server. Most tests call a view model action or tap a view, wait with
 * searched until hasResultList turns false, then compare the view model's shown hotels, the
 * binding's views and the store's data. The edit test walks the nested bottom sheets for
 * destination, dates and guests.
 */
package searchresult

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.BaseSearchSheetBinding
import app.binding.IconButtonsBindingBase
import app.binding.TravelersFormBinding
import app.navigation.ScreenName
import app.nordavio.android.R
import app.nordavio.hotel_plp.presentation.HotelSearchActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import filter.SortType
import hotelsearch.HotelTestKit
import hotelsearch.HotelTestKit.withText
import lorrerio.databinding.LorreRioBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import usecase.HotelSearchUseCase

@RunWith(RobolectricTestRunner::class)
class HotelResultsTest {
    /**
     * Built with the test instance, before any activity is created, so the key store and base URL
     * are in place when the app starts.
     */
    private val server = HotelTestKit.startServer()

    @After
    fun tearDown() {
        // There is no setUp because the application starts Koin itself, so only stopping the graph
        // is needed here.
        stopKoin()
        server.stop()
    }

    /**
     * The cast fails on null, so this throws if no results fragment is attached under that tag.
     */
    private fun HotelSearchActivity.results() =
        supportFragmentManager.findFragmentByTag("HotelSearchResultFragment") as HotelSearchResultsFragment

    /** Waits until the search has run to its end and returns the screen. */
    private fun HotelSearchActivity.searched(): LorreRioBinding {
        val viewModel = getViewModel<SearchResultViewModel>()
        // Here, hasResultList turning false marks the end of a search; idle then flushes work
        // posted by the last update before the binding is read.
        HotelTestKit.awaitMain { viewModel.hasResultList.value == false }
        shadowOf(Looper.getMainLooper()).idle()
        return results().binding
    }

    /**
     * The second part of the results state is the displayed hotel list; the call throws before any
     * state exists.
     */
    private fun HotelSearchActivity.shownHotels() = getViewModel<SearchResultViewModel>().resultsEventState.value!!.second

    /**
     * Takes the first USD entry of the hotel's cheapest nightly price; a hotel without one throws.
     */
    private fun usdPerNight(item: oblenia.ProposalAdapterItem) =
        item.proposal.price.minPricePerNight.first { it.currency == currency.Currency.USD }.price

    @Test
    fun theListIntentShowsEachCitysHotelsOrItsNoResultView() {
        val baghdad = HotelTestKit.openResults(HotelTestKit.searchParam(adults = 2, childAges = listOf(5)))
        val screen = baghdad.searched()
        assertEquals("Baghdad", screen.titleText.text.toString())
        // Two adults and one child aged 5 appear as counts in the subtitle.
        assertTrue(screen.subtitleText.text.contains("2 Adults") && screen.subtitleText.text.contains("1 Child"))
        assertTrue(baghdad.shownHotels().isNotEmpty())
        // Every hotel in the state has exactly one row in the adapter.
        assertEquals(baghdad.shownHotels().size, screen.secondRecycler.adapter!!.itemCount)
        assertTrue(baghdad.shownHotels().first().proposal.content.title.text in HotelTestKit.shownTexts(screen.secondRecycler))

        val erbil = HotelTestKit.openResults(HotelTestKit.searchParam(HotelTestKit.city("EBL", "Erbil"), adults = 1))
        assertTrue(erbil.searched().secondRecycler.isShown)
        // The expected ids come straight from the server's hotel store, filtered by city code.
        val erbilHotels = server.store.hotels.values.filter { it["city"] == "EBL" }.map { it["id"] }
        assertTrue(erbil.shownHotels().isNotEmpty() && erbil.shownHotels().all { it.proposal.hotelId in erbilHotels })

        val najaf = HotelTestKit.openResults(HotelTestKit.searchParam(HotelTestKit.city("NJF", "Najaf"))).searched()
        // NJF has no hotels in the store, so the list is hidden while the empty view and its
        // action show; the collected texts serve as the assertion's message.
        assertFalse(najaf.secondRecycler.isShown)
        val shown = HotelTestKit.shownTexts(najaf.root)
        assertTrue(shown.toString(), "No results found. Try another destination or other dates." in shown && "Change search" in shown)
    }

    @Test
    fun aChildOfSeventeenIsSearchedAtThatAge() {
        val activity = HotelTestKit.openResults(HotelTestKit.searchParam(childAges = listOf(17)))
        activity.searched()
        // A child of seventeen is still searched as a child, and hotels come back.
        assertTrue(activity.shownHotels().isNotEmpty())
    }

    @Test
    fun searchingAgainAfterScrollingPastTheOnlyPageShowsItsFirstPage() {
        val activity = HotelTestKit.openResults(HotelTestKit.searchParam())
        val viewModel = activity.getViewModel<SearchResultViewModel>()
        val list = activity.searched().secondRecycler
        val all = list.adapter!!.itemCount

        // The end of the list stays in view while no page follows; then the timeout sheet searches again.
        repeat(2) { viewModel.loadNextPage() }
        // After two next-page calls past the only page, setLoadingState starts the search again,
        // and the list then holds the first page's count again rather than growing.
        viewModel.setLoadingState()
        activity.searched()
        assertEquals(all, list.adapter!!.itemCount)
    }

    @Test
    fun sortAndTheStarChipChangeWhatShowsAndItsResetBringsBackAll() {
        val activity = HotelTestKit.openResults(HotelTestKit.searchParam())
        val viewModel = activity.getViewModel<SearchResultViewModel>()
        val screen = activity.searched()
        val all = activity.shownHotels().size

        viewModel.applySortOption(SortType.LOWEST_PRICE)
        activity.searched()
        // The shown prices equal their sorted copy, so LOWEST_PRICE leaves them in ascending
        // order.
        val prices = activity.shownHotels().map(::usdPerNight)
        assertEquals(prices.sorted(), prices)

        // The chips read "Sort by: ...", "Price", "Stars"; a tap opens the star sheet, whose apply sets the filter.
        assertEquals(listOf("Sort by: Lowest price", "Price", "Stars"), HotelTestKit.shownTexts(screen.recyclerView))
        // The third chip is Stars; the test waits for its sheet to open before reading the filter
        // options.
        screen.recyclerView.getChildAt(2).performClick()
        HotelTestKit.awaitMain { activity.supportFragmentManager.findFragmentByTag(ScreenName.HOTEL_STARS_FILTER.value) != null }
        val options = viewModel.getFilterOptionsFlow().value
        // The selection is set on the option objects themselves and then sent back through
        // applySolroZo.
        options.first { it.star == 5 }.isSelected = true
        viewModel.applySolroZo(options, false)
        activity.searched()
        // Only five-star hotels remain: fewer than all, but at least one.
        assertTrue(activity.shownHotels().size in 1 until all)
        assertTrue(activity.shownHotels().all { it.proposal.content.star == 5 })

        // The selected chip shows its reset arrow; a tap on it drops the filter.
        val starChip = lorrerio.databinding.ItemSearchBinding.bind(screen.recyclerView.getChildAt(2))
        assertTrue(starChip.arrow.isShown)
        starChip.arrow.performClick()
        activity.searched()
        assertEquals(all, activity.shownHotels().size)
    }

    @Test
    fun thePriceFilterKeepsHotelsInsideTheRangeAndItsResetDropsIt() {
        val activity = HotelTestKit.openResults(HotelTestKit.searchParam())
        val viewModel = activity.getViewModel<SearchResultViewModel>()
        activity.searched()
        val summary = viewModel.filterSummaryFlow.value
        // A range with its minimum below its maximum leaves room for a cap between them.
        assertTrue(summary.minPrice.perNight < summary.maxPrice.perNight)
        val all = activity.shownHotels().size

        // The cap is the cheapest nightly price, truncated, plus one, so at least the cheapest
        // hotel passes; for example, a minimum of 40.7 gives a cap of 41.
        val cap = summary.minPrice.perNight.toLong() + 1
        // With false as the last argument, the range from 0 to the cap is applied.
        viewModel.onApplyPriceFilterClicked(0, cap, false)
        activity.searched()
        assertTrue(activity.shownHotels().size in 1 until all)
        // The summary records the cap as the current maximum.
        assertEquals(cap, viewModel.filterSummaryFlow.value.currentMaxPrice)

        // The same call with true drops the filter, so all hotels return.
        viewModel.onApplyPriceFilterClicked(0, cap, true)
        activity.searched()
        assertEquals(all, activity.shownHotels().size)
    }

    /** The sheet once shown, opened out in the dialog's own sheet container. */
    private fun FragmentManager.shownSheet(tag: ScreenName): View {
        // Waits until the sheet's view has been laid out with a height, then requires its bottom
        // sheet to be fully expanded.
        HotelTestKit.awaitMain { (findFragmentByTag(tag.value) as DialogFragment?)?.view?.height?.let { it > 0 } == true }
        val sheet = findFragmentByTag(tag.value) as DialogFragment
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet.dialog!!.findViewById<View>(R.id.design_bottom_sheet)!!).state)
        return sheet.requireView()
    }

    /**
     * A fixed screen size, and native graphics so that drawing a cell into a bitmap yields real
     * pixels.
     */
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun theEditHeaderOpensTheFormWhereATypedCityTappedDatesAndGuestsSearchAgain() {
        val activity = HotelTestKit.openResults(HotelTestKit.searchParam(adults = 2, childAges = listOf(5)))
        val screen = activity.searched()

        (screen.titleText.parent.parent as View).performClick()
        activity.supportFragmentManager.shownSheet(ScreenName.EDIT_HOTEL_SEARCH)
        // The edit sheet hosts its form and the later sheets in its own child fragment manager.
        val sheets = activity.supportFragmentManager.findFragmentByTag(ScreenName.EDIT_HOTEL_SEARCH.value)!!.childFragmentManager
        HotelTestKit.awaitMain { sheets.fragments.isNotEmpty() }
        val form = DataBindingUtil.getBinding<IconButtonsBindingBase>(sheets.fragments.first().requireView())!!
        assertEquals(listOf("Destination", "Baghdad"), HotelTestKit.shownTexts(form.inputTo))
        // The button's text colour against its tint must reach a contrast ratio of at least 4.5.
        assertTrue(ColorUtils.calculateContrast(form.button.currentTextColor, form.button.backgroundTintList!!.defaultColor) >= 4.5)

        // The destination: typed, then the city picked from the list.
        form.inputTo.performClick()
        val destination = DataBindingUtil.getBinding<BaseSearchSheetBinding>(sheets.shownSheet(ScreenName.SELECT_HOTEL_DESTINATION))!!
        // The popular destinations heading shows before anything is typed; the next wait is for
        // the first row to list 2 hotels for the typed text.
        HotelTestKit.awaitMain { destination.resultsList.getChildAt(0)?.let { HotelTestKit.shownTexts(it) } == listOf("Popular destinations") }
        destination.searchInput.setText("Erb")
        HotelTestKit.awaitMain { destination.resultsList.getChildAt(0)?.let { "2 hotels" in HotelTestKit.shownTexts(it) } == true }
        destination.resultsList.getChildAt(0).performClick()

        // The calendar opens next: the 10th to the 12th of next month.
        val calendar = sheets.shownSheet(ScreenName.SELECT_DATE)
        val days = HotelTestKit.pickNextMonthDays(calendar, "10", "12")
        val picked = HotelTestKit.shownTexts(calendar)
        // The picked days appear in the calendar's summary texts with a comma before the day
        // number.
        assertTrue(picked.toString(), picked.any { ", 10 " in it } && picked.any { ", 12 " in it })
        // A day inside the range shows its number on the range's light tint.
        val inRange = days.first { "11" in HotelTestKit.shownTexts(it) }
        val shot = Bitmap.createBitmap(inRange.width, inRange.height, Bitmap.Config.ARGB_8888).also { inRange.draw(Canvas(it)) }
        // Pixel (1, 1) is the cell's background, and it must differ from the number's colour, so
        // the range tint is not drawn in the text colour.
        assertNotEquals((withText(inRange, "11") as TextView).currentTextColor, shot.getPixel(1, 1))
        withText(calendar, "Confirm dates")!!.performClick()

        // Then the guests: one adult less.
        val guests = DataBindingUtil.getBinding<TravelersFormBinding>(sheets.shownSheet(ScreenName.HOTEL_OPTIONS))!!
        // One tap on the adult counter's icon takes two adults down to one.
        guests.adultCounter.binding.icon.performClick()
        guests.submitButton.performClick()

        // The subtitle changes only once the new search is set; the day range and a single adult
        // confirm which search ran.
        HotelTestKit.awaitMain { screen.subtitleText.text.contains("10 - 12") && screen.subtitleText.text.contains("| 1 Adult ") }
        activity.searched()
        val erbilHotels = server.store.hotels.values.filter { it["city"] == "EBL" }.map { it["id"] }
        assertTrue(activity.shownHotels().isNotEmpty() && activity.shownHotels().all { it.proposal.hotelId in erbilHotels })
        // The edit sheet must leave the fragment manager after the new search.
        HotelTestKit.awaitMain { activity.supportFragmentManager.findFragmentByTag(ScreenName.EDIT_HOTEL_SEARCH.value) == null }
    }

    @Test
    fun withNoFilterSetBackLeavesTheResults() {
        val activity = HotelTestKit.openResults(HotelTestKit.searchParam())
        activity.searched()

        // Back with no filter applied finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun theFirstPageIsPolledUntilTheSearchCompletes() {
        HotelTestKit.openResults(HotelTestKit.searchParam())
        // The use case comes from the graph the app started when the activity opened.
        val useCase = GlobalContext.get().get<HotelSearchUseCase>()
        val request = HotelTestKit.searchParam().request
        // runBlocking gathers every update of a first-page search on the test thread.
        val updates = kotlinx.coroutines.runBlocking {
            val flow = useCase.search(request, 1, app.nordavio.hotel_plp.data.remote.request.FilterRequest())
            mutableListOf<app.destination.model.DestinationResultParam>().also { flow.collect(it::add) }
        }

        assertTrue(updates.size >= 2)
        // The first update is partial, with progress below 1 and a result not yet completed; the
        // last reaches progress 1 with a completed result.
        assertTrue(updates.first().progress < 1f && updates.first().result?.isCompleted == false)
        assertEquals(1f, updates.last().progress)
        assertTrue(updates.last().result!!.isCompleted)
    }
}
