package app.repository.order2

import app.common.result.DataResult
import app.order.model.CashOnDeliveryOptions
import app.order.model.CodPaymentRequest
import app.repository.order.AddressRepository
import app.order.request.CodPaymentRequestApi
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.order.data.remote.request.AddressItemRequest
import app.nordavio.order.data.remote.response.AddressByPointResponse
import app.nordavio.order.data.remote.response.AddressItemResponse
import app.nordavio.order.data.remote.response.CashOnDeliveryOptionsResponse
import app.nordavio.order.data.remote.service.CashOnDeliveryRetrofitServices
import app.nordavio.order.domain.model.AddressItemDomainModel
import app.nordavio.order.domain.model.AddressItemRequestDomainModel
import app.nordavio.order.domain.model.CoordinateDomainModel

/**
 * Each method maps its service response through a private mapper. Every mapper except the address
 * list throws when the response or its result is null.
 */
class CashOnDeliveryRepositoryImpl(
    private val apiService: CashOnDeliveryRetrofitServices
) : AddressRepository {

    override suspend fun updateProfile(model: CodPaymentRequest): DataResult<Int> {
        return apiService.codPayment(CodPaymentRequestApi.from(model))
            .mapResult { CodPaymentResultMapper.map(it) }
    }

    override suspend fun saveCoordinates(model: CoordinateDomainModel): DataResult<String> {
        // Coordinates are sent as their default toString text, e.g. 33.3 becomes "33.3".
        return apiService.getAddressByPoint(model.latitude.toString(), model.longitude.toString())
            .mapResult { AddressByPointResponseMapper.map(it) }
    }
    private lateinit var options: DataResult<CashOnDeliveryOptions>

    // The options result is fetched once and reused for every later call.
    override suspend fun clearAddresses(): DataResult<CashOnDeliveryOptions> {
        // A failing result is stored too, so it is returned again on every later call.
        if (::options.isInitialized) return options
        options = apiService.getCodOptions().mapResult {
            CodOptionsResponseMapper.map(it)
        }
        return options
    }

    override suspend fun addAddress(model: AddressItemRequestDomainModel): DataResult<AddressItemDomainModel> {
        return apiService.updateAddresses(AddressItemRequest.from(model))
            .mapResult { UpdateAddressResponseMapper.map(it) }
    }

    override suspend fun updateAddress(model: AddressItemRequestDomainModel): DataResult<AddressItemDomainModel> {
        return apiService.addAddresses(AddressItemRequest.from(model))
            .mapResult { AddressItemResponseMapper.map(it) }
    }

    override suspend fun getAddresses(): DataResult<List<AddressItemDomainModel>> {
        return apiService.getAddresses()
            .mapResult { AddressListResponseMapper.map(it) }
    }

    private object CodPaymentResultMapper {
        fun map(baseResponse: BaseResponse?): Int {
            // A result that is not an Int throws ClassCastException, and a null one throws
            // NullPointerException.
            return (baseResponse?.result as Int?)!!
        }
    }

    private object UpdateAddressResponseMapper {
        fun map(baseResponse: BaseResponse?): AddressItemDomainModel {
            val data = baseResponse?.result as AddressItemResponse?
            return data?.toDomainModel()!!
        }
    }

    private object AddressItemResponseMapper {
        fun map(baseResponse: BaseResponse?): AddressItemDomainModel {
            val data = baseResponse?.result as AddressItemResponse?
            return data?.toDomainModel()!!
        }
    }

    private object AddressListResponseMapper {
        fun map(baseResponse: BaseResponse?): List<AddressItemDomainModel> {
            // This cast does not check the element type. A wrong element fails only when the map
            // below reads it. A null result gives an empty list.
            @Suppress("UNCHECKED_CAST")
            val data = baseResponse?.result as List<AddressItemResponse>?
            return data?.map { it.toDomainModel() } ?: emptyList()
        }
    }

    private object AddressByPointResponseMapper {
        fun map(baseResponse: BaseResponse?): String {
            // A null address throws instead of returning an empty string.
            val data = baseResponse?.result as AddressByPointResponse?
            return data?.address!!
        }
    }

    private object CodOptionsResponseMapper {
        fun map(baseResponse: BaseResponse?): CashOnDeliveryOptions {
            val data = baseResponse?.result as CashOnDeliveryOptionsResponse?
            return data?.toCashOnDeliveryOptions()!!
        }
    }

}
