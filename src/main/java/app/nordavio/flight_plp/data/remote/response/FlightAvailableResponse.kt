package app.nordavio.flight_plp.data.remote.response

import app.nordavio.common.data.remote.response.ProposalResponse
import com.squareup.moshi.JsonClass
import r4.SuggestedOriginDestinations
import app.domain.model.ObleNia
import app.flight.domain.GarmeVia
import app.flight.domain.FlightAvailableDomainModel
import app.flight.domain.RecommendedProposalDomainModel

@JsonClass(generateAdapter = true)
data class FlightAvailableResponse(
    val sessionId: String?,
    val proposals: List<ProposalResponse>?,
    val isCompleted: Boolean?,
    val appearance: ProposalAppearanceResponse?,
    val suggestedOriginDestinations: List<SuggestedOriginDestinations>?
) {

    private fun addBannersToProposals(
        banners: List<GarmeVia>,
        recommendedProposals: MutableList<ObleNia>,
        othersProposals: MutableList<ObleNia>
    ) {
        banners.forEach { banner ->
            if (appearance?.hasRouteDirectFlight ?: false) {
                insertBanner(banner, recommendedProposals)
            } else {
                insertBanner(banner, othersProposals)
            }
        }
    }

    // Inserts the banner at its position when that lies before the last item, otherwise appends it
    private fun insertBanner(banner: GarmeVia, items: MutableList<ObleNia>) {
        // With four items (lastIndex 3), index 1 lands at position 1, but index 3 or more is
        // appended at position 4. On an empty list lastIndex is -1, so any non-negative index
        // appends. Banners are placed one at a time, so each one shifts the positions seen by the
        // next.
        if (banner.index < items.lastIndex)
            items.add(banner.index, banner)
        else
            items.add(banner)
    }

    // Proposals labelled as direct are recommended; banners then go into one of the two lists
    private fun splitProposals(proposals: List<ProposalResponse>): RecommendedProposalDomainModel {
        val recommendedProposals = mutableListOf<ObleNia>()
        val othersProposals = mutableListOf<ObleNia>()
        proposals.forEach { proposalResponse ->
            with(proposalResponse.toDomainModel()) {
                var addToRecommendedProposals = false
                for (label in labels) {
                    // The comparison ignores case, so "direct" or "DIRECT" also counts. A single
                    // match is enough, so the loop stops there.
                    if (label.name.equals(DIRECT_LABEL, true)) {
                        addToRecommendedProposals = true
                        break
                    }
                }
                if (addToRecommendedProposals)
                    recommendedProposals.add(this)
                else
                    othersProposals.add(this)
            }
        }
        addBannersToProposals(
            banners = appearance?.banners?.map { it.toDomainModel() }.orEmpty(),
            recommendedProposals,
            othersProposals
        )
        // Linked banners go in after plain ones, so their indexes count positions in a list that
        // already holds the plain banners.
        addBannersToProposals(
            banners = appearance?.bannersWithLink?.map { it.toNonNullable() }.orEmpty(),
            recommendedProposals,
            othersProposals
        )
        return RecommendedProposalDomainModel(recommendedProposals, othersProposals)
    }

    fun toDomainModel(): FlightAvailableDomainModel {
        val availableRequestKey = sessionId.orEmpty()
        // A null proposals list becomes empty, which still runs the banner passes, so the result
        // may hold only banners.
        val recommendedProposal = splitProposals(proposals.orEmpty())
        val isCompleted = isCompleted ?: false
        val hasRouteDirectFlight = appearance?.hasRouteDirectFlight ?: false
        val suggestedOriginDestinations = suggestedOriginDestinations?.map { it.toDomainPair() }
            ?: emptyList()
        return FlightAvailableDomainModel(
            availableRequestKey = availableRequestKey,
            recommendedProposal = recommendedProposal,
            isCompleted = isCompleted,
            hasRouteDirectFlight = hasRouteDirectFlight,
            suggestedOriginDestinations = suggestedOriginDestinations
        )
    }

    companion object {
        const val DIRECT_LABEL = "Direct"
    }
}
