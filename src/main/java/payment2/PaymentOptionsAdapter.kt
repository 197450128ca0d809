/*
 * Lists payment choices in a RecyclerView as one flat sequence of headers, options and notices,
 * with each row type built and bound by its own holder. The adapter keeps its own copy of the
 * items given to setOptions and redraws every row on each call. Header taps, option selections and
 * click tracking go to the shared view model rather than changing items here. Badge colours from
 * the data are parsed inside try blocks, so a malformed colour string logs a stack trace instead
 * of crashing the bind.
 */
package payment2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.buildAnnotatedString
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import widget.WarningBox
import app.nordavio.databinding.ComposeFrameBinding
import app.nordavio.databinding.ExpandableItemBinding
import app.nordavio.databinding.OrderItemBinding
import ui.helpers.getFormattedString
import app.order.model.PaymentBadge
import app.order.model.PaymentMethodType
import app.order.model.PaymentOptionsDomainModel
import app.presets.AppColors
import app.presets.AppSpacing
import pricing.PaymentPriceRow
import resources.R
import app.nordavio.payment.PaymentOptionsViewModel
import app.common.visibility.loadImageWithCallback
import app.common.visibility.setVisible

/**
 * Every holder reaches this one view model through getViewModel, so all rows share it.
 */
class PaymentOptionsAdapter(
    private val paymentViewModel: PaymentOptionsViewModel
) : RecyclerView.Adapter<PaymentOptionsAdapter.ViewHolder>() {

    /**
     * Backing list for every position; only setOptions changes it.
     */
    private val options = mutableListOf<OptionItem>()

    /**
     * Ignores taps on headers, notices and an option already marked selected, so the view model
     * hears only about a change of choice. The position is the one captured when the row was last
     * bound.
     */
    private fun onItemClicked(position: Int) {
        val item = options[position]
        if (item !is OptionItem.Option) return
        if (item.option.selected) return
        paymentViewModel.onOptionSelected(item)
    }

    /**
     * Copies the references, so later adds or removes on the caller's list do not reach the
     * adapter, then redraws all rows since no diff is computed.
     */
    fun setOptions(options: List<OptionItem>) {
        this.options.clear()
        this.options.addAll(options)
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list under a read-only type; it reflects later setOptions calls
     * rather than being a snapshot.
     */
    fun getOptions(): List<OptionItem> {
        return options
    }

    fun getViewModel(): PaymentOptionsViewModel {
        return paymentViewModel
    }

    /**
     * The item's type number serves as the view type that onCreateViewHolder maps back to a holder
     * class.
     */
    override fun getItemViewType(position: Int): Int {
        return options[position].type
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(options[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Each OptionType number picks a binding and holder; any other number throws
        // IllegalArgumentException.
        return when (viewType) {
            OptionType.HEADER.type -> {
                val binding = ExpandableItemBinding.inflateItem(
                    layoutInflater,
                    parent,
                    false
                )
                HeaderViewHolder(binding)
            }

            OptionType.OPTION.type -> {
                val binding = OrderItemBinding.inflateItem(
                    layoutInflater,
                    parent,
                    false
                )
                OptionsViewHolder(binding)
            }

            OptionType.NOTICE.type -> {
                val binding = ComposeFrameBinding.inflateItem(
                    layoutInflater,
                    parent,
                    false
                )
                NoticeViewHolder(binding)
            }

            else -> {
                throw IllegalArgumentException("$viewType is not Supported")
            }
        }
    }

    override fun getItemCount(): Int {
        return options.size
    }

    /**
     * isExpanded is mutable on every subclass. Headers read it to decide which state to request,
     * and options and notices read it to show or hide their content.
     */
    sealed class OptionItem(
        open val methodType: PaymentMethodType,
        open var isExpanded: Boolean
    ) {

        data class Header(
            val titleLocale: String,
            val icon: String,
            override val methodType: PaymentMethodType,
            val badge: PaymentBadge?,
            val isExpandable: Boolean,
            override var isExpanded: Boolean

        ) : OptionItem(methodType, isExpanded)

        class Option(
            val option: PaymentOptionsDomainModel,
            override var isExpanded: Boolean,
            override val methodType: PaymentMethodType
        ) : OptionItem(methodType, isExpanded)

        class Notice(
            val titleLocale: String,
            override val methodType: PaymentMethodType,
            override var isExpanded: Boolean,
        ) : OptionItem(methodType, isExpanded)

        /**
         * Exhaustive over the three subclasses, so adding one does not compile until it is mapped
         * to an OptionType.
         */
        val type: Int
            get() {
                return when (this) {
                    is Header -> OptionType.HEADER.type
                    is Option -> OptionType.OPTION.type
                    is Notice -> OptionType.NOTICE.type
                }
            }
    }

    /**
     * These numbers are the RecyclerView view types, so they must stay distinct.
     */
    enum class OptionType(val type: Int) {
        HEADER(1), OPTION(2), NOTICE(3)
    }

    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(
            item: OptionItem,
            position: Int
        )
    }

    inner class HeaderViewHolder(private val binding: ExpandableItemBinding) :
        ViewHolder(binding.root) {
        override fun bind(
            item: OptionItem,
            position: Int
        ) {
            // A non-header item leaves the view untouched instead of failing.
            if (item !is OptionItem.Header) return
            binding.setTitle(item.icon)
            binding.setDescription(item.titleLocale)
            binding.setVisible(item.isExpandable)
            binding.setExpanded(item.isExpanded)

            // The card shows whenever a badge exists, even with blank text, while its title shows
            // only for non-blank text.
            binding.cardView.isVisible = item.badge != null
            // parseColor throws on malformed color strings
            try {
                if (item.badge != null && item.badge.text.isNotBlank()) {
                    binding.cardView.setCardBackgroundColor(Color.parseColor(item.badge.background))
                    binding.titleView.setTextColor(Color.parseColor(item.badge.color))
                    binding.titleView.setVisible(true)
                    binding.titleView.text = item.badge.text
                } else {
                    binding.titleView.setVisible(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The listener reads item.isExpanded at click time and requests the opposite state,
            // e.g. a collapsed header asks for expanded = true, after tracking the current state.
            // Clearing the listener keeps a recycled holder from firing an old header's handler.
            if (item.isExpandable) {
                binding.root.setOnClickListener {
                    getViewModel().trackMethodTypeClicked(item.methodType, item.isExpanded)
                    getViewModel().onMethodTypeExpanded(item.methodType, expanded = !item.isExpanded)
                }
            } else {
                binding.root.setOnClickListener(null)
            }
            // Applies the binding variables immediately rather than on the next frame, so a
            // recycled row does not briefly show the previous item.
            binding.executePendingBindings()
        }
    }

    inner class OptionsViewHolder(
        private val binding: OrderItemBinding
    ) : ViewHolder(binding.root) {
        override fun bind(item: OptionItem, position: Int) {
            val context = binding.root.context
            if (item !is OptionItem.Option) return
            val option = item.option
            // The view model and bound position are handed to the layout as its controller and
            // position variables.
            binding.setController(getViewModel())
            binding.setItem(option)
            binding.setPosition(position)
            // Options under a collapsed header stay in the list but hide their container.
            binding.container.isVisible = item.isExpanded
            binding.executePendingBindings()

            // parseColor throws on malformed color strings
            try {
                val badge = option.badge
                if (badge != null && badge.text.isNotBlank()) {
                    binding.cardView.setCardBackgroundColor(Color.parseColor(badge.background))
                    binding.titleView.setTextColor(Color.parseColor(badge.color))
                    binding.titleView.setVisible(true)
                    binding.titleView.text = badge.text
                } else {
                    binding.titleView.setVisible(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            binding.iconView.loadImageWithCallback(option.defaultIcon)
            binding.valueView.text = option.titleLocale
            // A missing price formats with an empty string rather than failing.
            binding.subtitleView.text = context.getFormattedString(
                R.string.payment_price_format, option.price?.currencyLocale ?: ""
            )

            // Enabled options route both row and checkbox taps to onItemClicked with the bound
            // position; disabled ones lose the row listener and get a disabled checkbox.
            if (option.enable) {
                binding.root.setOnClickListener {
                    onItemClicked(position)
                }
                binding.checkBox.setOnClickListener {
                    onItemClicked(position)
                }
                binding.checkBox.isEnabled = true
            } else {
                binding.root.setOnClickListener(null)
                binding.checkBox.isEnabled = false
            }
            // A null price or a null fee counts as 0.0, so the fee row is composed only for a
            // positive fee; otherwise a recycled holder's fee row is cleared.
            if ((option.price?.paymentFee ?: 0.0) > 0.0) {
                binding.composeView.apply {
                    // Disposes the composition when the view tree's lifecycle is destroyed rather
                    // than when the view detaches, so scrolled-away rows keep their composition
                    // until then.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        // Re-checked because the composable lambda cannot rely on the fee check's
                        // null handling.
                        option.price?.let {
                            PaymentPriceRow(it, item.methodType)
                        }
                    }
                }
            } else {
                binding.composeView.setContent {}
            }
        }
    }

    inner class NoticeViewHolder(
        private val binding: ComposeFrameBinding
    ) : ViewHolder(binding.root) {
        override fun bind(
            item: OptionItem,
            position: Int
        ) {
            binding.composeView.apply {
                if (item is OptionItem.Notice) {
                    // Notices under a collapsed header use GONE so they take no space; a
                    // non-Notice item leaves the view as it was.
                    visibility = if (item.isExpanded) View.VISIBLE else View.GONE
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        // titleLocale is appended as plain text, so it appears verbatim with no
                        // span styling.
                        WarningBox(
                            markupText = buildAnnotatedString {
                                append(item.titleLocale)
                            },
                            textColor = AppColors.noticeTextColor,
                            icon = R.drawable.ic_notice,
                            modifier = Modifier.padding(AppSpacing.outerPadding)
                        )
                    }
                }
            }
        }
    }

}
