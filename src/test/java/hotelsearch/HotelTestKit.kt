package hotelsearch

import android.app.Application
import android.os.Looper
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import app.common.observable.getModule as observableModule
import app.di.modules.module as screenModule
import app.di3.AppModules as SelbeVanFetchModules
import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.nordavio.hotel_search.HotelSearchParamFactory
import app.usecase.useCaseModule
import destination.DestinationType
import di.modules.appModule as hotelSearchModule
import di.sdkModule
import di3.commonModule
import di5.orderModule
import lorridor.getSelbeVanModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import B5.hotelDataModule as hotelStateModule
import hotel.di.hotelDataModule as hotelResultsModule

/**
 * Starts the hotel modules of the app against the in-process backend.
 */
object HotelTestKit {
    fun start(server: BackendServer) {
        System.setProperty("api.base.url", server.baseUrl)
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(
                sdkModule, commonModule, useCaseModule, observableModule(), hotelStateModule, hotelResultsModule,
                hotelSearchModule, HotelModules.module, getSelbeVanModule, SelbeVanFetchModules.module, orderModule, screenModule,
            )
        }
    }

    val baghdad = DestinationSearchDomainModel(id = "BGW", name = NameLocaleDomainModel("Baghdad", "Baghdad"), type = DestinationType.CITY)

    fun hotel(id: String, name: String) =
        DestinationSearchDomainModel(id = id, name = NameLocaleDomainModel(name, name), type = DestinationType.HOTEL)

    /** A one-night stay a few days ahead. */
    fun searchParam(destination: DestinationSearchDomainModel = baghdad, adults: Int = 2): HotelSearchParam {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val days = CalendarManager.getSurroundingDates(context, CalendarManager.getTodayDate(context))
        val checkIn = days[days.size - 2]
        val checkOut = days.last()
        return HotelSearchParamFactory.createSearchParam(
            checkIn, checkOut, destination, adults, emptyList(), HotelSearchParam.SearchSource.SEARCHED
        )
    }

    /** Runs the main looper (and its clock, for delays) until the condition holds. */
    fun awaitMain(timeoutMs: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
