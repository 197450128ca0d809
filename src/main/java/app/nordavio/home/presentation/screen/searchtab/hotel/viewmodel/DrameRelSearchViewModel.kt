package app.nordavio.home.presentation.screen.searchtab.hotel.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.SupportDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.model.SupportParam
import app.nordavio.common.presentation.support.SupportAmplitudeProperties
import apiresult.ApiResult
import event.Event
import hotelanalytics.HotelAnalytics
import hotelclick.HotelClickParam
import hotelhome.HomeBanner
import hotelhome.DrameRel
import hotelhome.HotelSections
import hotellistener.DrameRelSectionListener
import hotelmapper.HotelSectionsMapper
import hotelsection.HotelSectionItem
import kotlinx.coroutines.launch
import navigation.UrlNavigation
import support.SupportDelegate
import support.SupportHost
import supportscreen.SupportScreen
import supportsource.SupportSource
import usecase.GetHomePageHotelSectionsUseCase

class DrameRelSearchViewModel constructor(
    context: Application,
    private val getHomePageHotelSectionsUseCase: GetHomePageHotelSectionsUseCase
) :
    LegacyBaseViewModel(context), DrameRelSectionListener, SupportHost {
    private val supportDelegate =
        SupportDelegate(SupportSource.Home.HOTEL)
    private val mutableSections = MutableLiveData<Event<List<HotelSectionItem>>>()
    val sections: LiveData<Event<List<HotelSectionItem>>> = mutableSections
    private val mutableReset = MutableLiveData<Event<Unit>>()
    val reset: LiveData<Event<Unit>> = mutableReset
    private val mutableHotelClick = MutableLiveData<Event<HotelClickParam>>()
    val hotelClick: LiveData<Event<HotelClickParam>> = mutableHotelClick

    init {
        // Loading starts once, when the view model is created, so re-subscribing observers do not
        // trigger another request.
        loadHotelSections()
    }

    private fun loadHotelSections() {
        viewModelScope.launch {
            try {
                // Show the loading placeholder until the sections arrive
                mutableSections.p(
                    Event(
                        listOf(
                            HotelSectionItem.Placeholder.Loading
                        )
                    )
                )
                // Emit the placeholder before this call, so the list shows loading until the use
                // case returns.
                val apiResult = getHomePageHotelSectionsUseCase.execute()
                if (apiResult is ApiResult.Success) {
                    // If the data is not HotelSections, the cast throws and the catch below emits
                    // an empty list.
                    mutableSections.p(
                        Event(
                            HotelSectionsMapper.map(
                                apiResult.data as HotelSections
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Replace the loading placeholder with an empty list so a failed load does not
                // leave the spinner showing.
                mutableSections.p(Event(emptyList()))
            }

        }
    }

    fun openSupport() {
        // The same screen value feeds both the support request and its analytics properties, so
        // they always match.
        val screen =
            SupportScreen.HOTEL_HOME
        showSupport(
            screen,
            SupportParam(
                getSupportModel(),
                SupportAmplitudeProperties(screen)
            )
        )
    }

    override fun getSupportLiveData() = supportDelegate.getSupportLiveData()
    override fun getMutableSupportLiveData() = supportDelegate.getMutableSupportLiveData()
    override fun getSupportModel(): SupportDomainModel = supportDelegate.getSupportModel()
    override fun showSupport(screen: SupportScreen, supportParam: SupportParam, sendEvents: () -> Unit) {
        supportDelegate.showSupport(screen, supportParam, sendEvents)
    }

    /**
     * Each call posts a new Event, so repeated resets are all delivered.
     */
    override fun onReset() {
        mutableReset.p(Event(Unit))
    }

    fun onHotelClicked(position: Int, hotel: DrameRel) {
        // Analytics counts positions from 1 while the click param keeps the 0-based index, so
        // position 0 is logged as 1.
        HotelAnalytics.logHotelClicked(position + 1, hotel.destination.id, "PLP")
        mutableHotelClick.p(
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
        HotelAnalytics.logBannerClicked(banner)
        // The click is logged before this check, so banners without a URL are still counted but
        // never navigate.
        if (banner.url.isBlank()) {
            return
        }
        navigate(
            UrlNavigation(
                banner.url
            )
        )
    }

}
