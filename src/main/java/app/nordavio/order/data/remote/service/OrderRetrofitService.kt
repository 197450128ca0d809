/*
 * Declares the Retrofit endpoints for confirming and paying for an order. They cover confirming
 * flight or hotel orders, reading order and hotel status, listing payment options and gateway
 * data, applying a discount code, checking readiness, and paying online, by wallet or at the
 * office. Each method is a suspend call whose reply is wrapped in ApiResponse around BaseResponse.
 * The interface itself enforces no order between these calls.
 */
package app.nordavio.order.data.remote.service

import app.order.request.ConfirmHotelOrderRequest
import app.order.request.ConfirmRequest
import app.order.request.DiscountRequest
import app.order.request.OfflinePaymentRequest
import app.order.request.OnlinePaymentRequest
import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.order.data.remote.request.WalletPurchaseRequest
import app.nordavio.order.data.remote.response.CoreOrderResponse
import app.nordavio.order.data.remote.response.HotelOrderStatusResponse
import app.nordavio.order.data.remote.response.GardaRixResponse
import app.nordavio.order.data.remote.response.OnlinePaymentResponse
import app.nordavio.order.data.remote.response.OrderStatusResponse
import app.nordavio.order.data.remote.response.PaymentResponse
import app.nordavio.order.data.remote.response.PaymentStatusResponse
import app.nordavio.order.data.remote.response.PromotionResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderRetrofitService {
    @GET("v1/hotel/hotels/orders/status/{orderId}")
    suspend fun getHotelOrderStatus(@Path("orderId") orderId: String): ApiResponse<BaseResponse<HotelOrderStatusResponse>>

    @GET("v2/order/order/get-order-status/{orderId}")
    suspend fun getOrderStatus(@Path("orderId") orderId: String?): ApiResponse<BaseResponse<OrderStatusResponse>>

    /**
     * A null promotion code leaves discountCode out of the request, because Retrofit skips null
     * query values.
     */
    @GET("v4/core/payment-option/get-available-payment-options")
    suspend fun getNewPayment(
        @Query("orderId") orderId: String,
        @Query("discountCode") promotionCode: String?
    ): ApiResponse<BaseResponse<PaymentResponse>>

    /**
     * The segment query is part of the relative URL, so this always requests the office block of
     * the payment config.
     */
    @GET("v1/clientconfig/ccs/config/payment?segment=office")
    suspend fun getOfficeDetails(): ApiResponse<BaseResponse<GardaRixResponse>>

    @GET("v1/core/order/get-final-voucher-landing/{orderId}")
    suspend fun getPaymentStatus(@Path("orderId") orderId: String?): ApiResponse<BaseResponse<PaymentStatusResponse>>

    /**
     * Either argument may be null, and Retrofit then omits that parameter from the query string.
     */
    @GET("v1/core/order/check-ready-for-payment")
    suspend fun checkOrderStatusBeforePayment(
        @Query("orderId") orderId: String?,
        @Query("paymentType") paymentType: String?
    ): ApiResponse<BaseResponse<OrderStatusResponse>>


    @POST("v1/core/cash-at-office/create")
    suspend fun offlinePayment(@Body body: OfflinePaymentRequest): ApiResponse<BaseResponse<Any>>

    @POST("v1/core/discount/validate-by-orderid-and-get-amount")
    suspend fun applyDiscount(@Body request: DiscountRequest): ApiResponse<BaseResponse<PromotionResponse>>

    /**
     * Flight and hotel confirmation both return CoreOrderResponse, so the result is read the same
     * way for either kind of order.
     */
    @POST("v2/order/order/create/internationalflight")
    suspend fun confirmFlightOrder(@Body body: ConfirmRequest): ApiResponse<BaseResponse<CoreOrderResponse>>

    @POST("v1/hotel/hotels/revalidate")
    suspend fun confirmHotelOrder(@Body body: ConfirmHotelOrderRequest): ApiResponse<BaseResponse<CoreOrderResponse>>

    /**
     * Gateway data comes back as an untyped list, so callers must interpret each element; a null
     * discount code drops the discount parameter.
     */
    @GET("v1/core/online-payment/gateways-data")
    suspend fun getOnlinePaymentOptionsDetails(
        @Query("orderId") orderId: String,
        @Query("serviceType") serviceType: String,
        @Query("discount") discountCode: String?
    ): ApiResponse<BaseResponse<List<Any>>>

    @POST("v1/core/online-payment/order-pay")
    suspend fun onlinePayment(@Body body: OnlinePaymentRequest): ApiResponse<BaseResponse<OnlinePaymentResponse>>

    /**
     * The reply carries only a Boolean payload rather than an order or payment object.
     */
    @POST("v1/core/wallet/order-pay")
    suspend fun submitWalletPurchase(
        @Body walletPurchaseRequest: WalletPurchaseRequest
    ): ApiResponse<BaseResponse<Boolean>>

}
