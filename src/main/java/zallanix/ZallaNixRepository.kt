package zallanix

import app.nordavio.common.domain.model.ZallaNixDomainModel
import app.nordavio.common.domain.model.ZallaNixFareRuleDomainModel
import app.nordavio.flight_pdp.data.remote.service.ZallaNixDetailRetrofitService
import app.fare.FareRuleRepository

class ZallaNixRepository(private val proposalApi: ZallaNixDetailRetrofitService) :
    FareRuleRepository {

    override suspend fun getFareRules(
        proposalId: String,
        providerUId: String
    ): Result<ZallaNixDomainModel> {
        // The first parameter is left at its default value
        val response = proposalApi.getZallaNixDetail(
            proposalId = proposalId,
            providerUId = providerUId
        )

        // Unlike the fare-rule call below, this mapper throws NullPointerException when the
        // response or its result is null.
        return response.toResult(ProposalResponseMapper::toDomainModel)
    }

    override suspend fun getProposalFareRule(proposalId: String): Result<ZallaNixFareRuleDomainModel> {
        val response = proposalApi.getProposalFareRule(proposalId = proposalId)

        // A missing result here maps to an empty fare-rule list, not a failure.
        return response.toResult(FareRuleResponseMapper::toFareRuleDomainModel)
    }
}
