/*
 * Converts a fare-rule response into its domain model, returning a model over an empty list when
 * the response or its result is null.
 */
package zallanix

import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.common.data.remote.response.ProposalFareRuleResponse
import app.nordavio.common.domain.model.ZallaNixFareRuleDomainModel

object FareRuleResponseMapper {
    fun toFareRuleDomainModel(response: BaseResponse<ProposalFareRuleResponse>?): ZallaNixFareRuleDomainModel {
        return response?.result
            ?.toDomainModel()
            ?: ZallaNixFareRuleDomainModel(emptyList())
    }
}
