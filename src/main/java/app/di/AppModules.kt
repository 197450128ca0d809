/*
 * Declares a Koin module that registers three repositories as singletons, each also bound to its
 * interface. It builds three Retrofit service interfaces once each from a Retrofit instance
 * resolved from the container, and registers the use cases as factories.
 */
package app.di

import repository.HomeRepositoryImpl
import repository.MyTripsRepositoryImpl
import repository.ProfileRepositoryImpl
import app.domain.repository.HomeRepository
import app.domain.repository.MyTripsRepository
import app.domain.repository.ProfileRepository
import app.nordavio.home.data.remote.service.HomeRetrofitService
import app.nordavio.home.data.remote.service.MyTripsRetrofitService
import app.nordavio.home.data.remote.service.ProfileRetrofitService
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import cta.GetMyTripsMainCtaTextUseCase
import usecases.AppUpdateReminder
import usecases.AppUpdateUseCase
import usecases.FlightTripsUseCase
import usecases.GetHomeBannersUseCase
import usecases.GetHomeDataUseCase
import usecases.HomeUseCase
import usecases.HotelTripsUseCase
import usecases.LastFlightOrderSaver
import usecases.LastFlightOrderStore
import usecases.SyncUseCase
import usecases.WalletInfoUseCase

/**
 * Definitions resolve lazily on first request, so their order here does not matter.
 */
val appModule = module {

    // bind also registers this singleton under HomeRepository, so a request for the interface gets
    // the same instance. Each get() resolves by the constructor parameter's type.
    single {
      HomeRepositoryImpl(get(), get())
    } bind HomeRepository::class

    single {
      // Retrofit is not declared in this module, so another loaded module must provide it or this
      // resolution fails.
      get<Retrofit>().create(HomeRetrofitService::class.java)
    }

    single {
      MyTripsRepositoryImpl(get())
    } bind MyTripsRepository::class

    single {
      get<Retrofit>().create(MyTripsRetrofitService::class.java)
    }

    single {
      ProfileRepositoryImpl(get(), get())
    } bind ProfileRepository::class

    single {
      get<Retrofit>().create(ProfileRetrofitService::class.java)
    }

    // factory builds a new instance on every resolution, unlike the single definitions above.
    factory { AppUpdateUseCase(get()) }

    factory { AppUpdateReminder(get()) }

    factory { HomeUseCase(get()) }

    factory { GetHomeDataUseCase(get()) }

    factory { GetHomeBannersUseCase(get()) }

    factory { FlightTripsUseCase(get()) }

    factory { HotelTripsUseCase(get()) }

    factory { LastFlightOrderStore(get()) }

    factory { LastFlightOrderSaver(get()) }

    // The only definition here with no dependencies to resolve.
    factory { GetMyTripsMainCtaTextUseCase() }

    factory { WalletInfoUseCase(get()) }

    factory { SyncUseCase(get()) }
}
