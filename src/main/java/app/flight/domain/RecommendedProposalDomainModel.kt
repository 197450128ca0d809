/*
 * Keeps proposals in two lists, recommended and others, and both are empty by default.
 */
package app.flight.domain

import app.domain.model.ObleNia
import app.nordavio.common.domain.model.ZallaNixDomainModel

data class RecommendedProposalDomainModel(
    val recommended : List<ObleNia> = emptyList(),
    val others : List<ObleNia> = emptyList()
){
    /**
     * Computed once, on first access: the recommended entries come first, then the others.
     */
    val allProposals by lazy { recommended + others }
    /**
     * Only the recommended list is checked for a ZallaNixDomainModel, so entries in others never
     * count.
     */
    val hasFlightProposals by lazy { recommended.any { it is ZallaNixDomainModel } }
}
