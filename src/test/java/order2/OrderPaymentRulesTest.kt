/*
 * Tests four order and payment rules: confirmation polling, the payment option list, the amount to
 * pay under a coupon, and saved-address edits. The polling tests run the use case's flow through
 * runBlocking on the NoWait dispatcher. They feed it a ScriptedOrders repository whose call
 * counter shows how many checks were made. The other tests build domain models directly and check
 * the mapped output or the list passed to a callback.
 */
package order2

import app.domain.model.ErrorDomainModel
import app.domain.model.Resource
import app.funnel.FunnelDataStorage
import app.funnel.usecase.GetFunnelVerticalStorageUseCase
import app.nordavio.common.domain.model.CoreOrderDomainModel
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel
import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel
import app.nordavio.model.domain.FinalCustomerPayingPriceItemDomainModel
import app.nordavio.model.domain.PromotionDomainModel
import app.nordavio.model.domain.payment.PaymentOptionPriceDomainModel
import app.nordavio.order.domain.model.AddressItemDomainModel
import app.nordavio.order.domain.model.CoordinateDomainModel
import app.nordavio.order.domain.model.GardaRixDomainModel
import app.nordavio.order.presentation.params.AddressFormResultParam
import app.nordavio.order.presentation.model.PaymentCommonOptionsParam
import app.order.model.HotelOrderStatus
import app.order.model.OfflinePaymentRequest
import app.order.model.OnlinePaymentModel
import app.order.model.OnlinePaymentRequest
import app.order.model.OrderStatus
import app.order.model.OrderStatusResult
import app.order.model.PaymentDomainModel
import app.order.model.PaymentMethodDomainModel
import app.order.model.PaymentMethodType
import app.order.model.PaymentOptionsDomainModel
import app.order.model.PaymentStatusDomainModel
import app.order.request.ConfirmHotelOrderRequest
import app.repository.order.OrderRepository
import cod.CodMode
import currency.Currency
import domainmodel.PromotionType
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import model.ProductType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import payment2.PaymentOptionsAdapter.OptionItem
import viewmodel2.SavedAddressesViewModel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

class OrderPaymentRulesTest {

