/*
 * Writes a hotel proposal detail into the repository; a ProposalDetailAccessor built on the same
 * repository then returns it.
 */
package hotel.funnel.access

import hotel.funnel.repository.HotelFunnelRepository
import app.nordavio.hotel_common.domain.model.HotelProposalDetailDomainModel

class ProposalDetailSaver(
    private val repository: HotelFunnelRepository
) {
    fun saveProposalDetail(proposal: HotelProposalDetailDomainModel) {
        repository.saveProposalDetail(proposal)
    }
}
