/*
 * Starts Koin with the SDK, common and use-case modules against a per-test backend server and
 * checks the wired Retrofit services and the account repository from end to end. setUp sets the
 * server address as the "api.base.url" system property and initialises the SDKs before startKoin,
 * so both are in place when the modules build their objects. The fake key store is installed once
 * per class, before any test. Each test body runs through runOffMainLooper, and teardown stops
 * Koin before it stops the server.
 */
package di3

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.domain.model.Resource
import app.nordavio.common.data.remote.response.ServerError
import app.nordavio.common.data.remote.response.Success
import app.nordavio.common.data.remote.service.ConfigurationRetrofitService
import app.nordavio.login_and_register.data.remote.service.AuthenticationRetrofitService
import app.nordavio.network.retrofit.NordavioRetrofitService
import app.nordavio.request.ConfirmOtpRequest
import app.repository.AccountRepository
import app.repository.SessionStore
import app.request.SendOtpRequest
import app.usecase.useCaseModule
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import di.sdkModule
import java.net.InetSocketAddress
import kotlinx.coroutines.withTimeout
import testing.FakeAndroidKeyStore
import testing.runOffMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonModuleTest {
    /**
     * A new server for each test instance, stopped in tearDown after Koin.
     */
    private val server = BackendServer().start()
    private val koin get() = GlobalContext.get()

    companion object {
        /** The token storage keeps its key in the AndroidKeyStore, which the JVM lacks. */
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Before
    fun setUp() {
        System.setProperty("api.base.url", server.baseUrl)
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext())
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(sdkModule, commonModule, useCaseModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun clientConfigAndSignedInUserComeFromTheServer() = runOffMainLooper {
        // The cast to Success throws ClassCastException if the service returns any other reply,
        // which fails the test at this point.
        val config = koin.get<ConfigurationRetrofitService>().getConfiguration("auth", "options") as Success
        assertTrue(config.data.result!!.containsKey("otps"))

        // The server records the code it sends for this number, and lastCode reads it back, so no
        // real SMS is involved.
        koin.get<NordavioRetrofitService>().sendOtp(SendOtpRequest("+9647701234567", "SMS", "", "", ""))
        val code = server.lastCode("+9647701234567")!!
        val login = koin.get<Retrofit>().create(AuthenticationRetrofitService::class.java)
            .confirmOtp(ConfirmOtpRequest("+964", "7701234567", code)) as Success
        // Storing the token is what makes the next repository call authenticated; the second test
        // shows the same call answering 401 when no token is stored.
        koin.get<SessionStore>().saveToken(login.data.result!!.token!!)

        val user = koin.get<AccountRepository>().getUserInformation() as Resource.Success
        assertEquals("Ali", user.data.name)
    }

    @Test
    fun failuresArriveAsServerAndNetworkErrors() = runOffMainLooper {
        val account = koin.get<AccountRepository>()
        // No token is stored in this test, so the repository maps the 401 answer to ServerError
        // and keeps its code and error title.
        val unauthorized = account.getUserInformation() as Resource.Failure.ServerError
        assertEquals(401, unauthorized.code)
        assertEquals("Please sign in again", unauthorized.error?.title)

        // With the server stopped the connection itself fails, and the repository returns
        // NetworkError instead of throwing.
        server.stop()
        assertTrue(account.getUserInformation() is Resource.Failure.NetworkError)
    }

    @Test
    fun anErrorWithoutAnErrorFieldStillAnswers() = runOffMainLooper {
        // A gateway in front of the server answers with a body of its own.
        val gateway = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val body = "{\"message\":\"Service unavailable\"}".toByteArray()
                exchange.sendResponseHeaders(503, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        // newBuilder keeps the container's client and converters and swaps only the base URL;
        // Retrofit requires the base URL to end with "/".
        val service = koin.get<Retrofit>().newBuilder().baseUrl("http://127.0.0.1:${gateway.address.port}/api/").build()
            .create(ConfigurationRetrofitService::class.java)
        // withTimeout makes a hanging call fail after 10 seconds instead of blocking the test.
        val reply = withTimeout(10_000) { service.getConfiguration("auth", "options") }
        // stop(0) closes the gateway at once, without a grace period for open exchanges.
        gateway.stop(0)
        // The 503 still comes back as a ServerError reply, even though the body has no error
        // field.
        assertEquals(503, (reply as ServerError).code)
    }
}
