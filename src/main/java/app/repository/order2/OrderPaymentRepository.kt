/*
 * Implements OrderRepository as a thin adapter over OrderRetrofitService. Each override turns its
 * arguments into the request the service expects, awaits one suspend call, and passes the
 * BaseResponse to toResult together with one private mapper object. The mappers are stateless
 * singletons, and the only state the repository holds is the injected service. Nothing here
 * enforces an order between calls, so any sequencing, such as confirming an order before checking
 * its status, is left to callers. Most mappers force a non-null domain model, while BooleanMapper
 * and UnitResponseMapper accept missing data.
 */
package app.repository.order2

import app.order.model.HotelOrderStatus
import app.order.model.OfflinePaymentRequest
import app.order.model.OnlinePaymentModel
import app.order.model.OnlinePaymentRequest
import app.order.model.OrderStatus
import app.order.model.PaymentDomainModel
import app.order.model.PaymentStatusDomainModel
import app.repository.order.OrderRepository
import app.order.request.ConfirmHotelOrderRequest
import app.order.request.ConfirmRequest
import app.order.request.DiscountRequest
import app.order.request.OfflinePaymentRequest as OfflinePaymentBody
import app.order.request.OnlinePaymentRequest as OnlinePaymentBody
import app.domain.model.Resource
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.common.domain.model.CoreOrderDomainModel
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel
import app.nordavio.model.domain.PromotionDomainModel
import app.nordavio.order.data.remote.request.WalletPurchaseRequest
import app.nordavio.order.data.remote.response.CoreOrderResponse
import app.nordavio.order.data.remote.response.HotelOrderStatusResponse
import app.nordavio.order.data.remote.response.GardaRixResponse
import app.nordavio.order.data.remote.response.OnlinePaymentResponse
import app.nordavio.order.data.remote.response.OrderStatusResponse
import app.nordavio.order.data.remote.response.PaymentResponse
import app.nordavio.order.data.remote.response.PaymentStatusResponse
import app.nordavio.order.data.remote.response.PromotionResponse
import app.nordavio.order.data.remote.service.OrderRetrofitService
import app.nordavio.order.domain.model.GardaRixDomainModel

/**
 * orderService is the sole dependency, and every override issues exactly one call on it.
 */