    /** Runs coroutines in place and lets every delay pass at once, so the 5 s poll waits take no time. */
    @OptIn(InternalCoroutinesApi::class)
    private object NoWait : CoroutineDispatcher(), Delay {
        /**
         * Runs each block at once on the calling thread, so runBlocking finishes every step of the
         * flow without handing work to another thread.
         */
        override fun dispatch(context: CoroutineContext, block: Runnable) = block.run()
        /**
         * Resumes at once whatever timeMillis is, so a delay in the use case returns immediately.
         */
        override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) =
            continuation.resume(Unit)
    }

    /** Answers check-ready-for-payment from a script; the other calls are not part of these rules. */
    private class ScriptedOrders(private val answers: List<Resource<OrderStatus>>) : OrderRepository {
        /**
         * Counts calls to saveOrder; the polling tests assert on it to see how many checks the use
         * case made before stopping.
         */
        var checks = 0
        override suspend fun saveOrder(coreOrderDomainModel: CoreOrderDomainModel, value: String) =
            answers[minOf(checks++, answers.lastIndex)]
        override suspend fun confirmHotelOrder(confirmHotelOrderRequest: ConfirmHotelOrderRequest): Resource<CoreOrderDomainModel> = TODO()
        override suspend fun createOrder(offlinePaymentRequest: OfflinePaymentRequest): Resource<Unit> = TODO()
        override suspend fun getHotelOrderStatus(orderId: String): Resource<HotelOrderStatus> = TODO()
        override suspend fun getNewPayment(first: String, second: String): Resource<PaymentDomainModel> = TODO()
        override suspend fun getOfficeDetails(): Resource<GardaRixDomainModel> = TODO()
        override suspend fun getOrderDetails(first: String, second: String): Resource<PromotionDomainModel> = TODO()
        override suspend fun getOrderStatus(first: String, second: String): Resource<Boolean> = TODO()
        override suspend fun getPaymentStatus(paymentId: String): Resource<PaymentStatusDomainModel> = TODO()
        override suspend fun saveFlightOrder(flightOrderDetailDomainModel: FlightOrderDetailDomainModel, value: String): Resource<CoreOrderDomainModel> = TODO()
        override suspend fun submitPayment(onlinePaymentRequest: OnlinePaymentRequest): Resource<OnlinePaymentModel> = TODO()
    }

    /**
     * Builds an answer with a fixed title, description and code 200. The tests use (false, true)
     * as "keep waiting" and (true, false) as a settled answer.
     */
    private fun status(success: Boolean, again: Boolean) =
        Resource.Success(OrderStatus(success, again, "title", "description"), 200)

    /**
     * toList collects until the flow completes. With NoWait the poll delays cost nothing, so this
     * returns every emitted value in order.
     */
    private fun poll(repository: ScriptedOrders) = runBlocking(NoWait) {
        OrderConfirmationPollUseCase(repository).pollOrderConfirmation(CoreOrderDomainModel("1", "2"), "wallet").toList()
    }

    @Test
    fun pollingStopsAtTheFirstSettledAnswer() {
        // Two waiting answers and then a settled one. Only the settled answer is emitted,
        // converted to OrderStatusResult with its title, description and code.
        val orders = ScriptedOrders(listOf(status(false, true), status(false, true), status(true, false)))
        val results = poll(orders)
        assertEquals(3, orders.checks)
        assertEquals(listOf(Resource.Success(OrderStatusResult(true, "title", "description"), 200)), results)
    }

    @Test
    fun pollingGivesUpAfterFifteenRequestsAndPassesFailuresOn() {
        // Only a waiting answer is scripted, and the clamp in saveOrder repeats it. The use case
        // stops on its own after 15 checks and emits a single UnknownError.
        val waiting = ScriptedOrders(listOf(status(false, true)))
        val timedOut = poll(waiting).single() as Resource.Failure.UnknownError
        assertEquals(15, waiting.checks)
        assertEquals("Order Not Confirmed", timedOut.error.message)

        // A failure from the repository is emitted unchanged and ends polling after the first
        // check.
        val error = Resource.Failure.ServerError(ErrorDomainModel("orderId", "Expired", "", ""), 409)
        val refused = ScriptedOrders(listOf(error))
        assertEquals(listOf(error), poll(refused))
        assertEquals(1, refused.checks)
    }

    /**
     * Only the type and the selected flag vary between options; the type string fills three of the
     * fields.
     */
    private fun option(type: String, selected: Boolean) = PaymentOptionsDomainModel(
        null, "", "", "", "", true, null, selected, true, type, type, type, PaymentMethodType.ONLINE
    )

    /**
     * Online section with two options and the notice "Fees apply", then an offline section with
     * one option and an empty notice.
     */
    private val methods = listOf(
        PaymentMethodDomainModel("", listOf(option("card", true), option("zain", false)), "Pay online",
            PaymentMethodType.ONLINE, "Fees apply", isExpandable = true, isExpanded = false, badge = null),
        PaymentMethodDomainModel("", listOf(option("office", false)), "Pay later",
            PaymentMethodType.OFFLINE, "", isExpandable = true, isExpanded = false, badge = null)
    )

    @Test
    fun optionListOpensTheRememberedSectionsAndMarksTheChosenType() {
        val mapper = OpenSectionsMapper()
        val first = mapper.mapSections(methods, emptyList(), null)
        // Header, its notice and its two options, then the second header (no notice) and its option.
        assertEquals(listOf(1, 3, 2, 2, 1, 2), first.map { it.type })
        assertTrue(first.none { it.isExpanded })
        // With no chosen option passed in, each option keeps its own selected flag, so "card"
        // stays selected.
        assertTrue((first[2] as OptionItem.Option).option.selected)

        // Remembering ONLINE expands that header, its notice and both of its options. Passing
        // "zain" as the chosen option moves the selection from "card" to "zain". The offline
        // section stays collapsed.
        val reopened = mapper.mapSections(methods, listOf(PaymentMethodType.ONLINE), option("zain", false))
        assertEquals(listOf(true, true, true, true, false, false), reopened.map { it.isExpanded })
        val options = reopened.filterIsInstance<OptionItem.Option>().map { it.option.type to it.option.selected }
        assertEquals(listOf("card" to false, "zain" to true, "office" to false), options)
    }

    @Test
    fun amountToPayComesFromTheCouponPricesOnceACouponIsApplied() {
        // Totals per currency, used as the amount source when no promotion is set.
        val totals = listOf(PriceCurrencyItemDomainModel(Currency.USD, 200.0), PriceCurrencyItemDomainModel(Currency.IQD, 262000.0))
        fun param(promotion: PromotionDomainModel?) = PaymentCommonOptionsParam(
            null, promotion, CoreOrderDomainModel("1", "2"), totals, null, null, ProductType.FLIGHT, null, false
        )
        assertEquals(262000.0, param(null).getAmountForCurrencyCode("IQD"), 0.0)
        // A currency code with no entry in the totals gives 0.0 rather than failing.
        assertEquals(0.0, param(null).getAmountForCurrencyCode("EUR"), 0.0)

        // The coupon's final paying prices hold only a USD amount of 180.0.
        val coupon = PromotionDomainModel("WELCOME10", 20.0, "", listOf(
            FinalCustomerPayingPriceItemDomainModel(180.0, Currency.USD, 20.0)
        ), PromotionType.values().first())
        assertEquals(180.0, param(coupon).getAmountForCurrencyCode("USD"), 0.0)
        // With a coupon set, amounts come only from its final prices, so IQD gives 0.0 even though
        // the totals list IQD.
        assertEquals(0.0, param(coupon).getAmountForCurrencyCode("IQD"), 0.0)
        assertFalse(param(null).hasPromotion())
    }

    @Test
    fun anEditedAddressIsSentOnWithTheOtherSavedAddresses() {
        fun address(id: Int, street: String) = AddressItemDomainModel(id, "Ali Hassan", "07701234567", "", street, false, CoordinateDomainModel(33.3, 44.3))
        // The view model reads from a fresh FunnelDataStorage through the use case.
        val addresses = SavedAddressesViewModel(GetFunnelVerticalStorageUseCase(FunnelDataStorage()))
        var sent: List<AddressItemDomainModel>? = null
        // Captures the address list the view model passes on after a change.
        addresses.onSavedAddressesLoaded = { sent = it.addresses }
        addresses.storeAddresses(listOf(address(1, "Street 14"), address(2, "Street 9")))
        // An EDIT result for id 1 replaces the stored address with that id in its place, so the
        // list order stays the same and address 2 is untouched.
        addresses.onAddressFormResult(AddressFormResultParam(address(1, "Street 20"), true, CodMode.EDIT))
        assertEquals(listOf(address(1, "Street 20"), address(2, "Street 9")), sent)
    }
}
