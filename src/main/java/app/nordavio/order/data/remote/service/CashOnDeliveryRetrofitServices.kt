/*
 * Declares the Retrofit endpoints behind cash-on-delivery checkout: address options, the user's
 * saved addresses (list, create, update), reverse geocoding of a map point, pickup times for an
 * order and address, and submitting the pickup request. Each method is a suspend function that
 * Retrofit turns into an HTTP call against its configured base URL, and every reply is wrapped in
 * ApiResponse around BaseResponse.
 */
package app.nordavio.order.data.remote.service

import app.order.request.CodPaymentRequest
import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.order.data.remote.request.AddressItemRequest
import app.nordavio.order.data.remote.response.AddressByPointResponse
import app.nordavio.order.data.remote.response.AddressItemResponse
import app.nordavio.order.data.remote.response.CashOnDeliveryOptionsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CashOnDeliveryRetrofitServices {
    /**
     * The segment query is fixed in the relative URL, so every call requests the same options
     * block.
     */
    @GET("v1/clientconfig/ccs/config/address?segment=options")
    suspend fun getCodOptions(): ApiResponse<BaseResponse<CashOnDeliveryOptionsResponse>>

    @GET("v1/core/user-address/get-all")
    suspend fun getAddresses(): ApiResponse<BaseResponse<List<AddressItemResponse>>>

    @POST("v1/core/user-address/create")
    suspend fun addAddresses(@Body request: AddressItemRequest): ApiResponse<BaseResponse<AddressItemResponse>>

    @POST("v1/core/user-address/update")
    suspend fun updateAddresses(@Body request: AddressItemRequest): ApiResponse<BaseResponse<AddressItemResponse>>

    /**
     * Coordinates are sent as strings, so the caller controls their decimal formatting.
     */
    @GET("v1/core/geocoding/get-address-by-point")
    suspend fun getAddressByPoint(
        @Query("latitude") lat: String,
        @Query("longitude") lng: String
    ): ApiResponse<BaseResponse<AddressByPointResponse>>

    /**
     * The payload is typed as Any, so callers must inspect the deserialized value themselves.
     */
    @GET("v2/core/cash-on-delivery-pickup/get-pickup-time")
    suspend fun getPickupTime(
        @Query("OrderId") orderId: String,
        @Query("UserAddressId") userAddressId: String
    ): ApiResponse<BaseResponse<Any>>

    @POST("v2/core/cash-on-delivery-pickup/submit-pickup-request")
    suspend fun codPayment(@Body request: CodPaymentRequest): ApiResponse<BaseResponse<Int>>
}
