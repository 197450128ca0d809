/*
 * Defines a private Koin module with single instances of the OTP repository and the authentication
 * Retrofit service, exposed through getAuthModule.
 */
package auth.di

import app.nordavio.login_and_register.data.remote.service.AuthenticationRetrofitService
import auth.data.OtpRepositoryImpl
import auth.domain.OtpRepository
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

private val authModule = module {
    // Also bound as OtpRepository, so both lookups share one instance.
    single<OtpRepositoryImpl> {
        OtpRepositoryImpl(get())
    } bind (OtpRepository::class)
    // Resolves a Retrofit instance that this module does not declare, so another loaded module
    // must provide it.
    single<AuthenticationRetrofitService> { get<Retrofit>().create(AuthenticationRetrofitService::class.java) }

}

fun getAuthModule() = authModule
