package domain.model

/**
 * Plain class, not data, so no value equality or copy.
 */
class HotelProposalsDomainModel(
    val hotelId: String,
    val proposals: List<ProposalDomainModel>,
    val isAvailable: Boolean,
    val isRefundable: Boolean,
    val bookingRules: BookingRules
)
