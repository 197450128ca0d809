/*
 * Exposes the stored hotel proposal detail as a property that queries the repository on every
 * read.
 */
package hotel.funnel.access

import hotel.funnel.repository.HotelFunnelRepository
import app.nordavio.hotel_common.domain.model.HotelProposalDetailDomainModel

class ProposalDetailAccessor(
    private val repository: HotelFunnelRepository
) {
    val proposalDetail: HotelProposalDetailDomainModel get() = repository.getProposalDetail()
}
