/*
 * Declares a Koin module that wires the hotel destination and availability repositories, an
 * animation store, use cases, a date formatter and the funnel accessors and savers. Repositories
 * and the Retrofit service are singles, so each is built once and then shared, while every factory
 * entry builds a fresh object on each injection. Retrofit, SharedPreferences, DestinationDao and
 * HotelSearchRetrofitService are not defined here, so they must already be in the Koin graph when
 * these singles are first resolved.
 */
package hotel.di

import android.content.SharedPreferences
import app.calendar.format.DateRangeFormatter
import app.nordavio.hotel_common.data.remote.service.HotelSearchRetrofitService
import app.nordavio.hotel_plp.data.remote.service.HotelAvailableRetrofitService
import dao.DestinationDao
import org.koin.dsl.bind
import org.koin.dsl.module
import data.repository.HotelAvailableRepositoryImpl
import data.repository.SharedPreferencesAnimationStore
import domain.repository.AnimationStore
import domain.repository.HotelAvailableRepository
import retrofit2.Retrofit
import E5.HotelDestinationRepository
import hotel.funnel.access.PassengersAccessor
import hotel.funnel.access.PassengersSaver
import hotel.funnel.access.PdpParamAccessor
import hotel.funnel.access.PdpParamSaver
import hotel.funnel.access.ProposalDetailAccessor
import hotel.funnel.access.ProposalDetailSaver
import hotel.funnel.access.SearchParamAccessor
import hotel.funnel.access.SearchParamSaver
import searchdomain.DestinationRepository
import usecase.AnimationStateUseCase
import usecase.AvailableOptionsUseCase
import usecase.GetDestinationCityHotelUseCase
import usecase.GetPopularDestinationUseCase
import usecase.HotelSearchUseCase
import usecase.RecentSearchManagerUseCase
import usecase.UsdPriceValidator

val hotelDataModule =
    module {

        // bind makes this one instance resolvable both as DestinationRepository and as its
        // concrete type.
        single {
            HotelDestinationRepository(
                get<HotelSearchRetrofitService>(),
                get<DestinationDao>(),
            )
        } bind DestinationRepository::class

        // Retrofit.create builds the service implementation once, and HotelAvailableRepositoryImpl
        // below reuses it; declaration order does not matter because Koin resolves lazily.
        single<HotelAvailableRetrofitService> {
            get<Retrofit>().create(HotelAvailableRetrofitService::class.java)
        }
        single {
            HotelAvailableRepositoryImpl(get<HotelAvailableRetrofitService>())
        } bind HotelAvailableRepository::class

        single {
            SharedPreferencesAnimationStore(get<SharedPreferences>())
        } bind AnimationStore::class

        // A search holds its session state, so every results screen gets its own.
        factory { HotelSearchUseCase(get()) }
        // Each get() infers its type from the constructor parameter, so a missing definition fails
        // only when the factory is first injected.
        factory { AvailableOptionsUseCase(get()) }
        factory { AnimationStateUseCase(get()) }
        // Takes no dependencies, yet a new validator is still made per injection.
        factory { UsdPriceValidator() }
        factory { GetDestinationCityHotelUseCase(get()) }
        factory { GetPopularDestinationUseCase(get()) }
        factory { RecentSearchManagerUseCase(get()) }

        // Stay dates as the hotel page and the room sheets show them.
        factory { DateRangeFormatter(get()) }

        // The funnel steps read and write the one HotelFunnelRepository single (B5.hotelDataModule).
        factory { PdpParamAccessor(get()) }
        factory { PdpParamSaver(get()) }
        factory { ProposalDetailAccessor(get()) }
        factory { ProposalDetailSaver(get()) }
        factory { SearchParamAccessor(get()) }
        factory { SearchParamSaver(get()) }
        factory { PassengersAccessor(get()) }
        factory { PassengersSaver(get()) }
    }
