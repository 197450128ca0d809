/*
 * Supplies the flights home screen through three LiveData channels. Loading starts in init: the
 * channel first gets a Loading item, then the mapped sections, and it falls back to an empty list
 * on any non-success result or exception. A tap on a carousel flight is tracked, turned into a
 * FlightSearchParam and posted once as an Event for navigation. A failed banner posts a refresh
 * Event. Support-screen events and state are delegated to an EventQueue bound to
 * ScreenSource.Home.
 */
package home.flights

import app.analytics.home.HomeTrackingEvents
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.observable.Event
import app.common.observable.ResourceAccessor
import app.booking.model.ScreenSource
import app.domain.model.Resource
import app.navigation.FlightExtraData
import app.pagetype.PageType
import app.nordavio.common.domain.model.AirportDomainModel
import app.nordavio.common.presentation.model.SupportParam
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import app.sections.SectionMapper
import banner.BannerErrorHandler
import homelist.ItemWrapper
import kotlinx.coroutines.launch
import support.EventQueue
import support.SupportHost
import trips.domain.model.HomePageBannerSliderItemDomainModel
import trips.domain.model.HomePageTopFlightItemDomainModel
import usecases.GetHomeDataUseCase

class HomeFlightViewModel(
    private val resourceAccessor: ResourceAccessor,
    private val getHomePageFlightSectionsUseCase: GetHomeDataUseCase
) : BannerErrorHandler(),
    SupportHost {
    /**
     * Holds the list the screen renders: a single Loading item, the mapped sections, or empty.
     */
    private val _homeFlightsChannel = MutableLiveData<List<ItemWrapper>>()
    val homeFlightsChannel: LiveData<List<ItemWrapper>> = _homeFlightsChannel
    /**
     * Wrapped in Event so each search request is handled once by observers.
     */
    private val _flightSearchChannel = MutableLiveData<Event<FlightExtraData>>()
    val flightSearchChannel: LiveData<Event<FlightExtraData>> = _flightSearchChannel
    private val _refreshChannel = MutableLiveData<Event<Unit>>()
    val refreshChannel: LiveData<Event<Unit>> = _refreshChannel
    /**
     * Backs every SupportHost member below, so support state lives only in this queue.
     */
    private val eventQueue = EventQueue(
        screen = ScreenSource.Home
    )

    /**
     * Runs once per ViewModel instance, so the data is not reloaded when the view is recreated.
     */
    init {
        loadHomeFlights()
    }

    private fun loadHomeFlights() {
        viewModelScope.launch {
            try {
                // The Loading placeholder is set before the suspend call, so the screen shows it
                // while getHomeData runs.
                _homeFlightsChannel.value = listOf(ItemWrapper.Loading)
                when (val resource = getHomePageFlightSectionsUseCase.getHomeData()) {
                    is Resource.Success -> {
                        val sections = SectionMapper.mapToItems(resource.data)
                        _homeFlightsChannel.value = sections
                    }

                    else -> {
                        // Any Resource other than Success is treated like a failure and clears the
                        // list.
                        _homeFlightsChannel.value = emptyList()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Exceptions from the use case or from SectionMapper also end in an empty list
                // rather than a crash.
                _homeFlightsChannel.value = emptyList()
            }
        }
    }

    override fun handleBanner(banner: HomePageBannerSliderItemDomainModel) {
        super.handleBanner(banner)
        // Tracking runs after the base class handles the banner.
        HomeTrackingEvents.trackBannerTap(banner)
    }

    override fun onBannerFailed() {
        // Emits a one-shot signal that the screen observes through refreshChannel.
        _refreshChannel.value = Event(Unit)
    }

    fun onFlightClicked(index: Int, flight: HomePageTopFlightItemDomainModel) {
        // The tracked position is 1-based, so index 0 is reported as 1.
        HomeTrackingEvents.trackCarouselClick(index + 1, describeFlight(flight), "PLP")
        // Built only from the carousel item. The country, city and display names all hold the
        // localized origin name, and items stay empty.
        val originCity = AirportDomainModel(
            countryDisplayName = flight.originNameLocale,
            cityDisplayName = flight.originNameLocale,
            displayName = flight.originNameLocale,
            iataCode = flight.originIATACode,
            name = flight.originName,
            countryName = flight.originCountryNameLocale,
            cityName = flight.originCountryName,
            items = emptyList()
        )
        // Built the same way as the origin, from the destination fields.
        val destCity = AirportDomainModel(
            countryDisplayName = flight.destinationNameLocale,
            cityDisplayName = flight.destinationNameLocale,
            displayName = flight.destinationNameLocale,
            iataCode = flight.destinationIATACode,
            name = flight.destinationName,
            countryName = flight.destinationCountryNameLocale,
            cityName = flight.destinationCountryName,
            items = emptyList()
        )
        // Only origin, destination and source are passed, so the other search fields take the
        // constructor's defaults.
        val param = FlightSearchParam(
            origin = originCity,
            destination = destCity,
            source = FlightSearchParam.SearchSource.HOME_CAROUSEL
        )
        val eventData = FlightExtraData(param)
        _flightSearchChannel.value = Event(eventData)
    }

    /**
     * Appends a space and the from2 string to the localized origin name, for example "Oslo "
     * followed by that string.
     */
    fun describeFlight(flight: HomePageTopFlightItemDomainModel) =
        flight.originNameLocale + " ${resourceAccessor.getString(app.ui.stringsresource.R.string.from2)}"

    override val supportEvents get() = eventQueue.events
    override val supportScreenState get() = eventQueue.screenState
    override val supportDomainModel get() = eventQueue.supportDomainModel

    override fun sendSupportEvent(screen: PageType, supportParam: SupportParam, sendEvents: () -> Unit) {
        eventQueue.sendEvent(screen, supportParam, sendEvents)
    }
}
