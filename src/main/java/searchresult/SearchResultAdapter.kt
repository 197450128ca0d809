/*
 * Shows hotel search proposals in a RecyclerView. submit either replaces the whole list through a
 * DiffUtil pass or appends a page with a range insert. The adapter owns the mutable items list and
 * pairs every change to it with a matching notify call, so positions stay consistent.
 * ProposalViewHolder binds each row and forwards row and image taps to the ItemClickListener with
 * that row's proposal.
 */
package searchresult

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import designsystem.R
import guestcount.GuestCountText
import ui.helpers.getString2
import lorrerio.databinding.PlpLayoutBinding
import hotelrating.HotelRatingBadge
import app.destination.model.DestinationSearchHotelDomainModel
import oblenia.ProposalAdapterItem

class SearchResultAdapter(private val clickListener: ItemClickListener) :
    RecyclerView.Adapter<SearchResultAdapter.ItemViewHolder>() {
    /**
     * Sole source for counts and binding, so change it only together with a notify call or a diff
     * dispatch.
     */
    private val items = mutableListOf<ProposalAdapterItem>()

    fun bindItem(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun appendItems(newItems: List<ProposalAdapterItem>) {
        // Size is read before adding, so with 10 rows and 5 new ones the insert is reported at
        // position 10 for 5 items.
        val startPosition = items.size
        items += newItems
        notifyItemRangeInserted(startPosition, newItems.size)
    }

    private fun replaceItems(newItems: List<ProposalAdapterItem>) {
        // items is copied first because the callback keeps the list reference, and the clear below
        // would otherwise empty the old side. The diff is computed before the mutation and
        // dispatched after it, so the notifications match the new contents.
        val diffCalDiffResult =
            DiffUtil.calculateDiff(ProposalDiffCallback(items.toList(), newItems))
        items.clear()
        items += newItems
        diffCalDiffResult.dispatchUpdatesTo(this)
    }

    fun clearItems() {
        // Size is captured before clearing, since afterwards it would be zero and no removal would
        // be reported.
        val removeSize = items.size
        items.clear()
        notifyItemRangeRemoved(0, removeSize)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun submit(newItems: Pair<UpdateMode, List<ProposalAdapterItem>>) {
        // Any mode other than RESET, here APPEND, adds to the end.
        if (newItems.first == UpdateMode.RESET) {
            replaceItems(newItems.second)
        } else {
            appendItems(newItems.second)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType is ignored, so every row gets the same layout and holder.
        val inflater = LayoutInflater.from(parent.context)
        return ProposalViewHolder(
            PlpLayoutBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    /**
     * Inner so that concrete holders can reach the adapter's clickListener.
     */
    abstract inner class ItemViewHolder(binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {

        abstract fun bind(item: ProposalAdapterItem)
    }

    enum class UpdateMode {
        RESET,
        APPEND
    }

    interface ItemClickListener {
        fun onProposalClick(proposal: DestinationSearchHotelDomainModel)
    }

    inner class ProposalViewHolder(private val binding: PlpLayoutBinding) :
        ItemViewHolder(binding) {
        /**
         * Kept per holder so a recycled row can detach its previous mediator before attaching one
         * for the new image adapter.
         */
        private var mediator: TabLayoutMediator? = null

        override fun bind(item: ProposalAdapterItem) {
            val proposal = item.proposal
            val context = binding.root.context
            binding.root.setOnClickListener {
                clickListener.onProposalClick(proposal)
            }
            binding.firstText = proposal.content.title.text
            binding.secondText =
                GuestCountText.buildGuestCountLabel(proposal.content.star, context)
            binding.thirdText = " ・ ${
                context.getString2(proposal.content.type.stringRes)
            }"
            binding.secondPriceView.apply {
                setPriceTextStyle(R.style.SecondaryPriceText)
                setCurrencyTextStyle(R.style.SecondaryPriceText)
                setTextColor(R.color.secondary_price_text)
            }

            // Loading takes precedence over fullyBooked. showPriceVisible runs first in both price
            // branches to undo a fully-booked state left on a recycled view.
            if (item.loading) {
                showPriceVisible(binding)
                showPriceLoading(binding)
            } else {
                if (item.fullyBooked) {
                    showFullyBooked(binding)
                } else {
                    showPriceVisible(binding)
                    showPrices(binding, proposal)
                }
            }
            // With no images the slider becomes INVISIBLE, keeping its layout space, while the
            // indicator is removed from layout entirely.
            if (proposal.content.images.isEmpty()) {
                binding.emptyImageParent.visibility = View.VISIBLE
                binding.imageSlider.visibility = View.INVISIBLE
                binding.imageIndicator.visibility = View.GONE
            } else {
                binding.emptyImageParent.visibility = View.GONE
                binding.imageSlider.visibility = View.VISIBLE
                binding.imageIndicator.visibility = View.VISIBLE
                binding.imageSlider.adapter = HotelImageAdapter(
                    proposal.content.images.map { it.url }
                ) {
                    clickListener.onProposalClick(proposal)
                }
                // Keeps two pages created on each side of the current one.
                binding.imageSlider.offscreenPageLimit = 2
                mediator?.detach()
                mediator = TabLayoutMediator(binding.imageIndicator, binding.imageSlider) { _, _ -> }.also { it.attach() }
            }
            //Compose
            proposal.rating?.let {
                (binding.composeView).apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent { HotelRatingBadge(it) }
                }
            } ?: binding.composeView.setContent {}
            // Applies the binding variables now instead of on the next frame, so a recycled row
            // doesn't briefly show the previous hotel's text.
            binding.executePendingBindings()
        }

        private fun showFullyBooked(binding: PlpLayoutBinding) {
            binding.vgPrice.visibility = View.GONE
            binding.tvFullyBooked.visibility = View.VISIBLE
        }

        private fun showPriceLoading(binding: PlpLayoutBinding) {
            binding.secondPriceView.setLoadingVisibility(true)
            binding.priceView.setLoadingVisibility(true)
        }

        private fun showPriceVisible(binding: PlpLayoutBinding) {
            binding.vgPrice.visibility = View.VISIBLE
            binding.tvFullyBooked.visibility = View.GONE
        }

        private fun showPrices(
            binding: PlpLayoutBinding,
            proposal: DestinationSearchHotelDomainModel
        ) {
            // The secondary view shows minPrice and the main view minPricePerNight.
            binding.secondPriceView.setPrices(proposal.price.minPrice)
            binding.priceView.setPrices(proposal.price.minPricePerNight)
        }
    }
}
