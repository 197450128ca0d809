/*
 * Requests a code through the app's Retrofit service, reads the issued code from server.lastCode,
 * confirms it, and saves the returned token in SessionStore. Koin must already be started, because
 * every object here comes from GlobalContext.
 */
package testing

import app.nordavio.common.data.remote.response.Success
import app.nordavio.login_and_register.data.remote.service.AuthenticationRetrofitService
import app.nordavio.network.retrofit.NordavioRetrofitService
import app.nordavio.request.ConfirmOtpRequest
import app.repository.SessionStore
import app.request.SendOtpRequest
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit
import stubs.backend.BackendServer

/** Signs the stand-in's seed user in through the app's own Retrofit services and stores the token. */
fun signInSeedUser(server: BackendServer) = runOffMainLooper {
    val koin = GlobalContext.get()
    koin.get<NordavioRetrofitService>().sendOtp(SendOtpRequest("+9647701234567", "SMS", "", "", ""))
    val login = koin.get<Retrofit>().create(AuthenticationRetrofitService::class.java)
        .confirmOtp(ConfirmOtpRequest("+964", "7701234567", server.lastCode("+9647701234567")!!)) as Success
    koin.get<SessionStore>().saveToken(login.data.result!!.token!!)
}
