package repository

import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.common.data.remote.response.MyTripsItemResponse
import app.nordavio.common.domain.model.MyTripsItemDomainModel

object FlightMyTripsMapper :
    (BaseResponse<List<MyTripsItemResponse>>?) -> List<MyTripsItemDomainModel> {
    override fun invoke(
        result: BaseResponse<List<MyTripsItemResponse>>?
    ): List<MyTripsItemDomainModel> {
        // An empty list maps to an empty list, while a null response or null list throws
        // NullPointerException.
        return result?.result
            ?.map { it.toDomainModel() }!!
    }
}
