/*
 * Builds a confirm request from a ZallaNixDetailDomainModel, taking its availableToken as
 * availableRequestKey and the proposalId of its nested proposal.
 */
package app.order.request

import app.nordavio.common.domain.model.ZallaNixDetailDomainModel

data class ConfirmDetailRequest(
    val availableRequestKey: String,
    val proposalId: String
) {
    companion object {
        fun fromProposalDetail(proposalDetail: ZallaNixDetailDomainModel): ConfirmDetailRequest =
            ConfirmDetailRequest(
                availableRequestKey = proposalDetail.availableToken,
                proposalId = proposalDetail.proposal.proposalId
            )
    }

}
