/*
 * Renders flight search results as a mixed list of proposals, banners, titles, a loading row and a
 * no-recommendation row. Each sealed Item subtype maps to an integer view type, and
 * onCreateViewHolder turns that integer into a matching holder. Holders are inner classes, so
 * every one of them binds against the adapter's shared view model. The list is mutated only
 * through replaceItems, clearItems and removeItem, and each of these issues the matching
 * RecyclerView range notifications.
 */
package flight.plp.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.flight.domain.BannerWithLinkDomainModel
import app.flight.domain.FlightBannerProposalDomainModel
import app.passenger.viewmodel.FlightSearchResultViewModel
import app.nordavio.common.domain.model.ZallaNixDomainModel
import app.nordavio.databinding4.DetailItemBinding
import app.nordavio.databinding4.ZallaNixBinding
import app.nordavio.databinding4.FragmentBinding
import app.nordavio.databinding4.ItemCardBinding
import app.nordavio.databinding4.TextPairBinding
import app.nordavio.databinding4.ViewModelCardBinding

class SearchResultAdapter(
    private val viewModel: FlightSearchResultViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The integer values only need to be distinct; getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    private enum class ViewType(val type: Int) {
        PROPOSAL(2),
        LOADING(3),
        BANNER(4) ,
        TITLE(5) ,
        NO_RECOMMENDATION(6),
        BANNER_WITH_LINK(7),
    }

    sealed class Item {
        class ObleNia(
            val index: Int,
            val proposal: ZallaNixDomainModel,
        ) : Item()

        class BannerItem(
            val banner: FlightBannerProposalDomainModel,
        ) : Item()
        class BannerWithLinkItem(
            val banner: BannerWithLinkDomainModel,
        ) : Item()

        object NoRecommendationItem : Item()
        object LoadingItem : Item()
        class TitleItem(
            val title: String,
            val subtitle: String? = null,
        ) : Item()

        /**
         * The when expression is exhaustive over the sealed subtypes, so adding a subtype without
         * a view type fails to compile.
         */
        val viewType: Int
            get() = when (this) {
                is ObleNia -> ViewType.PROPOSAL.type
                is BannerItem -> ViewType.BANNER.type
                is BannerWithLinkItem -> ViewType.BANNER_WITH_LINK.type
                is LoadingItem -> ViewType.LOADING.type
                is TitleItem -> ViewType.TITLE.type
                is NoRecommendationItem -> ViewType.NO_RECOMMENDATION.type

            }
    }

    private val items = mutableListOf<Item>()

    /**
     * Clears and reinserts instead of diffing. For example, 5 old items and 3 new ones produce a
     * removal of positions 0 to 4 and then an insertion of 0 to 2. With an empty old list, the
     * removal range has size zero.
     */
    fun replaceItems(newItems: List<Item>) {
        val size = items.size
        items.clear()
        notifyItemRangeRemoved(0, size)
        items += newItems
        notifyItemRangeInserted(0, newItems.size)
    }

    fun clearItems() {
        val size = items.size
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    /**
     * Each holder's bind checks the item subtype with require and throws IllegalArgumentException
     * if a position's item does not match the holder created for its view type.
     */
    fun bindItem(holder: SearchResultViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as SearchResultViewHolder, position)
    }

    /**
     * The position must be within 0 until items.size, or removeAt throws before any notification
     * is sent.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Only notifies, so the row is rebound from whatever the stored item currently holds.
     */
    fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }

    inner class ProposalViewHolder(
        private val binding: ZallaNixBinding
    ) : SearchResultViewHolder(binding) {
        override fun bind(item: Item) {
            require(item is Item.ObleNia)
            val proposal = item.proposal
            binding.setPriceInfo(viewModel)
            binding.setProposal(proposal)
            binding.setCount(item.index)
            // Full-capacity proposals go to onProposalSelected without the index. All other
            // proposals go to onProposalClick together with their list index.
            if (proposal.isFullCapacity) {
                binding.root.setOnClickListener { viewModel.onProposalSelected(proposal) }
            } else {
                binding.root.setOnClickListener { viewModel.onProposalClick(proposal, item.index) }
            }
            binding.executePendingBindings()
        }
    }

    inner class BannerViewHolder(
            private val binding: ItemCardBinding
    ) : SearchResultViewHolder(binding) {
        override fun bind(item: Item) {
            require(item is Item.BannerItem)
            binding.setItem(item.banner)
            binding.setViewModel(viewModel)
            binding.executePendingBindings()
        }
    }

    inner class BannerWithLinkViewHolder(
        private val binding: ViewModelCardBinding
    ) : SearchResultViewHolder(binding) {
        override fun bind(item: Item) {
            require(item is Item.BannerWithLinkItem)
            binding.setItem(item.banner)
            binding.setViewModel(viewModel)
            binding.executePendingBindings()
        }
    }

    inner class LoadingViewHolder(
        private val binding: FragmentBinding
    ) : SearchResultViewHolder(binding) {
        /**
         * Binds no item data and performs no type check, so any item routed to this view type
         * renders the same layout.
         */
        override fun bind(item: Item) {
            binding.executePendingBindings()
        }
    }

    inner class TitleViewHolder(
        private val binding: TextPairBinding
    ) : SearchResultViewHolder(binding) {
        override fun bind(item: Item) {
            require(item is Item.TitleItem)
            binding.setTitle(item.title)
            // A null subtitle is bound as an empty string, so the binding never receives null.
            binding.setSubtitle(item.subtitle ?: "")
            binding.executePendingBindings()
            // This runs after executePendingBindings so that it overrides any visibility set by
            // the layout binding. titleText is shown only when the subtitle is non-null and not
            // blank; for example, a subtitle of "  " hides it.
            binding.titleText.visibility = if (item.subtitle?.isBlank() == false) View.VISIBLE else View.GONE
        }

    }
    inner class NoRecommendationViewHolder(
        private val binding: DetailItemBinding
    ) : SearchResultViewHolder(binding) {
        override fun bind(item: Item) {
            require(item is Item.NoRecommendationItem)
            binding.setViewModel(viewModel)
            binding.executePendingBindings()
        }

    }

    /**
     * Takes the binding only to pass its root view to ViewHolder; the subclasses keep their own
     * typed binding.
     */
    abstract inner class SearchResultViewHolder(itemView: ViewDataBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        abstract fun bind(item: Item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchResultViewHolder = LayoutInflater.from(parent.context).let { mInflater ->
        when (viewType) {
            ViewType.LOADING.type -> LoadingViewHolder(FragmentBinding.inflate(mInflater, parent, false))
            ViewType.BANNER.type -> BannerViewHolder(ItemCardBinding.inflate(mInflater, parent, false))
            ViewType.BANNER_WITH_LINK.type -> BannerWithLinkViewHolder(ViewModelCardBinding.inflate(mInflater, parent, false))
            ViewType.TITLE.type -> TitleViewHolder(TextPairBinding.inflate(mInflater, parent, false))
            ViewType.NO_RECOMMENDATION.type -> NoRecommendationViewHolder(
                DetailItemBinding.inflate(mInflater, parent, false)
            )

            // Proposal rows and any unknown type
            else -> ProposalViewHolder(ZallaNixBinding.inflate(mInflater, parent, false))
        }
    }

}
