package app.nordavio.di

import app.nordavio.account.AccountRepository
import app.nordavio.account.AccountRepositoryImpl
import app.auth.otp.OtpRemoteDataSource
import app.config.PreferencesHolder
import app.config.RetrofitServiceHolder
import org.koin.dsl.bind
import org.koin.dsl.module
import otp.OtpOptionsFetcher
import app.permission.state.PermissionStateRepository
import app.permission.state.SharedPrefsPermissionStateRepository
import fennorex.FennoRexRepository
import fennorex.FennoRexRepositoryImpl

/**
 * single entries are built once per Koin container and shared; factory entries build a new
 * instance on every get().
 */
val diModule = module {
    // bind also registers this instance under AccountRepository, so callers can request the
    // interface.
    single {
        AccountRepositoryImpl(
            nordavioRetrofitService = get(),
        )
    } bind AccountRepository::class
    // New instance per injection, also resolvable as PermissionStateRepository.
    factory {
        SharedPrefsPermissionStateRepository(
            preferences = get(),
        )
    } bind PermissionStateRepository::class
    single {
        FennoRexRepositoryImpl(
            nordavioRetrofitService = get(),
        )
    } bind FennoRexRepository::class
    factory {
        OtpOptionsFetcher(
            service = get(),
        )
    }
    factory {
        OtpRemoteDataSource(
            service = get(),
        )
    }
    factory {
        RetrofitServiceHolder(
            service = get(),
        )
    }
    factory {
        PreferencesHolder(
            preferences = get(),
        )
    }
}
