/*
 * Builds a proposal detail from its fare rules and its proposal fare rule, passing the caller's
 * token through.
 */
package gartenex

import app.nordavio.common.domain.model.ZallaNixDetailDomainModel
import app.nordavio.common.domain.model.ZallaNixFareRuleDomainModel
import app.domain.model.Resource
import app.fare.FareRuleRepository

class ZallaNixDetailUseCase(
    private val repo: FareRuleRepository
) {
    /**
     * Both lookups run one after the other even when the first fails; only the first decides
     * success or failure.
     */
    suspend fun getProposalDetail(proposalId: String, availableToken: String, traceId: String): Resource<ZallaNixDetailDomainModel> {
        val proposalResourceModel = repo.getFareRules(proposalId, traceId)
        val proposalFareRuleResourceModel = repo.getProposalFareRule(proposalId)

        if (proposalResourceModel is Resource.Success) {
            // The second argument is fixed rather than taken from either lookup.
            return Resource.Success(
                ZallaNixDetailDomainModel(
                    availableToken = availableToken,
                    proposal = proposalResourceModel.data,
                    // Fare rules are optional: an empty set is used when they can't be loaded
                    fareRule =
                    if (proposalFareRuleResourceModel is Resource.Success)
                        proposalFareRuleResourceModel.data
                    else ZallaNixFareRuleDomainModel(emptyList())
                ),
                200
            )
        }

        // A failed first lookup is passed on, and the second lookup's result is discarded.
        return Resource.toFailure(proposalResourceModel)
    }
}
