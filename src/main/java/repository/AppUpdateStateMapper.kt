/*
 * Turns a wrapped app-update-state response into its domain model, as a function object handed to
 * toResult.
 */
package repository

import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.home.data.remote.response.AppUpdateStateResponse
import trips.domain.model.AppUpdateStateDomainModel

object AppUpdateStateMapper : (BaseResponse<AppUpdateStateResponse>?) -> AppUpdateStateDomainModel {
    override fun invoke(result: BaseResponse<AppUpdateStateResponse>?): AppUpdateStateDomainModel {
        // A null response or a null payload makes !! throw NullPointerException.
        return result?.result
            ?.toDomain()!!
    }
}
