/*
 * Turns a ProposalAdapterData into RecyclerView rows for one flight group, picking a holder for
 * each row type and binding either the group summary or one list item. When expanded, the row
 * count and each row's type come from the item list. When collapsed, only two rows exist, typed
 * title and summary. onBindViewHolder depends on getItemViewType sending the summary row to a
 * HeaderViewHolder.
 */
package flightdetails2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.nordavio.databinding2.DetailItemBinding
import app.nordavio.databinding2.ItemDetailsBinding
import app.nordavio.databinding2.TextSummaryBinding
import app.nordavio.databinding2.TravelTimelineBinding
import app.proposal.model.ProposalAdapterData
import app.proposal.model.ProposalType
import viewholder.BaseViewHolder
import viewholder.FlightItemViewHolder
import viewholder.FooterViewHolder
import viewholder.HeaderViewHolder
import viewholder.SpacerViewHolder

class FlightDetailsAdapter(data: ProposalAdapterData) : RecyclerView.Adapter<BaseViewHolder>() {

    private val proposalData: ProposalAdapterData = data
    /**
     * getItemCount and getItemViewType both read this flag, so they agree on how many rows exist
     * and what type each one has.
     */
    private var isExpanded: Boolean = data.expandedByDefault

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Each type maps to one binding and holder pair. Any index not listed throws, so every
        // type getItemViewType can return must appear here.
        return when (viewType) {
            ProposalType.TITLE.index -> {
                SpacerViewHolder(TextSummaryBinding.inflate(inflater, parent, false))
            }

            ProposalType.FLIGHT.index -> {
                val detailItemBinding = DetailItemBinding.inflate(inflater, parent, false)
                FlightItemViewHolder(detailItemBinding)
            }

            ProposalType.STOP.index -> {
                val detailItemBinding = ItemDetailsBinding.inflate(inflater, parent, false)
                FooterViewHolder(detailItemBinding)
            }

            ProposalType.SUMMARY.index -> {
                val travelTimelineBinding =
                    TravelTimelineBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                HeaderViewHolder(travelTimelineBinding)
            }

            else -> throw IllegalArgumentException("$viewType is not Supported")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The summary row is found by its holder class, not its position. When collapsed, position
        // 1 gets the summary and position 0 binds items[0].
        if (holder is HeaderViewHolder) {
            holder.bindItem(proposalData.summary)
        } else {
            holder.bind(proposalData.items[position])
        }
    }

    // Collapsed state shows only the title row and the summary row
    override fun getItemCount(): Int {
        // The collapsed title row still reads items[0], so the list must hold at least one entry.
        return if (isExpanded) proposalData.items.size else 2
    }

    override fun getItemViewType(position: Int): Int {
        // Expanded rows take their type from each item, so a summary row appears only if some item
        // has the SUMMARY type.
        return if (isExpanded) proposalData.items[position].data.type.index
        else {
            if (position == 0) ProposalType.TITLE.index
            else ProposalType.SUMMARY.index
        }
    }
}
