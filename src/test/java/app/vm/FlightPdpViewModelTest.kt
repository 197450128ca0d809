package app.vm

import android.app.Application
import app.passenger.viewmodel.FlightSearchResultViewModel
import enums.BackEventType
import flight.plp.ui.SearchResultAdapter.Item
import flightsearch.FlightTestKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightPdpViewModelTest {
    private val server = BackendServer().start()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() = FlightTestKit.start(server)

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun detailOfTheChosenProposalLoadsAndAsksSignedOutUsersToLogIn() {
        val results = koin.get<FlightSearchResultViewModel> { parametersOf(FlightTestKit.searchParam()) }
        FlightTestKit.awaitMain { results.progress.value == 100 && results.isSearching.value == false }
        val chosen = results.proposals.value!!.peekContent().filterIsInstance<Item.ObleNia>().first()
        results.onProposalClick(chosen.proposal, chosen.index)

        val detail = koin.get<FlightPdpViewModel>()
        FlightTestKit.awaitMain { detail.proposalLiveData.value != null }
        assertTrue(detail.proposalLiveData.value!!.items.isNotEmpty())
        assertNull(detail.summaryLiveData.value)
        assertEquals(chosen.proposal.proposalId, detail.extraData.proposalId)

        var back: BackEventType? = null
        detail.backEventLiveData.observeForever { back = it.peekContent() }
        detail.checkLoginAndContinue()
        FlightTestKit.awaitMain { back != null }
        assertEquals(BackEventType.FLIGHT_AFTER_PDP, back)
    }
}
