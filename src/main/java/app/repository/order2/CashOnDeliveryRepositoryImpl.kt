/*
 * Implements AddressRepository over CashOnDeliveryRetrofitServices. Each method turns its input
 * into request arguments, calls one service endpoint and passes the response to toResult with a
 * private mapper object. Each mapper takes the result out of the BaseResponse and converts it to a
 * domain value. The cash-on-delivery options result is kept in a field after the first fetch.
 * Every mapper except the address list one uses !!, so a null response or result throws
 * NullPointerException inside the mapper.
 */
package app.repository.order2

import app.domain.model.Resource
import app.order.model.CashOnDeliveryOptions
import app.order.model.CodPaymentRequest
import app.repository.order.AddressRepository
import app.order.request.CodPaymentRequest as CodPaymentRequestApi
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.order.data.remote.request.AddressItemRequest
import app.nordavio.order.data.remote.response.AddressByPointResponse
import app.nordavio.order.data.remote.response.AddressItemResponse
import app.nordavio.order.data.remote.response.CashOnDeliveryOptionsResponse
import app.nordavio.order.data.remote.service.CashOnDeliveryRetrofitServices
import app.nordavio.order.domain.model.AddressItemDomainModel
import app.nordavio.order.domain.model.AddressItemRequestDomainModel
import app.nordavio.order.domain.model.CoordinateDomainModel

class CashOnDeliveryRepositoryImpl(
    private val apiService: CashOnDeliveryRetrofitServices
) : AddressRepository {

    /**
     * Converts the domain request with fromRequest, sends it to the codPayment endpoint and gives
     * back the Int result.
     */
    override suspend fun updateProfile(model: CodPaymentRequest): Resource<Int> {
        return apiService.codPayment(CodPaymentRequestApi.fromRequest(model))
            .toResult { CodPaymentResultMapper.map(it) }
    }

    override suspend fun saveCoordinates(model: CoordinateDomainModel): Resource<String> {
        // Latitude and longitude are sent as their toString text, so 52.5 becomes "52.5". The
        // mapper returns the address string from the response.
        return apiService.getAddressByPoint(model.latitude.toString(), model.longitude.toString())
            .toResult { AddressByPointResponseMapper.map(it) }
    }
    /**
     * lateinit lets isInitialized tell whether the options have been fetched yet.
     */
    private lateinit var options: Resource<CashOnDeliveryOptions>

    // The options result is fetched once and reused for every later call.
    override suspend fun clearAddresses(): Resource<CashOnDeliveryOptions> {
        // Once set, the stored Resource is returned without calling the service.
        if (::options.isInitialized) return options
        options = apiService.getCodOptions().toResult {
            CodOptionsResponseMapper.map(it)
        }
        return options
    }

    override suspend fun addAddress(model: AddressItemRequestDomainModel): Resource<AddressItemDomainModel> {
        // addAddress sends the request to the updateAddresses endpoint and maps the reply with
        // UpdateAddressResponseMapper.
        return apiService.updateAddresses(AddressItemRequest.fromDomainModel(model))
            .toResult { UpdateAddressResponseMapper.map(it) }
    }

    override suspend fun updateAddress(model: AddressItemRequestDomainModel): Resource<AddressItemDomainModel> {
        // updateAddress sends the request to the addAddresses endpoint and maps the reply with
        // AddressItemResponseMapper.
        return apiService.addAddresses(AddressItemRequest.fromDomainModel(model))
            .toResult { AddressItemResponseMapper.map(it) }
    }

    override suspend fun getAddresses(): Resource<List<AddressItemDomainModel>> {
        return apiService.getAddresses()
            .toResult { AddressListResponseMapper.map(it) }
    }

    private object CodPaymentResultMapper {
        fun map(baseResponse: BaseResponse<Int>?): Int {
            // A null response or null result reaches !! and throws.
            return baseResponse?.result!!
        }
    }

    private object UpdateAddressResponseMapper {
        fun map(baseResponse: BaseResponse<AddressItemResponse>?): AddressItemDomainModel {
            val data = baseResponse?.result
            // A null at any step of the safe-call chain ends at !! and throws.
            return data?.toDomainModel()!!
        }
    }

    private object AddressItemResponseMapper {
        fun map(baseResponse: BaseResponse<AddressItemResponse>?): AddressItemDomainModel {
            val data = baseResponse?.result
            return data?.toDomainModel()!!
        }
    }

    private object AddressListResponseMapper {
        fun map(baseResponse: BaseResponse<List<AddressItemResponse>>?): List<AddressItemDomainModel> {
            // A wrong element fails only when the map below reads it. A null result gives an empty
            // list.
            val data = baseResponse?.result
            return data?.map { it.toDomainModel() } ?: emptyList()
        }
    }

    private object AddressByPointResponseMapper {
        fun map(baseResponse: BaseResponse<AddressByPointResponse>?): String {
            val data = baseResponse?.result
            // Only the address field is kept, and a null address throws.
            return data?.address!!
        }
    }

    private object CodOptionsResponseMapper {
        fun map(baseResponse: BaseResponse<CashOnDeliveryOptionsResponse>?): CashOnDeliveryOptions {
            val data = baseResponse?.result
            // A null result or a null from toCashOnDeliveryOptions throws, so the stored options
            // are set only when the mapping succeeds.
            return data?.toCashOnDeliveryOptions()!!
        }
    }

}
