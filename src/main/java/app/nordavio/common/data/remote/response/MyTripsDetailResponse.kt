/*
 * Wraps a required proposal and maps it two ways. The first gives the proposal's domain model. The
 * second gives its fare rules, which fall back to an empty-list fare-rule model when fareRule is
 * null.
 */
package app.nordavio.common.data.remote.response

import app.nordavio.common.domain.model.ZallaNixDomainModel
import app.nordavio.common.domain.model.ZallaNixFareRuleDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyTripsDetailResponse(
    val proposal: ProposalResponse,
) {
    fun toFareRuleDomainModel(): ZallaNixFareRuleDomainModel {
        return proposal.fareRule?.toDomainModel()?: ZallaNixFareRuleDomainModel(emptyList())
    }
    fun toDomainModel(): ZallaNixDomainModel {
        return proposal.toDomainModel()
    }
}
