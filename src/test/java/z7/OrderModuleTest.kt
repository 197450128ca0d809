package z7

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.observable.getModule
import app.navigation.OrderAction
import app.nordavio.navigation.Action.OrderModule.OrderExtra
import app.nordavio.order.presentation.OrderActivity
import flight.confirmation.FlightConfirmationFragment
import org.robolectric.Robolectric
import payment2.CashOnDeliveryFragment
import payment2.PaymentOptionsAdapter
import androidx.lifecycle.LiveData
import app.funnel.funnelModule
import app.funnel.usecase.SetFlightFunnelPaxToPaymentDataStorageUseCase
import app.model.DeliveryType
import app.nordavio.common.domain.model.CoreOrderDomainModel
import app.nordavio.common.domain.model.OrderDetailParam
import app.nordavio.di.diModule
import app.nordavio.payment.PaymentOptionsViewModel
import app.nordavio.common.data.remote.response.Success
import app.nordavio.login_and_register.data.remote.service.AuthenticationRetrofitService
import app.nordavio.network.retrofit.NordavioRetrofitService
import app.nordavio.request.ConfirmOtpRequest
import app.repository.SessionStore
import app.request.SendOtpRequest
import app.usecase.useCaseModule
import di3.commonModule
import di.sdkModule
import di5.orderModule
import gardarix.GardaRixViewModel
import model.ProductType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import payment2.PaymentOptionsAdapter.OptionItem
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stubs.backend.BackendServer
import stubs.backend.Order
import testing.FakeAndroidKeyStore
import testing.runOffMainLooper
import java.time.Duration

/**
 * The order screen and its payment jobs (screen / view model -> use case -> repository -> Retrofit) against the
 * backend stand-in, for the signed-in user's order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderModuleTest {
    private val server = BackendServer().start()
    private val koin get() = GlobalContext.get()
    private lateinit var order: Order

    @Before
    fun setUp() = runOffMainLooper {
        FakeAndroidKeyStore.install()
        System.setProperty("api.base.url", server.baseUrl)
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(sdkModule, commonModule, useCaseModule, diModule, getModule(), funnelModule, OrderModuleKt, orderModule)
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

    /** Runs the main looper (and its clock, for the 5 s order-status poll) until [live] holds a value. */
    private fun <T> await(live: LiveData<T>, done: (T?) -> Boolean = { it != null }): T {
        val until = System.currentTimeMillis() + 20_000
        while (!done(live.value)) {
            check(System.currentTimeMillis() < until) { "no value in time" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(5)
        }
        return live.value!!
    }

    /** The payment options screen's view model for the order, as OrderActivity's payment step gets it. */
    private fun paymentScreen(): PaymentOptionsViewModel {
        koin.get<SetFlightFunnelPaxToPaymentDataStorageUseCase>()(
            OrderDetailParam(orderId = CoreOrderDomainModel(order.id.toString(), order.coreId.toString()))
        )
        return koin.get { parametersOf(ProductType.FLIGHT) }
    }

    private fun PaymentOptionsViewModel.options() = await(paymentOptions).filterIsInstance<OptionItem.Option>().map { it.option }

    private fun View.recyclerView(): RecyclerView? =
        this as? RecyclerView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).recyclerView() } }

    @Test
    fun theOrderIntentOpensTheConfirmationAndThenThePaymentOptions() {
        koin.get<SetFlightFunnelPaxToPaymentDataStorageUseCase>()(
            OrderDetailParam(orderId = CoreOrderDomainModel(order.id.toString(), order.coreId.toString()))
        )
        val intent = OrderAction(OrderExtra(ProductType.FLIGHT)).toIntent(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()
        val confirmation = activity.supportFragmentManager.findFragmentByTag("ConfirmationFragment") as FlightConfirmationFragment
        confirmation.navigator!!.selectFlightType(ProductType.FLIGHT)
        shadowOf(activity.mainLooper).idle()

        val payment = activity.supportFragmentManager.findFragmentByTag("NEW_PAYMENT_FRAGMENT") as CashOnDeliveryFragment
        val list = payment.requireView().recyclerView()!!
        val until = System.currentTimeMillis() + 20_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < until) {
            shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        val options = (list.adapter as PaymentOptionsAdapter).getOptions()
            .filterIsInstance<OptionItem.Option>().map { it.option.type }
        assertEquals(listOf("card", "zain", "wallet", "office", "cod"), options)
    }

    @Test
    fun couponLowersThePriceAndTheWalletPaysTheOrder() {
        val screen = paymentScreen()
        assertEquals(listOf("card", "zain", "wallet", "office", "cod"), screen.options().map { it.type })
        val fullPrice = screen.totalAmount

        screen.couponCode = "welcome10"
        screen.onCouponActionClicked()
        assertEquals("WELCOME10", await(screen.couponAppliedEvent).peekContent().code)
        await(screen.paymentOptions) { screen.totalAmount < fullPrice }

        screen.onPayClicked(screen.options())
        val paid = await(screen.paymentInfoState).peekContent()
        assertTrue(paid.isSuccessful && paid.isDiscountApplied)
        assertEquals("Issued", order.status)
        assertEquals(180.0, order.walletUsd, 0.001)
    }

    @Test
    fun payingAtTheOfficeReservesTheOrderWithTheOfficeDetails() {
        val screen = paymentScreen()
        val office = await(screen.paymentOptions).filterIsInstance<OptionItem.Option>().first { it.option.type == "office" }
        screen.onOptionSelected(office)
        screen.onPayClicked(screen.options())
        val param = await(screen.atOfficeModalEvent).peekContent()
        assertTrue(param.paymentCommonOptionsParam.office!!.officeAddress.isNotEmpty())

        val sheet = koin.get<GardaRixViewModel> { parametersOf(param) }
        sheet.onContinuePaymentClick()
        val reserved = await(sheet.result).peekContent()
        assertEquals(DeliveryType.AT_OFFICE, reserved.deliveryType)
        assertEquals("AwaitingOfficePayment", order.status)
    }

    @Test
    fun anUnknownCouponShowsTheServersMessage() {
        val screen = paymentScreen()
        screen.options()
        screen.couponCode = "NOPE"
        screen.onCouponActionClicked()
        assertEquals("This discount code is not valid", await(screen.couponCodeError))
        assertEquals(false, screen.isCouponApplied.value)
    }
}
