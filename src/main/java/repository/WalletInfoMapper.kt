/*
 * Function object that converts a wrapped wallet info response into its domain model for
 * ProfileRepositoryImpl.getWalletInfo.
 */
package repository

import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.home.data.remote.response.WalletInfoResponse
import trips.domain.model.WalletInfoDomainModel

object WalletInfoMapper :
    (BaseResponse<WalletInfoResponse>?) -> WalletInfoDomainModel {
    override fun invoke(
        result: BaseResponse<WalletInfoResponse>?
    ): WalletInfoDomainModel {
        // A null response or a null payload makes !! throw NullPointerException.
        return result?.result
            ?.toDomainModel()!!
    }
}
