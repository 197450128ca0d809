/*
 * Exercises HotelSearchViewModel and HotelTravelersViewModel, both taken from Koin, against
 * HotelTestKit's server. The form is filled the way the destination, date and traveler sheets hand
 * back their results, and then its action and event LiveData are read. A city search opens the
 * results list, a hotel opens its page with its parameters saved, missing fields raise errors in a
 * set order, and edit mode hands back the changed search. The last test pushes the traveler
 * counters to their adult and child limits.
 */
package app.nordavio.hotel_search

import android.app.Activity
import app.navigation.HotelDetailsAction
import app.navigation.HotelListAction
import app.nordavio.common.presentation.widget.date_selector.entity.CalendarDetailParam
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.nordavio.hotel_common.presentation.entity.HotelTravelersCount
import model.PaxType
import app.nordavio.common.presentation.widget.traveler_counter.TravelersCounterView
import app.tooltip.TooltipController
import hotel.funnel.access.PdpParamAccessor
import hotel_search.SearchMode
import hotel_search.SearchOrigin
import hotelsearch.HotelTestKit
import model.ProductType
import model.TripType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HotelSearchFormTest {
    private val server = HotelTestKit.startServer()
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * The search origin is PLP only when an existing search param is passed; otherwise the view
     * model gets null for it.
     */
    private fun form(mode: SearchMode = SearchMode.NEW, param: HotelSearchParam? = null) =
        koin.get<HotelSearchViewModel> { parametersOf(mode, SearchOrigin.PLP.takeIf { param != null }, param) }

    /** Picks the destination, the dates and the guests as the sheets hand them back. */
    private fun fill(viewModel: HotelSearchViewModel, destination: DestinationSearchDomainModel) {
        val stay = HotelTestKit.searchParam()
        viewModel.onDestinationResult(destination, Activity.RESULT_OK)
        // A destination result moves the form on to the date sheet, which is asked for hotel
        // dates.
        assertEquals(ProductType.HOTEL, viewModel.datesSelectLive.value!!.peekContent().vertical)
        // The stay's check-in and check-out come back as a round-trip hotel date pick.
        viewModel.onDatesResult(CalendarDetailParam(TripType.ROUND_TRIP, stay.checkIn, stay.checkOut, ProductType.HOTEL), null, Activity.RESULT_OK)
        // Two adults and one child aged 4.
        viewModel.onTravelersResult(HotelTravelersCount(2, 1, listOf(4)), Activity.RESULT_OK)
    }

    @Test
    fun aCitySearchWalksDestinationDatesAndGuestsThenOpensTheResults() {
        val viewModel = form()

        fill(viewModel, HotelTestKit.baghdad)

        assertEquals("Baghdad", viewModel.destinationText.value)
        assertEquals("2 Adults ・ 1 Child", viewModel.travelersText.value)
        val action = viewModel.actions.value!!.peekContent()
        assertTrue(action is HotelListAction)
        // The built search travels in the intent extra under SEARCH_PARAMS_KEY: destination BGW
        // and one room holding the two adults.
        val sent = action.toIntent(koin.get()).getParcelableExtra<HotelSearchParam>("SEARCH_PARAMS_KEY")!!
        assertEquals("BGW", sent.request.destination.id)
        assertEquals(2, sent.request.rooms.single().adultsCount)
        assertEquals(1, sent.travelersCount.childrenCount)
    }

    @Test
    fun aHotelPickedAsDestinationOpensItsPageDirectly() {
        val viewModel = form()

        fill(viewModel, HotelTestKit.hotel("H101", "Tigris View Hotel"))

        // A hotel destination skips the list and goes to the details action, with the hotel's id
        // saved for that page.
        assertEquals(HotelDetailsAction, viewModel.actions.value!!.peekContent())
        assertEquals("H101", koin.get<PdpParamAccessor>().pdpParam.hotelId)
    }

    @Test
    fun searchingWithoutDestinationOrDatesShowsTheMatchingError() {
        val viewModel = form()
        // With nothing filled in, the destination error comes first; once a destination is set,
        // the date error follows and no action is produced.
        viewModel.submitSearch()
        assertEquals(TooltipController.Section.DESTINATION, viewModel.errorLive.value!!.peekContent().section)
        assertEquals(true, viewModel.destinationErrorFlag.value)

        viewModel.onDestinationResult(HotelTestKit.baghdad, Activity.RESULT_OK)
        viewModel.submitSearch()
        assertEquals(TooltipController.Section.DATE, viewModel.errorLive.value!!.peekContent().section)
        assertEquals(null, viewModel.actions.value)
    }

    @Test
    fun anEditedSearchIsHandedBackInsteadOfOpeningAScreen() {
        // In EDIT mode, started from an existing search, changes are handed back through
        // submitEvent marked PLP_EDIT, and no screen opens.
        val viewModel = form(SearchMode.EDIT, HotelTestKit.searchParam())

        // A travelers result alone raises the submit event, with no call to submitSearch.
        viewModel.onTravelersResult(HotelTravelersCount(3, 0, emptyList()), Activity.RESULT_OK)

        assertEquals(3, viewModel.submitEvent.value!!.peekContent().travelersCount.adultsCount)
        assertEquals(HotelSearchParam.SearchSource.PLP_EDIT, viewModel.submitEvent.value!!.peekContent().source)
        assertEquals(null, viewModel.actions.value)
    }

    @Test
    fun guestsStayWithinTheAdultAndChildLimits() {
        // Starts at 14 adults, the count at which the adult increase is disabled.
        val travelers = koin.get<HotelTravelersViewModel> { parametersOf(HotelTravelersCount(14, 0, emptyList())) }
        travelers.setAdultCount(14)
        assertFalse(travelers.getAdultIncreaseEnabled().value!!)
        // Trying to go past the adult limit yields a non-empty error message.
        travelers.showLimitError(PaxType.ADULT, TravelersCounterView.ChangeType.ON_INCREASE)
        assertTrue(travelers.getErrorMessage().value!!.isNotEmpty())

        // At one adult the decrease is disabled.
        travelers.setAdultCount(1)
        assertFalse(travelers.getAdultDecreaseEnabled().value!!)
        // Each round adds a child and confirms its age, giving ages 2 to 7; after six children the
        // increase is disabled.
        repeat(6) {
            travelers.setChildCount(it + 1)
            travelers.setPendingAge(it + 2)
            travelers.confirmAgeSelection()
        }
        assertFalse(travelers.getChildIncreaseEnabled().value!!)
        // Removing the first child drops age 2 and keeps the other ages in order.
        travelers.removeChildAt(0)
        assertEquals(listOf(3, 4, 5, 6, 7), travelers.getChildAgesState().value)

        travelers.saveCount()
        // saveCount submits one adult with the five remaining children and their ages.
        assertEquals(HotelTravelersCount(1, 5, listOf(3, 4, 5, 6, 7)), travelers.getSubmitEvent().value!!.peekContent())
    }
}
