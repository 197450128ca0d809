/*
 * Drives the flight tab of home search. On creation it loads sections through the use case and
 * publishes them on flightSections: first a loading placeholder, then mapped items or an empty
 * list. Taps on a flight card log analytics and emit a FlightPlpNavigation built from the card's
 * origin and destination. Banner taps open the banner URL only when it is not blank, and retry
 * taps are forwarded as retryEvent. Support handling required by SupportHost is delegated to an
 * EventQueue created for ScreenSource.Home, and its state and events are exposed unchanged.
 */
package app.nordavio.home.presentation.screen.searchtab.flight.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.domain.model.Resource as ApiResult
import app.nordavio.common.domain.model.AirportDomainModel
import app.nordavio.common.domain.model.SupportDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.model.SupportParam
import app.nordavio.common.presentation.support.SupportAmplitudeProperties
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import app.common.observable.Event
import homeactions.HomeFlightSearchActions
import homeanalytics.HomeFlightAnalytics
import homemapper.HomeFlightSectionMapper
import homemodel.FlightItem
import homemodel.HomeBanner
import homesection.HomeSectionItem
import homeusecase.HomePageFlightSectionsUseCase
import kotlinx.coroutines.launch
import navigation.FlightPlpNavigation
import app.navigation.OpenUrlRequest
import resources.R
import support.EventQueue
import support.SupportHost
import app.pagetype.PageType as SupportScreen
import app.booking.model.ScreenSource

class HomeFlightSearchViewModel(private val context: Application,
                                private val getHomePageFlightSectionsUseCase: HomePageFlightSectionsUseCase
) : LegacyBaseViewModel(context), HomeFlightSearchActions, SupportHost {

    /**
     * This delegate owns all support state; the three support overrides and sendSupportEvent only
     * forward to it.
     */
    private val supportDelegate = EventQueue(ScreenSource.Home)

    // Flight sections LiveData
    private val mutableFlightSections: MutableLiveData<Event<List<Any>>> = MutableLiveData()
    /**
     * The element type is Any because the list carries either a load-state marker or the mapped
     * section items.
     */
    val flightSections = mutableFlightSections as LiveData<Event<List<Any>>>

    // Flight search result LiveData
    private val mutableFlightSearchResult: MutableLiveData<Event<FlightPlpNavigation>> =
        MutableLiveData()
    val flightSearchResult = mutableFlightSearchResult as LiveData<Event<FlightPlpNavigation>>

    // Retry event
    private val mutableRetryEvent = MutableLiveData<Event<Unit>>()
    val retryEvent: LiveData<Event<Unit>> = mutableRetryEvent

    /**
     * Loading starts at construction, and LiveData keeps the latest value, so an observer attached
     * later still receives the current sections or placeholder.
     */
    init {
        loadFlightSections()
    }

    private fun loadFlightSections() {
        viewModelScope.launch {
            try {
                // Set initial loading state
                mutableFlightSections.value = Event(listOf(HomeSectionItem.SectionLoadState.Loading))
                
                // A non-Success result and a thrown exception both end in an empty list, so
                // observers see failure and "no sections" the same way.
                when (val result = getHomePageFlightSectionsUseCase.execute()) {
                    is ApiResult.Success -> {
                        mutableFlightSections.value = Event(HomeFlightSectionMapper.toSectionItems(result.data))
                    }
                    else -> {
                        mutableFlightSections.value = Event(emptyList())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mutableFlightSections.value = Event(emptyList())
            }
        }
    }


    /**
     * The analytics lambda is handed to the delegate together with the current supportDomainModel
     * instead of being run here.
     */
    fun onSupportClicked() {
        sendSupportEvent(SupportScreen.FLIGHT_HOME, SupportParam(
            supportDomainModel,
            SupportAmplitudeProperties(SupportScreen.FLIGHT_HOME)
        )) {
            HomeFlightAnalytics.logSupportOpened()
        }
    }

    fun onFlightSelected(position: Int, flight: FlightItem) {
        // position + 1 turns the zero-based list position into a one-based rank, so the first
        // card, at position 0, is logged as 1.
        HomeFlightAnalytics.logFlightSelected(position + 1, buildFlightTitle(flight), "PLP")
        // Each airport uses the IATA code for id, iata and cityIata alike, with no airlines, and
        // the source is marked HOME_CAROUSEL so the listing screen knows where the search came
        // from.
        mutableFlightSearchResult.value = Event(
            FlightPlpNavigation(
                param = FlightSearchParam(
                from = AirportDomainModel(
                    id = flight.originIata,
                    iata = flight.originIata,
                    cityIata = flight.originIata,
                    city = flight.originCity,
                    cityId = flight.originCityId,
                    iso = flight.originIso,
                    country = flight.originCountry,
                    airlines = emptyList()
                ),
                to = AirportDomainModel(
                    id = flight.destinationIata,
                    iata = flight.destinationIata,
                    cityIata = flight.destinationIata,
                    city = flight.destinationCity,
                    cityId = flight.destinationCityId,
                    iso = flight.destinationIso,
                    country = flight.destinationCountry,
                    airlines = emptyList()
                ),
                source = FlightSearchParam.Source.HOME_CAROUSEL
            )
            )
        )
    }

    fun buildFlightTitle(flight: FlightItem): String {
        // For an origin of "OSL", this yields "OSL " followed by the localized R.string.to text;
        // the destination is not part of the title.
        return "${flight.originIata} ${context.resources.getString(R.string.to)}"
    }


    override val supportScreenState: LiveData<Event<SupportParam>>
        get() = supportDelegate.screenState

    override val supportEvents: LiveData<Event<Boolean>>
        get() = supportDelegate.events

    override val supportDomainModel: SupportDomainModel
        get() = supportDelegate.supportDomainModel


    override fun sendSupportEvent(
        screen: SupportScreen,
        supportParam: SupportParam,
        sendEvents: () -> Unit
    ) {
        supportDelegate.sendEvent(screen, supportParam, sendEvents)
    }

    override fun onRetry() {
        // Only an event is emitted; loadFlightSections is not called here, so any reload depends
        // on whoever observes retryEvent.
        mutableRetryEvent.value = Event(Unit)
    }

    override fun onBannerClick(banner: HomeBanner) {
        // Analytics are logged before the blank check, so a banner without a URL is still counted
        // even though no navigation happens.
        HomeFlightAnalytics.logBannerClicked(banner)
        if (banner.url.isBlank()) {
            return
        }
        navigate(OpenUrlRequest(banner.url))
    }

}
