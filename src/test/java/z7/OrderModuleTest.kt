package z7

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.domain.model.Resource
import app.nordavio.common.data.remote.response.Success
import app.nordavio.login_and_register.data.remote.service.AuthenticationRetrofitService
import app.nordavio.network.retrofit.NordavioRetrofitService
import app.nordavio.request.ConfirmOtpRequest
import app.order.model.PaymentMethodType
import app.repository.SessionStore
import app.request.SendOtpRequest
import app.usecase.useCaseModule
import di3.commonModule
import di5.orderModule
import kotlinx.coroutines.runBlocking
import order2.NewPaymentUseCase
import order2.OrderSubmitUseCase
import order2.SubmitWalletPurchaseUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
import stubs.backend.Order

/**
 * The payment-options chain (use case -> repository -> Retrofit) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderModuleTest {
    private val server = BackendServer().start()
    private val koin get() = GlobalContext.get()
    private lateinit var order: Order

    @Before
    fun setUp() = runBlocking {
        System.setProperty("api.base.url", server.baseUrl)
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(commonModule, useCaseModule, OrderModuleKt, orderModule)
        }
        koin.get<NordavioRetrofitService>().sendOtp(SendOtpRequest("+9647701234567", "SMS", "", "", ""))
        val login = koin.get<Retrofit>().create(AuthenticationRetrofitService::class.java)
            .confirmOtp(ConfirmOtpRequest("+964", "7701234567", server.lastCode("+9647701234567")!!)) as Success
        koin.get<SessionStore>().saveToken(login.data.result!!.token!!)
        order = Order(server.store.nextId(), server.store.nextId(), 1, "IntFlight", 200.0, emptyList(), "+9647701234567")
        server.store.orders += order
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun couponLowersTheOptionsAndTheWalletPaysTheOrder() = runBlocking {
        val orderId = order.id.toString()
        val options = koin.get<NewPaymentUseCase>().getNewPayment(orderId, "") as Resource.Success
        assertEquals(listOf(PaymentMethodType.ONLINE, PaymentMethodType.WALLET, PaymentMethodType.OFFLINE), options.data.methods.map { it.type })
        val wallet = options.data.methods[1].options.single()
        assertTrue(wallet.enable && wallet.selected)

        val coupon = koin.get<OrderSubmitUseCase>().submitOrder(orderId, "welcome10") as Resource.Success
        assertEquals("WELCOME10", coupon.data.code)
        val discounted = koin.get<NewPaymentUseCase>().getNewPayment(orderId, "WELCOME10") as Resource.Success
        val price = discounted.data.methods[1].options.single().price!!
        assertTrue(price.discountAmount > 0.0 && price.payableAmount < price.amount)

        val paid = koin.get<SubmitWalletPurchaseUseCase>()(orderId, "WELCOME10") as Resource.Success
        assertTrue(paid.data)
        assertEquals("Issued", order.status)
        assertEquals(180.0, order.walletUsd, 0.001)
    }

    @Test
    fun anUnknownCouponComesBackAsTheServersMessage() = runBlocking {
        val refused = koin.get<OrderSubmitUseCase>().submitOrder(order.id.toString(), "NOPE") as Resource.Failure.ServerError
        assertEquals("This discount code is not valid", refused.error?.title)
    }
}
