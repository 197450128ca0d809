/*
 * Loads the hotel home sections once when the model is created and publishes them as one-shot
 * events: first a single loading item, then the mapped items, or an empty list if anything goes
 * wrong. Hotel taps are tracked and become a TopHotelDomainModel event. Banner taps are tracked
 * after the base handling runs, and banner failures emit a data-less event. The support properties
 * and the sendSupportEvent call all go through one EventQueue created for the hotel home screen
 * source.
 */
package dramerel

import domain.model.TopHotelDomainModel
import app.domain.model.Resource
import app.common.observable.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.model.SupportParam
import trips.domain.model.HomePageBannerSliderItemDomainModel
import trips.domain.model.HomePageTopHotelDestinationItemDomainModel
import app.booking.model.ScreenSource
import app.analytics.home.HomeTrackingEvents
import app.pagetype.PageType
import app.sections.SectionMapper
import usecases.GetHomeBannersUseCase
import banner.BannerErrorHandler
import support.EventQueue
import support.SupportHost
import homelist.ItemWrapper
import kotlinx.coroutines.launch

class DrameRelViewModel(

    private val getHomePageHotelSectionsUseCase: GetHomeBannersUseCase,

) : BannerErrorHandler(), SupportHost {

    /**
     * Shared by the three support properties and sendSupportEvent, so all of them read and write
     * the same queue state.
     */
    private val screenHandler = EventQueue(ScreenSource.HotelHome)

    private val _hotels = MutableLiveData<Event<List<ItemWrapper>>>()
    val hotels: LiveData<Event<List<ItemWrapper>>> = _hotels

    private val _banners = MutableLiveData<Event<Unit>>()
    val banners: LiveData<Event<Unit>> = _banners

    private val _clickHotel = MutableLiveData<Event<TopHotelDomainModel>>()
    val clickHotel: LiveData<Event<TopHotelDomainModel>> = _clickHotel
    init {
        getHotelsFixtures()
    }



    /**
     * Called only from init, so it runs once per instance; it runs in viewModelScope, so the work
     * is cancelled when the model is cleared.
     */
    private fun getHotelsFixtures() {
        viewModelScope.launch {
            try {
                // Emitted before the call, so observers see a one-item loading list until the use
                // case returns.
                _hotels.value = Event(listOf(ItemWrapper.Loading))

                // Any result other than Success replaces the loading item with an empty list.
                when (val result = getHomePageHotelSectionsUseCase.getHomeBanners()) {
                    is Resource.Success -> {
                        _hotels.value = Event(SectionMapper.mapToItems(result.data))
                    }
                    else -> {
                        _hotels.value = Event(emptyList())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A throw from the use case or from SectionMapper also clears the loading item, so
                // observers see the same empty list as for a non-success result.
                _hotels.value = Event(emptyList())
            }


        }
    }

    override fun handleBanner(banner: HomePageBannerSliderItemDomainModel) {
        // The base handling runs before tracking, so a throw there skips the tracking call.
        super.handleBanner(banner)
        HomeTrackingEvents.trackBannerTap(banner)
    }

    override fun onBannerFailed() {
        // Carries no data; observers only learn that a banner failed.
        _banners.value = Event(Unit)
    }

    fun onHotelClick(index: Int, hotel: HomePageTopHotelDestinationItemDomainModel) {
        // The tracked position is one-based, so a tap at index 0 is reported as 1, together with
        // the city's English name and the fixed label "PLP".
        HomeTrackingEvents.trackHotelQuickAccess(
            index + 1,
            hotel.cityName.en,
            "PLP"
        )
        // Unlike the tracking call, the model keeps the raw zero-based index.
        _clickHotel.value = Event(
            TopHotelDomainModel(
                index = index,
                id = hotel.id,
                name = hotel.name,
                countryName = hotel.countryName,
                cityName = hotel.cityName,
                image = hotel.image,
                ratio = hotel.ratio,
                properties = hotel.properties
            )
        )
    }

    /**
     * These getters delegate on every access, so they always reflect screenHandler's current
     * values.
     */
    override val supportEvents get() = screenHandler.events
    override val supportScreenState get() = screenHandler.screenState
    override val supportDomainModel get() = screenHandler.supportDomainModel

    override fun sendSupportEvent(
        screen: PageType,
        supportParam: SupportParam,
        sendEvents: () -> Unit
    ) {
        screenHandler.sendEvent(screen, supportParam, sendEvents)
    }
}
