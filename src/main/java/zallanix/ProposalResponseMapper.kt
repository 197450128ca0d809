/*
 * Converts a proposal response into its domain model. Unlike the fare-rule mapper, a null response
 * or result throws NullPointerException.
 */
package zallanix

import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.common.data.remote.response.ProposalResponse
import app.nordavio.common.domain.model.ZallaNixDomainModel

object ProposalResponseMapper {
    fun toDomainModel(response: BaseResponse<ProposalResponse>?): ZallaNixDomainModel {
        return response?.result?.toDomainModel()!!
    }
}
