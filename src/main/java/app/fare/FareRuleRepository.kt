/*
 * Loads fare rules for a proposal, either by proposal and trace id or by proposal id alone.
 */
package app.fare

import app.domain.model.Resource
import app.nordavio.common.domain.model.ZallaNixDomainModel
import app.nordavio.common.domain.model.ZallaNixFareRuleDomainModel

interface FareRuleRepository {
    suspend fun getFareRules(proposalId: String, traceId: String): Resource<ZallaNixDomainModel>

    suspend fun getProposalFareRule(proposalId: String): Resource<ZallaNixFareRuleDomainModel>
}
