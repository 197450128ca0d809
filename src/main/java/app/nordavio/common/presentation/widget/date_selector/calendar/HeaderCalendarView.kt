/*
 * Shows a row of date labels, one per entry passed to setDays, marks one entry as selected and
 * reports taps to a listener. Every change rebuilds the whole row through renderDays: new days, a
 * new selection or a switch of enabled state. That keeps the drawn labels in line with the days
 * list, selectedDate and isEnabled. A tap on an unselected day first selects and redraws it, then
 * notifies the DateSelectListener.
 */
package app.nordavio.common.presentation.widget.date_selector.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.nordavio.databinding2.ScrollLinearBinding
import app.nordavio.databinding2.TextFrameBinding
import ui.helpers.getFormattedString
import resources.R

class HeaderCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)
    private val binding = ScrollLinearBinding.inflate(inflater, null, false)

    private val days = mutableListOf<CalendarManager.SelectedDate>()
    private var selectedDate: CalendarManager.SelectedDate? = null

    private var dateSelectListener: DateSelectListener? = null

    init {
        addView(binding.root)
    }

    private fun renderDays() {
        // Clears the old labels first; without this each call would append another full set.
        binding.vgContent.removeAllViews()
        days.forEach { date ->
            TextFrameBinding.inflate(inflater, binding.vgContent, true).apply {
                val monthAbbr = date.month.monthInfo.abbreviation
                // The label is the month abbreviation and the day number, put through the
                // month_day_format string.
                textView.text = binding.root.context.getFormattedString(R.string.month_day_format, monthAbbr, date.dayInMonth)
                // Compared by equals, so the selected entry need not be the same instance as the
                // one in days. A date that is not in days highlights nothing.
                if (date == selectedDate) {
                    // The appearance is applied before the colors below, so those colors override
                    // any color the style sets.
                    TextViewCompat.setTextAppearance(textView, R.style.hintText)
                    if (isEnabled) {
                        textView.setTextColor(
                            ContextCompat.getColor(
                                    context,
                                    R.color.blue
                            )
                        )
                        textView.setBackgroundResource(R.drawable.bg_calendar_round)
                    } else {
                        textView.setTextColor(
                            ContextCompat.getColor(
                                    context,
                                    R.color.lightGrey
                            )
                        )
                    }
                } else {
                    // Only unselected days in an enabled view get a click listener. The selected
                    // day, and every day of a disabled view, ignores taps.
                    if(isEnabled) {
                        textView.setOnClickListener { onDayClicked(date,it) }
                        textView.setTextColor(
                            ContextCompat.getColor(context, R.color.blue))
                    } else {
                        textView.setTextColor(
                            ContextCompat.getColor(context, R.color.lightGrey))
                    }
                }
                // Weight 1 lets the labels share the spare width of their LinearLayout parent
                // equally.
                root.layoutParams =
                        LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                1f
                        )
            }
        }
    }

    private fun onDayClicked(date: CalendarManager.SelectedDate,view:View) {
        setSelectedDate(date)
        dateSelectListener?.onDateSelected(date)
    }

    fun setSelectedDate(date: CalendarManager.SelectedDate) {
        selectedDate = date
        renderDays()
    }

    fun setDateSelectListener(listener: DateSelectListener) {
        this.dateSelectListener = listener
    }

    /**
     * Copies the entries into this view's own list, so later changes to the caller's list don't
     * show until setDays is called again.
     */
    fun setDays(days: List<CalendarManager.SelectedDate>) {
        this.days.clear()
        this.days.addAll(days)
        renderDays()
    }

    interface DateSelectListener {
        fun onDateSelected(date: CalendarManager.SelectedDate)
    }

    /**
     * Redraws because the label colors and click listeners depend on isEnabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        renderDays()
    }
}
