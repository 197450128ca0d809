/*
 * Shows a RecyclerView of notice rows, section headers, selectable passengers and a child-age
 * warning, diffed by ListAdapter through ListItemDiffCallback. Callers hand a whole list to
 * updateItems. Each ListItem reports a view type that onCreateViewHolder maps to a binding and a
 * holder, and onBindViewHolder passes the item at that position to the holder's bind. The holders
 * are inner classes, so they read currentList and call the shared ZalnoTroViewModel for clicks,
 * selection, removal and analytics. A passenger check the view model refuses is undone in the
 * view.
 */
package passenger.detail.ui

import zalnotro.ZalnoTroViewModel
import app.common.observable.DebouncedClickListener
import app.photo.BitmapUtils
import analytics.AnalyticsEvent
import analytics.TrackingProperty
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.common.strings.ResourceIdsPrimary
import app.common.strings.StringIds
import app.nordavio.common.presentation.helper.SpannableHelper
import app.nordavio.common.presentation.helper.TypefaceSpan
import app.nordavio.passengers.presentation.model.PassengerData
import app.tooltip.AppTypefaces
import app.tooltip.FontWeight
import app.tooltip.TooltipController
import app.tooltip.isRtl
import databinding.identification.IconTextRowBindingBase
import databinding.identification.PassengerComposeBinding
import databinding.identification.PassengerItemBinding2
import databinding.identification.StringBindingBase
import widget.WarningBox
import text.bold.buildBoldSentenceFromResources

