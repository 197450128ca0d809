/*
 * Declares a Koin module that binds the account, permission-state and FennoRex repositories to
 * their interfaces and registers the OTP and config helpers. Each one is built from an API service
 * or shared preferences that get() resolves from the container by type.
 */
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
import fennorex.data.FennoRexRepository
import fennorex.data.FennoRexRepositoryImpl

val diModule = module {
    // single keeps one instance for the container's lifetime, and bind lets callers also ask for
    // it as AccountRepository.
    single {
        AccountRepositoryImpl(
            apiService = get(),
        )
    } bind AccountRepository::class
    // factory builds a fresh instance on every injection, so consumers share no instance of it.
    factory {
        SharedPrefsPermissionStateRepository(
            sharedPreferences = get(),
        )
    } bind PermissionStateRepository::class
    single {
        FennoRexRepositoryImpl(
            apiService = get(),
        )
    } bind FennoRexRepository::class
    factory {
        OtpOptionsFetcher(
            apiService = get(),
        )
    }
    factory {
        OtpRemoteDataSource(
            apiService = get(),
        )
    }
    factory {
        RetrofitServiceHolder(
            apiService = get(),
        )
    }
    factory {
        PreferencesHolder(
            sharedPreferences = get(),
        )
    }
}