class OrderPaymentRepository(
    private val orderService: OrderRetrofitService
) : OrderRepository {

    override suspend fun getOrderStatus(
        orderId: String,
        discountCode: String
    ): Resource<Boolean> {
        // WalletPurchaseRequest takes discountCode first and orderId second; swapping these
        // compiles silently because both are String.
        val model = WalletPurchaseRequest(discountCode, orderId)
        // The call submits a wallet purchase for the order and discount code. BooleanMapper turns
        // a null response or null result into false instead of throwing.
        return orderService.submitWalletPurchase(model)
            .toResult(BooleanMapper)
    }

    override suspend fun submitPayment(request: OnlinePaymentRequest): Resource<OnlinePaymentModel> {
        // OnlinePaymentBody is the aliased request-layer OnlinePaymentRequest. fromModel converts
        // the domain OnlinePaymentRequest received as the parameter, since both types share the
        // simple name.
        val convertedRequest = OnlinePaymentBody.fromModel(request)
        return orderService.onlinePayment(convertedRequest)
            .toResult(OnlinePaymentMapper)
    }

    override suspend fun saveFlightOrder(
        order: FlightOrderDetailDomainModel,
        customerPhoneNumber: String
    ): Resource<CoreOrderDomainModel> {
        // fromOrderDetail combines the flight order detail and the phone number into a single
        // ConfirmRequest. The response maps through ElmeTorMapper to a CoreOrderDomainModel, the
        // same type confirmHotelOrder returns.
        val request = ConfirmRequest.fromOrderDetail(order, customerPhoneNumber)
        return orderService.confirmFlightOrder(request)
            .toResult(ElmeTorMapper)
    }

    override suspend fun confirmHotelOrder(request: ConfirmHotelOrderRequest): Resource<CoreOrderDomainModel> {
        // The request is sent unchanged, whereas the flight path builds its request first.
        // HotelConfirmMapper has the same body as ElmeTorMapper, so both confirmations yield a
        // CoreOrderDomainModel.
        return orderService.confirmHotelOrder(request)
            .toResult(HotelConfirmMapper)
    }

    override suspend fun saveOrder(
        order: CoreOrderDomainModel,
        retrievalReferenceNo: String
    ): Resource<OrderStatus> {
        // Only coreOrderId is read from the order. The service checks the status before payment,
        // keyed by that id and the retrieval reference number.
        return orderService.checkOrderStatusBeforePayment(order.coreOrderId, retrievalReferenceNo)
            .toResult(OrderStatusMapper)
    }

    override suspend fun getOrderDetails(
        orderId: String,
        discountCode: String
    ): Resource<PromotionDomainModel> {
        // Named arguments keep the two String values from being swapped, which the positional
        // WalletPurchaseRequest above relies on call order to avoid.
        val model = DiscountRequest(code = discountCode, orderId = orderId)
        return orderService.applyDiscount(model)
            .toResult(PromotionMapper)
    }

    override suspend fun createOrder(request: OfflinePaymentRequest): Resource<Unit> {
        val model = OfflinePaymentBody.fromModel(request)
        // UnitResponseMapper ignores the body, so no payload from the offline payment response is
        // read here.
        return orderService.offlinePayment(model)
            .toResult(UnitResponseMapper)
    }

    override suspend fun getHotelOrderStatus(retrievalReferenceNo: String): Resource<HotelOrderStatus> {
        // The hotel order status is looked up by retrieval reference number, not by order id.
        return orderService.getHotelOrderStatus(retrievalReferenceNo)
            .toResult(HotelOrderStatusMapper)
    }

    override suspend fun getNewPayment(serviceType: String, paymentBody: String): Resource<PaymentDomainModel> {
        // serviceType and paymentBody are passed through as plain strings, with no validation or
        // parsing in this method.
        return orderService.getNewPayment(serviceType, paymentBody)
            .toResult(PaymentMapper)
    }

    override suspend fun getOfficeDetails(): Resource<GardaRixDomainModel> {
        return orderService.getOfficeDetails()
            .toResult(GardaRixMapper)
    }

    override suspend fun getPaymentStatus(orderId: String): Resource<PaymentStatusDomainModel> {
        // Payment status is keyed by orderId alone, and the result maps through
        // PaymentStatusMapper.
        return orderService.getPaymentStatus(orderId)
            .toResult(PaymentStatusMapper)
    }

    /**
     * Unlike the other mappers that return data, a null response or null result maps to false.
     * Callers therefore cannot tell a false result from missing data.
     */
    private object BooleanMapper : (BaseResponse<Boolean>?) -> Boolean {
        override fun invoke(response: BaseResponse<Boolean>?): Boolean {
            return response?.result ?: false
        }
    }

    /**
     * Every mapper below follows one pattern: convert result to its domain model, then assert
     * non-null. A null response or null result throws NullPointerException, and a
     * result of another type throws ClassCastException, so callers get an exception rather than a
     * null model.
     */
    private object OnlinePaymentMapper : (BaseResponse<OnlinePaymentResponse>?) -> OnlinePaymentModel {
        override fun invoke(response: BaseResponse<OnlinePaymentResponse>?): OnlinePaymentModel {
            return response?.result?.toDomainModel()!!
        }
    }

    /**
     * Discards the response entirely, so even a null response maps to Unit.
     */
    private object UnitResponseMapper : (BaseResponse<Any>?) -> Unit {
        override fun invoke(response: BaseResponse<Any>?) {
        }
    }

    private object PaymentStatusMapper : (BaseResponse<PaymentStatusResponse>?) -> PaymentStatusDomainModel {
        override fun invoke(response: BaseResponse<PaymentStatusResponse>?): PaymentStatusDomainModel {
            return response?.result?.toDomainModel()!!
        }
    }

    private object GardaRixMapper : (BaseResponse<GardaRixResponse>?) -> GardaRixDomainModel {
        override fun invoke(response: BaseResponse<GardaRixResponse>?): GardaRixDomainModel {
            return response?.result?.toDomainModel()!!
        }
    }

    private object PaymentMapper : (BaseResponse<PaymentResponse>?) -> PaymentDomainModel {
        override fun invoke(response: BaseResponse<PaymentResponse>?): PaymentDomainModel {
            return response?.result?.toDomainModel()!!
        }
    }

    private object HotelOrderStatusMapper : (BaseResponse<HotelOrderStatusResponse>?) -> HotelOrderStatus {
        override fun invoke(response: BaseResponse<HotelOrderStatusResponse>?): HotelOrderStatus {
            return response?.result?.toDomainModel()!!
        }
    }

    private object HotelConfirmMapper : (BaseResponse<CoreOrderResponse>?) -> CoreOrderDomainModel {
        override fun invoke(response: BaseResponse<CoreOrderResponse>?): CoreOrderDomainModel {
            return response?.result?.toDomainModel()!!
        }
    }

    /**
     * ElmeTorMapper is a separate object for the flight confirmation path, although its body is
     * the same as HotelConfirmMapper's.
     */
    private object ElmeTorMapper : (BaseResponse<CoreOrderResponse>?) -> CoreOrderDomainModel {
        override fun invoke(response: BaseResponse<CoreOrderResponse>?): CoreOrderDomainModel {
            return response?.result?.toDomainModel()!!
        }
    }

    private object OrderStatusMapper : (BaseResponse<OrderStatusResponse>?) -> OrderStatus {
        override fun invoke(response: BaseResponse<OrderStatusResponse>?): OrderStatus {
            return response?.result?.toDomain()!!
        }
    }

    private object PromotionMapper : (BaseResponse<PromotionResponse>?) -> PromotionDomainModel {
        override fun invoke(response: BaseResponse<PromotionResponse>?): PromotionDomainModel {
            return response?.result?.toDomainModel()!!
        }
    }
}