class PassengersListAdapter(
    private val viewModel: ZalnoTroViewModel
) : ListAdapter<PassengersListAdapter.ListItem, PassengersListAdapter.BaseItemViewHolder>(ListItemDiffCallback()) {

    /**
     * These numbers are the item view types handed to RecyclerView, and onCreateViewHolder
     * switches on them, so each must stay distinct.
     */
    private enum class ViewType(val type: Int) {
        NOTICE(1),
        HEADER(2),
        PASSENGER(3),
        CHILD_AGE_NOTICE(4)
    }

    sealed class ListItem {
        class NoticeItem(val visible: Boolean) : ListItem()
        class HeaderItem(val title: String) : ListItem()
        class PassengerItem(val passengerData: PassengerData, val isSelected: Boolean) : ListItem()
        object ChildAgeNoticeItem : ListItem()
        fun getViewType() = when (this) {
            is HeaderItem -> ViewType.HEADER.type
            is PassengerItem -> ViewType.PASSENGER.type
            is NoticeItem -> ViewType.NOTICE.type
            is ChildAgeNoticeItem -> ViewType.CHILD_AGE_NOTICE.type
        }
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        // Reads currentList, which is the list last committed by submitList.
        val item = getItems()[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = getItems().size

    override fun getItemViewType(position: Int): Int = getItems()[position].getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        // A view type that matches none of the ViewType values throws here.
        return when (viewType) {
            ViewType.HEADER.type -> {
                val binding = StringBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            ViewType.PASSENGER.type -> {
                val binding = PassengerItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                PassengerViewHolder(binding)
            }
            ViewType.NOTICE.type -> {
                val binding = IconTextRowBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
                NoticeViewHolder(binding)
            }
            ViewType.CHILD_AGE_NOTICE.type -> {
                val binding = PassengerComposeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChildAgeNoticeViewHolder(binding)
            }
            else -> throw Exception("Unknown type")
        }
    }

    /**
     * ListAdapter diffs the new list against the old one before committing it, so currentList can
     * still hold the previous items right after this call.
     */
    fun updateItems(newItems: List<ListItem>) {
        submitList(newItems)
    }

    /**
     * Gives onCreateViewHolder one return type and lets onBindViewHolder bind without knowing the
     * concrete holder.
     */
    abstract inner class BaseItemViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(item: ListItem)
    }

    inner class ChildAgeNoticeViewHolder(
        private val binding: PassengerComposeBinding
    ) : BaseItemViewHolder(binding) {

        override fun bind(item: ListItem) {

            val context = binding.root.context
            // Keeps the composition while the row detaches and reattaches during scrolling, and
            // releases it only when the hosting view tree's lifecycle is destroyed.
            binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The warning does not depend on the item. It is rebuilt from resources on every bind.
            binding.composeView.setContent {
                WarningBox(
                    buildBoldSentenceFromResources(context)
                )
            }
            binding.executePendingBindings()
        }

    }

    inner class NoticeViewHolder(private val binding: IconTextRowBindingBase) : BaseItemViewHolder(binding) {


        override fun bind(item: ListItem) {
            binding.icon.setOnClickListener(::onNoticeClicked)
            val context = binding.root.context
            // Shows the notice text with the phrase from passengerListNoticeBold set in bold
            // wherever that phrase occurs.
            binding.label.text = SpannableHelper.buildStyledText(
                context,
                context.getString(ResourceIdsPrimary.passengerListNotice),
                wordsToSpan = mutableMapOf(Pair(context.getString(ResourceIdsPrimary.passengerListNoticeBold), TypefaceSpan.FontWeight.BOLD))
            )
            binding.setImageModel(viewModel)
            binding.executePendingBindings()
        }

        /**
         * Tells the view model the notice was submitted, then rebinds the notice row so it
         * reflects the new state.
         */
        private fun onNoticeClicked(view: View) {
            viewModel.markSubmitted()
            scrollToChildAgeNotice()
        }

        private fun scrollToChildAgeNotice() {
            // Finds the first NoticeItem and rebinds that row through notifyItemChanged, without
            // scrolling. When the list holds no NoticeItem, nothing is notified.
            val adultBinding = getItems().indexOfFirst { it is ListItem.NoticeItem }
            if (adultBinding != -1) notifyItemChanged(adultBinding)
        }

    }


    inner class HeaderViewHolder(private val binding: StringBindingBase) : BaseItemViewHolder(binding) {

        override fun bind(item: ListItem) {
            // The cast throws for any other item type, but getItemViewType sends only HeaderItem
            // rows to this holder.
            binding.setText((item as ListItem.HeaderItem).title)
            binding.executePendingBindings()
        }
    }

    inner class PassengerViewHolder(private val binding: PassengerItemBinding2) : BaseItemViewHolder(binding) {

        override fun bind(listItem: ListItem) {

            // Any item that is not a PassengerItem leaves the row unbound.
            val item = listItem as? ListItem.PassengerItem ?: return
            val passenger = item.passengerData ?: return
            val isSelected = item.isSelected
            val context = binding.root.context

            binding.checkBox.typeface = AppTypefaces.getTypeface(context, FontWeight.REGULAR)

            // Debounced so rapid taps open only one menu. Edit calls onPassengerClick, and delete
            // removes the passenger by id only when passenger is non-null.
            binding.iconView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    BitmapUtils.showEditDeleteMenu(context,
                        binding.iconView,
                        { viewModel.onPassengerClick(passenger) },
                        { passenger.passenger?.let { viewModel.removePassenger(it.id) } }
                    )
                }

            })

            // The listener is detached before restoring isChecked on a recycled row. Otherwise the
            // restore would fire onPassengerChecked, track an event and change the selection in
            // the view model.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = isSelected
            binding.checkBox.setOnCheckedChangeListener { button, checked ->
                onPassengerChecked(
                    passenger,
                    context,
                    button,
                    checked
                )
            }


            // A tap anywhere on the row flips the checkbox, which then runs the same listener as a
            // direct tap.
            binding.root.setOnClickListener(::toggleSelection)
            binding.setPassenger(passenger)
            binding.setChecked(isSelected)
            binding.setViewModel(viewModel)
            binding.executePendingBindings()
        }

        private fun toggleSelection(view: View) {
            binding.checkBox.isChecked = binding.checkBox.isChecked.not()
        }

        private fun onPassengerChecked(
            passengerData: PassengerData,
            context: Context,
            button: CompoundButton?,
            checked: Boolean
        ) {
            // The event is tracked for every change, including refused checks and the programmatic
            // uncheck that follows them.
            viewModel.trackEvent(
                AnalyticsEvent.PASSENGER_SELECTED, mapOf(
                    TrackingProperty.IS_SELECTED to checked,
                    TrackingProperty.PASSENGER_ID to passengerData.passenger?.id,
                    TrackingProperty.VERTICAL to viewModel.analyticsParams.verticalName
                )
            )
            // A refused selection gets one of two prompts, depending on whether the passport number
            // is blank. Then the box is unchecked.
            if (checked && !viewModel.canSelectPassenger(passengerData)) {
                // A null passenger or null passport number does not count as blank, so those cases
                // get the tooltip rather than the remove notice.
                if (passengerData.passenger?.passportNumber?.isBlank() == true) {
                    viewModel.showRemoveNotice(passengerData)
                } else {
                    // The arrow sits at 0.19 of the tooltip width, or at 0.81 = 1 − 0.19 in
                    // right-to-left layouts, so it stays the same distance from the start edge.
                    TooltipController().showAbove(
                        context = context,
                        anchorView = binding.nameView,
                        builderScope = {
                            this.setBackgroundColor(ContextCompat.getColor(context, StringIds.stringUpper04))
                            this.setTextColor(ContextCompat.getColor(context, StringIds.stringUpper03))
                            this.setText(context.resources.getString(ResourceIdsPrimary.passportDateError))
                            this.setPadding(8)
                            this.setArrowPosition(if (isRtl()) 0.81f else 0.19f)
                            this.setWidthRatio(0.7f)
                        }
                    )
                }
                // The listener is still attached here, so this re-enters onPassengerChecked with
                // checked false. That tracks a second event and calls setPassengerSelected with
                // false.
                binding.checkBox.isChecked = false
            } else {
                // Accepted checks and all unchecks are passed to the view model.
                viewModel.setPassengerSelected(passengerData, checked)
            }
        }
    }

    /**
     * Every position lookup in the adapter and its holders goes through currentList, the snapshot
     * ListAdapter last committed.
     */
    private fun getItems() = currentList

}
