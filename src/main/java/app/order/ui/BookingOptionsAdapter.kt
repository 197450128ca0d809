/*
 * Shows a list of hotel room options as cards in a RecyclerView, each built from a HotelRoomParam.
 * replaceItems swaps the whole list and tells the RecyclerView about it, and onBindViewHolder
 * hands the item at each position to its holder. The holder fills in the room name, the meal plan
 * title and icon, prices, a nights subtitle and a highlight for non-refundable rooms. A tap on the
 * detail view goes to showPriceBreakDown, and a tap anywhere else on the card goes to
 * onBookNowClicked.
 */
package app.order.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.strings.ResourceIdsPrimary
import y6.HotelRoomParam
import binding.HotelCardBinding
import ui.helpers.getFormattedString
import ui.helpers.getLocalizedString

class BookingOptionsAdapter(
    private val onBookNowClicked: (HotelRoomParam) -> Unit,
    private val showPriceBreakDown: (HotelRoomParam) -> Unit,
) : RecyclerView.Adapter<BookingOptionsAdapter.OptionViewHolder>() {
    /**
     * The adapter owns this list, and only replaceItems changes it; getItemCount and
     * onBindViewHolder read from it.
     */
    private val items = mutableListOf<HotelRoomParam>()

    fun replaceItems(newItems: List<HotelRoomParam>) {
        // The old size is saved before clear so the removal covers every old row. For example,
        // with 3 old and 5 new items, rows 0..2 are removed and then rows 0..4 are inserted.
        val size = items.size
        items.clear()
        notifyItemRangeRemoved(0, size)
        items.addAll(newItems)
        notifyItemRangeInserted(0, newItems.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the RecyclerView adds the row view itself.
        val binding = HotelCardBinding.inflate(inflater, parent, false)
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class OptionViewHolder(private val binding: HotelCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HotelRoomParam) = with(binding) {
            val context = root.context
            setLabel(item.roomDetail.name)
            setTitle(getLocalizedString(context, item.roomDetail.mealPlan.nameResource))
            // Non-refundable rooms are highlighted.
            setHighlighted(item.nonRefundable)
            // Null entries in the price breakdown are dropped before display.
            priceView.setPrices(item.roomDetail.priceBreakdown.filterNotNull())
            setSubtitle(
                context.getFormattedString(
                    resId = ResourceIdsPrimary.nightsCountLabel,
                    item.nightsCount.toString()
                )
            )
            detailView.setOnClickListener {
                onPriceBreakdownClick(item, it)
            }
            root.setOnClickListener {
                onBookNowClick(item, it)
            }
            // The icon is set only when the meal plan has one.
            item.roomDetail.mealPlan.icon?.let {
                leadingIcon.setImageResource(it)
            }
            // Applies the binding changes now rather than on the next frame, so a recycled row
            // shows the new item at once.
            executePendingBindings()
        }

        private fun onPriceBreakdownClick(item: HotelRoomParam, view: View) {
            showPriceBreakDown.invoke(item)
        }

        private fun onBookNowClick(item: HotelRoomParam, view: View) {
            onBookNowClicked.invoke(item)
        }


    }

    override fun getItemCount() = items.size


}
