/*
 * Loads the hotel home sections and relays user actions to the screen through LiveData that
 * carries Event values. At creation, a coroutine posts a single loading placeholder. It then
 * replaces the placeholder with the mapped sections, or with an empty list on any non-success
 * result or exception. Hotel and banner clicks log analytics first, then emit a click parameter or
 * request URL navigation. Support calls are handed to an EventQueue tied to the hotel home source.
 */
package app.nordavio.home.presentation.screen.searchtab.hotel.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.SupportDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.model.SupportParam
import app.nordavio.common.presentation.support.SupportAmplitudeProperties
import app.domain.model.Resource as ApiResult
import app.common.observable.Event
import hotelanalytics.HotelAnalytics
import hotelclick.HotelClickParam
import hotelhome.HomeBanner
import hotelhome.DrameRel
import hotelhome.HotelSections
import hotellistener.DrameRelSectionListener
import hotelmapper.HotelSectionsMapper
import hotelsection.HotelSectionItem
import kotlinx.coroutines.launch
import app.navigation.OpenUrlRequest
import support.EventQueue
import support.SupportHost
import app.pagetype.PageType as SupportScreen
import app.booking.model.ScreenSource
import usecase.GetHomePageHotelSectionsUseCase

class DrameRelSearchViewModel constructor(
    context: Application,
    private val getHomePageHotelSectionsUseCase: GetHomePageHotelSectionsUseCase
) :
    LegacyBaseViewModel(context), DrameRelSectionListener, SupportHost {
    /**
     * Backs every SupportHost member below, so the support events, screen state and domain model
     * all come from this one queue.
     */
    private val supportDelegate =
        EventQueue(ScreenSource.HotelHome)
    private val mutableSections = MutableLiveData<Event<List<HotelSectionItem>>>()
    val sections: LiveData<Event<List<HotelSectionItem>>> = mutableSections
    private val mutableReset = MutableLiveData<Event<Unit>>()
    val reset: LiveData<Event<Unit>> = mutableReset
    private val mutableHotelClick = MutableLiveData<Event<HotelClickParam>>()
    val hotelClick: LiveData<Event<HotelClickParam>> = mutableHotelClick

    init {
        loadHotelSections()
    }

    private fun loadHotelSections() {
        // viewModelScope runs on the main dispatcher, which setValue needs. The job is cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                // Show the loading placeholder until the sections arrive
                mutableSections.setValue(
                    Event(
                        listOf(
                            HotelSectionItem.Placeholder.Loading
                        )
                    )
                )
                // Any throw here, or the cast below failing, lands in the catch and ends with an
                // empty list rather than leaving the placeholder shown.
                val apiResult = getHomePageHotelSectionsUseCase.execute()
                if (apiResult is ApiResult.Success) {
                    mutableSections.setValue(
                        Event(
                            HotelSectionsMapper.map(
                                apiResult.data as HotelSections
                            )
                        )
                    )
                } else {
                    // Non-success results are not told apart, so the screen gets no sections and
                    // no error details.
                    mutableSections.setValue(Event(emptyList()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mutableSections.setValue(Event(emptyList()))
            }

        }
    }

    fun openSupport() {
        val screen =
            SupportScreen.HOTEL_HOME
        // The domain model passed in is read from the support delegate at the time of the call.
        showSupport(
            screen,
            SupportParam(
                supportDomainModel,
                SupportAmplitudeProperties(screen)
            )
        )
    }

    override val supportEvents get() = supportDelegate.events
    override val supportScreenState get() = supportDelegate.screenState
    override val supportDomainModel: SupportDomainModel get() = supportDelegate.supportDomainModel
    override fun sendSupportEvent(screen: SupportScreen, supportParam: SupportParam, sendEvents: () -> Unit) {
        supportDelegate.sendEvent(screen, supportParam, sendEvents)
    }

    /**
     * Emits a fresh Event on each call, so repeated resets are each delivered as a new value.
     */
    override fun onReset() {
        mutableReset.setValue(Event(Unit))
    }

    fun onHotelClicked(position: Int, hotel: DrameRel) {
        // Analytics takes a 1-based rank while the click parameter below keeps the raw index, for
        // example position 0 logs as 1.
        HotelAnalytics.logHotelClicked(position + 1, hotel.destination.id, "PLP")
        mutableHotelClick.setValue(
            Event(
                HotelClickParam(
                    position,
                    hotel.title,
                    hotel.imageUrl,
                    hotel.holderUrl,
                    hotel.destination,
                    hotel.originHotel,
                    hotel.selection,
                    hotel.fromDate
                )
            )
        )
    }

    override fun onBannerClicked(banner: HomeBanner) {
        // The click is logged even when the banner has no URL to open.
        HotelAnalytics.logBannerClicked(banner)
        // Blank URLs (empty or whitespace only) do nothing beyond the log.
        if (banner.url.isBlank()) {
            return
        }
        navigate(
            OpenUrlRequest(
                banner.url
            )
        )
    }

}
