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

/**
 * get<Retrofit>() fails at resolution unless some loaded module provides Retrofit.
 */
val appModule = module {

    // Both arguments are resolved by type on first request, and bind also exposes the singleton as
    // HomeRepository.
    single {
      HomeRepositoryImpl(get(), get())
    } bind HomeRepository::class

    single {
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
}
