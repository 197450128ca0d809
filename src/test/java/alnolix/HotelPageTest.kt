package alnolix

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.navigation.HotelDetailsAction
import app.nordavio.fendaro.presentation.SelbeVanActivity
import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam
import destination.DestinationSource
import domain.model.PropertyType
import enums.BackEventType
import hotel.funnel.access.PdpParamSaver
import hotel.funnel.access.ProposalDetailAccessor
import hotelsearch.HotelTestKit
import mealplan.MealPlan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import roomselection.RoomConfirmationViewModel
import roomselection.SelbeVanRoomsViewModel
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HotelPageTest {
    private val server = BackendServer().start()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() = HotelTestKit.start(server)

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /** What the search form saves before it opens a hotel picked as the destination. */
    private fun openHotel(id: String, name: String) = koin.get<PdpParamSaver>().savePdpParam(
        SelbeVanParam(
            id, HotelTestKit.searchParam(HotelTestKit.hotel(id, name)), HotelTestKit.hotel(id, name).name, 0, "",
            DestinationSource.DIRECT, PropertyType.HOTEL, SelbeVanParam.AnalyticsParam(SelbeVanParam.AnalyticsSource.HOME),
        )
    )

    private fun loadedRooms(): SelbeVanRoomsViewModel {
        val rooms = koin.get<SelbeVanRoomsViewModel>()
        rooms.rooms.observeForever { }
        HotelTestKit.awaitMain { rooms.loading.value == false && (rooms.rooms.value?.peekContent()?.isNotEmpty() == true || rooms.datesUnavailable.value == true) }
        return rooms
    }

    @Test
    fun theDetailsIntentShowsTheHotelAndItsRooms() {
        openHotel("H101", "Tigris View Hotel")
        val context = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(SelbeVanActivity::class.java, HotelDetailsAction.toIntent(context)).setup().get()
        val page = activity.getViewModel<SelbeVanViewModel>()

        HotelTestKit.awaitMain { page.getHotelTitleLiveData().value == "Tigris View Hotel" && page.getImagesCountText().value != "" }
        assertTrue(page.getGuestCountLiveData().value!!.startsWith("5"))
        assertTrue(loadedRooms().rooms.value!!.peekContent().isNotEmpty())
    }

    @Test
    fun roomsFilterByMealPlanAndTheChosenRoomReachesThePassengersStep() {
        openHotel("H101", "Tigris View Hotel")
        val rooms = loadedRooms()
        val all = rooms.rooms.value!!.peekContent()

        rooms.onMealPlanFilter(MealPlan.BED_BREAKFAST)
        HotelTestKit.awaitMain { rooms.rooms.value!!.peekContent().size < all.size }
        val breakfast = rooms.rooms.value!!.peekContent()
        assertTrue(breakfast.isNotEmpty() && breakfast.size < all.size)
        assertTrue(breakfast.all { it.roomDetail.mealPlan == MealPlan.BED_BREAKFAST })

        rooms.selectRoom(breakfast.first())
        HotelTestKit.awaitMain { rooms.roomConfirmation.value != null }
        val param = rooms.roomConfirmation.value!!.peekContent()
        assertTrue(param.sessionId.isNotEmpty())
        assertEquals(breakfast.first().roomDetail, param.room)

        val page = koin.get<SelbeVanViewModel>()
        HotelTestKit.awaitMain { page.getHotelTitleLiveData().value == "Tigris View Hotel" && page.getImagesCountText().value != "" }
        page.confirmRoomSelection(param)
        assertEquals(242, page.getPaxNavigationLiveData().value!!.requestCode)
        assertEquals("H101", koin.get<ProposalDetailAccessor>().proposalDetail.hotelId)
        assertEquals(param.room, koin.get<ProposalDetailAccessor>().proposalDetail.room)
    }

    @Test
    fun aStayShorterThanTheHotelsMinimumShowsTheRuleInsteadOfRooms() {
        openHotel("H103", "Mansour Residence")
        val rooms = loadedRooms()

        assertEquals(true, rooms.datesUnavailable.value)
        assertTrue(rooms.datesUnavailableMessage.value!!.contains("2"))
    }

    @Test
    fun aGuestConfirmingARoomIsSentToSignInFirst() {
        openHotel("H101", "Tigris View Hotel")
        val rooms = loadedRooms()
        rooms.selectRoom(rooms.rooms.value!!.peekContent().first())
        HotelTestKit.awaitMain { rooms.roomConfirmation.value != null }
        val confirmation = koin.get<RoomConfirmationViewModel> { parametersOf(rooms.roomConfirmation.value!!.peekContent()) }
        var target: Any? = null
        confirmation.guestNavigation.observeForever { target = it.peekContent() }

        confirmation.checkLoggedIn()
        HotelTestKit.awaitMain { target != null }

        assertEquals(BackEventType.HOTEL_AFTER_PDP, target)
        assertEquals(null, confirmation.loggedInNavigation.value)
    }
}
