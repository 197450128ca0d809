/*
 * Fetches proposal details and fare rules from the Retrofit service and passes each raw response
 * to toResult with the matching mapper, so each call returns a Resource.
 */
package zallanix

import app.nordavio.common.domain.model.ZallaNixDomainModel
import app.nordavio.common.domain.model.ZallaNixFareRuleDomainModel
import app.nordavio.flight_pdp.data.remote.service.ZallaNixDetailRetrofitService
import app.fare.FareRuleRepository
import app.domain.model.Resource

class ZallaNixRepository(private val proposalApi: ZallaNixDetailRetrofitService) :
    FareRuleRepository {

    override suspend fun getFareRules(
        proposalId: String,
        traceId: String
    ): Resource<ZallaNixDomainModel> {
        // The first parameter is left at its default value
        val response = proposalApi.getProposalDetail(
            id = proposalId,
            traceId = traceId
        )

        // The mapper is passed as a function reference, so conversion to the domain model happens
        // inside toResult rather than here.
        return response.toResult(ProposalResponseMapper::toDomainModel)
    }

    override suspend fun getProposalFareRule(proposalId: String): Resource<ZallaNixFareRuleDomainModel> {
        val response = proposalApi.getProposalFareRule(id = proposalId)

        // This mapper tolerates a null body and yields an empty model instead of throwing.
        return response.toResult(FareRuleResponseMapper::toFareRuleDomainModel)
    }
}
