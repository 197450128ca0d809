/*
 * Renders one box of a date selector, departure or return, and uses check-in or check-out wording
 * when the vertical is HOTEL. Callers push all state at once through setProperties; the fields are
 * copied into private vars, and refresh reapplies the background, the visible group and the labels
 * in one pass. Construction runs refresh with the defaults: flight, SET_DATE, departure, inactive
 * and no date. A tap on ivRemove is forwarded to the optional RemoveDateListener.
 */
package app.nordavio.common.presentation.widget.date_selector.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager.SelectedDate
import app.nordavio.databinding2.ProfileBinding
import model.ProductType
import resource.R as ResourceR

class CalendarDateBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Snapshot of everything the box displays; a vertical of HOTEL selects the hotel wording.
     */
    data class Properties(
        val mode: DateBoxMode,
        val type: DateType,
        val date: SelectedDate?,
        val isActive: Boolean,
        val vertical: ProductType
    )

    private val inflater = LayoutInflater.from(context)
    /**
     * Inflated attached to this frame. Kotlin runs initializers in declaration order, so these
     * vars are set before the init block calls refresh.
     */
    private val binding = ProfileBinding.inflate(inflater, this, true)
    private var vertical = ProductType.FLIGHT
    private var mode = DateBoxMode.SET_DATE
    private var type = DateType.DEPARTURE
    private var isActive = false
    private var selectedDate: SelectedDate? = null

    init {
        refresh()
    }

    /**
     * The active state wins over mode: an active box always gets the active drawable, and only an
     * inactive ADD_DATE box gets the dashed-border color resource.
     */
    private fun updateBackground() {
        if (isActive) {
            binding.leftPanel.setBackgroundResource(ResourceR.drawable.bg_depature_calender_active)
        } else {
            if (mode == DateBoxMode.ADD_DATE) {
                binding.leftPanel.setBackgroundResource(ResourceR.color.bg_dashed_border)
            } else binding.leftPanel.setBackgroundResource(ResourceR.drawable.bg_depature_calender)
        }
    }

    private fun updateDateVisibility() {
        // Each mode leaves exactly one of vgSetDate, vgAddReturnDate and vgHasDate visible;
        // REMOVE_DATE shows the same group as SET_DATE.
        when (mode) {
            DateBoxMode.SET_DATE -> {
                binding.vgSetDate.visibility = View.VISIBLE
                binding.vgAddReturnDate.visibility = View.GONE
                binding.vgHasDate.visibility = View.GONE
            }

            DateBoxMode.REMOVE_DATE -> {
                binding.vgSetDate.visibility = View.VISIBLE
                binding.vgAddReturnDate.visibility = View.GONE
                binding.vgHasDate.visibility = View.GONE
            }

            DateBoxMode.HAS_DATE -> {
                binding.vgSetDate.visibility = View.GONE
                binding.vgAddReturnDate.visibility = View.GONE
                binding.vgHasDate.visibility = View.VISIBLE
                // With no date, nameView keeps whatever text it had before.
                selectedDate?.let {
                    binding.nameView.text = it.describe(context)
                }
            }

            DateBoxMode.ADD_DATE -> {
                binding.vgSetDate.visibility = View.GONE
                binding.vgAddReturnDate.visibility = View.VISIBLE
                binding.vgHasDate.visibility = View.GONE
            }
        }
    }

    private fun updateLabels() {
        when (type) {
            DateType.DEPARTURE -> {
                binding.ivRemove.visibility = View.GONE
                var depatureLabel = context.getString(ResourceR.string.DEPARTURE_DATE)
                var depatureLabel2 = context.getString(ResourceR.string.departure_date_question_mark)
                if (vertical == ProductType.HOTEL) {
                    depatureLabel = context.getString(ResourceR.string.CHECK_IN_DATE)
                    depatureLabel2 = context.getString(ResourceR.string.check_in_question_mark)
                }
                binding.emailView.text = depatureLabel2
                binding.phoneView.text = depatureLabel
            }

            DateType.RETURN -> {
                // The remove icon shows only for a non-hotel return box in SET_DATE or HAS_DATE;
                // for example, a flight return box in ADD_DATE or any hotel box hides it.
                binding.ivRemove.visibility =
                    if (mode == DateBoxMode.SET_DATE || mode == DateBoxMode.HAS_DATE)
                        if (vertical == ProductType.HOTEL) View.GONE else View.VISIBLE
                    else View.GONE
                var depatureLabel = context.getString(ResourceR.string.RETURN_DATE)
                var depatureLabel2 = context.getString(ResourceR.string.return_date_question_mark)
                if (vertical == ProductType.HOTEL) {
                    depatureLabel = context.getString(ResourceR.string.CHECK_OUT_DATE)
                    depatureLabel2 = context.getString(ResourceR.string.check_out_question_mark)
                }
                binding.emailView.text = depatureLabel2
                binding.phoneView.text = depatureLabel
            }
        }
    }

    private fun refresh() {
        updateBackground()
        updateDateVisibility()
        updateLabels()
        // setOnClickListener replaces the previous listener, so repeated refreshes never make one
        // click fire twice.
        binding.ivRemove.setOnClickListener {
            onRemoveClicked(it)
        }
    }

    enum class DateType {
        DEPARTURE, RETURN
    }

    enum class DateBoxMode {
        SET_DATE, HAS_DATE, REMOVE_DATE, ADD_DATE
    }
    /**
     * Null until setRemoveDateListener is called; until then, taps on the remove icon do nothing.
     */
    private var removeDateListener: RemoveDateListener? = null
    interface RemoveDateListener {
        fun onRemoveDate()
    }

    private fun onRemoveClicked(it: View) {
        removeDateListener?.onRemoveDate()
    }

    /**
     * The assignment order does not matter, since nothing is rendered until refresh runs at the
     * end.
     */
    fun setProperties(properties: Properties) {
        this.type = properties.type
        this.mode = properties.mode
        this.selectedDate = properties.date
        this.isActive = properties.isActive
        this.vertical = properties.vertical
        refresh()
    }

    fun setRemoveDateListener(listener: RemoveDateListener?) {
        this.removeDateListener = listener
    }
}
