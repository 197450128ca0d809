/*
 * Order, payment and hotel booking calls, each suspending and wrapped in Resource. A
 * CoreOrderDomainModel returned by confirmHotelOrder or saveFlightOrder has the type that
 * saveOrder takes, so one order can pass from one call to the next. Payment calls are split into
 * offline creation, online submission, and status queries by payment id or by two positional
 * strings.
 */
package app.repository.order

import app.domain.model.Resource
import app.nordavio.common.domain.model.CoreOrderDomainModel
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel
import app.nordavio.model.domain.PromotionDomainModel
import app.nordavio.order.domain.model.GardaRixDomainModel

import app.order.model.HotelOrderStatus
import app.order.model.OfflinePaymentRequest
import app.order.model.OnlinePaymentModel
import app.order.model.OnlinePaymentRequest
import app.order.model.OrderStatus
import app.order.model.PaymentDomainModel
import app.order.model.PaymentStatusDomainModel

import app.order.request.ConfirmHotelOrderRequest

interface OrderRepository {
    suspend fun confirmHotelOrder(confirmHotelOrderRequest: ConfirmHotelOrderRequest): Resource<CoreOrderDomainModel>

    /**
     * Yields only success or failure, with no order data.
     */
    suspend fun createOrder(offlinePaymentRequest: OfflinePaymentRequest): Resource<Unit>

    /**
     * Looks up a hotel order's status by its order id alone.
     */
    suspend fun getHotelOrderStatus(orderId: String): Resource<HotelOrderStatus>

    /**
     * The two strings are positional and untyped; swapping them compiles but sends the wrong
     * values.
     */
    suspend fun getNewPayment(first: String, second: String): Resource<PaymentDomainModel>

    suspend fun getOfficeDetails(): Resource<GardaRixDomainModel>

    /**
     * Argument order must match getOrderStatus and getNewPayment callers, since the signature
     * cannot tell first from second.
     */
    suspend fun getOrderDetails(first: String, second: String): Resource<PromotionDomainModel>

    /**
     * Yields only a yes or no answer; it takes the same two-string form as getNewPayment.
     */
    suspend fun getOrderStatus(first: String, second: String): Resource<Boolean>

    suspend fun getPaymentStatus(paymentId: String): Resource<PaymentStatusDomainModel>

    /**
     * value travels alongside the model.
     */
    suspend fun saveFlightOrder(flightOrderDetailDomainModel: FlightOrderDetailDomainModel, value: String): Resource<CoreOrderDomainModel>

    /**
     * Like saveFlightOrder, pairs the model with a separate string and yields an OrderStatus
     * instead of the model.
     */
    suspend fun saveOrder(coreOrderDomainModel: CoreOrderDomainModel, value: String): Resource<OrderStatus>

    /**
     * Submits an online payment and yields the online payment model for the next step.
     */
    suspend fun submitPayment(onlinePaymentRequest: OnlinePaymentRequest): Resource<OnlinePaymentModel>
}
