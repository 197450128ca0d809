/*
 * Tells RecyclerView's DiffUtil when two calendar entries (month titles or day cells) are the same
 * row, and when that row must be redrawn. DiffUtil asks areContentsTheSame only for pairs that
 * areItemsTheSame already matched.
 */
package app.nordavio.common.presentation.widget.date_selector.calendar

import androidx.recyclerview.widget.DiffUtil
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarMonthAdapter.CalendarItem

class DateItemDiffCallback : DiffUtil.ItemCallback<CalendarMonthAdapter.CalendarItem>() {

    override fun areItemsTheSame(
        oldItem: CalendarMonthAdapter.CalendarItem,
        newItem: CalendarMonthAdapter.CalendarItem
    ): Boolean {
        return isSameItem(oldItem, newItem)
    }

    override fun areContentsTheSame(
        oldItem: CalendarMonthAdapter.CalendarItem,
        newItem: CalendarMonthAdapter.CalendarItem
    ): Boolean {
        return isSameContent(oldItem, newItem)
    }

    /**
     * A title matches only another title with equal text. A title paired with a day cell, or the
     * reverse, never matches.
     */
    private fun isSameItem(
        old: CalendarMonthAdapter.CalendarItem,
        new: CalendarMonthAdapter.CalendarItem
    ): Boolean = when (old) {
        is CalendarItem.MonthTitle -> when (new) {
            is CalendarItem.MonthTitle -> {
                old.title == new.title
            }
            else -> false
        }
        is CalendarItem.DayInfo -> {
            // Price text is part of identity, so a changed price turns the day into a new row
            // rather than an in-place update.
            new is CalendarItem.DayInfo
                    && old.key == new.key
                    && old.priceParams?.text == new.priceParams?.text
        }
    }


    /**
     * Titles matched by text have nothing else to redraw, so they always count as unchanged.
     */
    private fun isSameContent(
        old: CalendarMonthAdapter.CalendarItem,
        new: CalendarMonthAdapter.CalendarItem
    ): Boolean = when (old) {
        is CalendarItem.MonthTitle -> true
        is CalendarItem.DayInfo -> {
            new is CalendarItem.DayInfo
                    && old == new
                    && old.priceParams?.text == new.priceParams?.text
        }
    }
}
