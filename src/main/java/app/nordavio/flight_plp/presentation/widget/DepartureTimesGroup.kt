/*
 * Shows four departure-time rows covering the day in fixed hour ranges and tracks which of them
 * the user has picked. Init first fills every row as enabled, then wires the clicks, then attaches
 * the inflated layout. A click routes through setSelectedTime into setSelectedTimes, which toggles
 * that row between selected and enabled in selectedTimes, and only after that is the listener
 * told. Selections accumulate across clicks, since a non-empty list toggles rows instead of
 * replacing the whole set.
 */
package app.nordavio.flight_plp.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.nordavio.flight_plp.presentation.entity.DepartureTime
import app.common.strings.StringIds
import app.nordavio.databinding4.DepartureTimesBinding
import flight.FlightUiDrawableIds

class DepartureTimesGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Null until setOnTimeSelectListener is called, so clicks before then update the rows without
     * notifying anyone.
     */
    private var listener: DepartureTimesListener? = null

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val binding: DepartureTimesBinding = DepartureTimesBinding.inflate(inflater, null, false)

    // Times listed here are left untouched by enabling and toggling
    private val lockedTimes: ArrayList<DepartureTime.TimeOfDay> = arrayListOf()
    /**
     * Picked times in click order; this same list instance is handed to the listener, so it keeps
     * changing after the callback returns.
     */
    private val selectedTimes: ArrayList<DepartureTime.TimeOfDay> = arrayListOf()

    init {
        bindTimeViews()
        bindClickListeners()
        addView(binding.root)
    }

    private fun enableTime(time: DepartureTime.TimeOfDay, view: DepartureTimeView) {
        if (lockedTimes.any { it == time }) return
        view.setState(DepartureTimeView.DepartureTimeState.ENABLE)
    }

    /**
     * A second call for the same time undoes the first: if MORNING is selected, toggling MORNING
     * again removes it and restores the ENABLE style.
     */
    private fun toggleTime(time: DepartureTime.TimeOfDay, view: DepartureTimeView) {
        if (lockedTimes.any { it == time }) return
        if (selectedTimes.any { it == time }) {
            selectedTimes.remove(time)
            enableTime(time, view)
        } else {
            selectedTimes.add(time)
            view.setState(DepartureTimeView.DepartureTimeState.SELECTED)
        }
    }

    /**
     * Every row starts in ENABLE; title is a string resource id resolved here, while the range
     * text is shown exactly as given.
     */
    private fun setupTimeView(view: DepartureTimeView, title: Int, times: String, icon: Int) {
        view.setData(
            DepartureTimeView.Data(
                DepartureTimeView.DepartureTimeState.ENABLE,
                resources.getString(title),
                times,
                icon
            )
        )
    }

    private fun bindClickListeners() {
        binding.dtEarlyMorning.setOnClickListener { onEarlyMorningClick() }
        binding.dtMorning.setOnClickListener { onMorningClick() }
        binding.dtAfternoon.setOnClickListener { onAfternoonClick() }
        binding.dtNight.setOnClickListener { onNightClick() }
    }

    private fun onEarlyMorningClick() {
        setSelectedTime(DepartureTime.TimeOfDay.EARLY_MORNING)
    }

    private fun onMorningClick() {
        setSelectedTime(DepartureTime.TimeOfDay.MORNING)
    }

    private fun onAfternoonClick() {
        setSelectedTime(DepartureTime.TimeOfDay.AFTERNOON)
    }

    private fun onNightClick() {
        setSelectedTime(DepartureTime.TimeOfDay.NIGHT)

    }

    private fun bindTimeViews() {
        with(binding.dtEarlyMorning) {
            setupTimeView(
                this,
                StringIds.earlyMorning,
                "00:00 - 04:59",
                FlightUiDrawableIds.earlyMorningIcon
            )
        }
        with(binding.dtMorning) {
            setupTimeView(
                this,
                StringIds.morning,
                "05:00 - 11:59",
                FlightUiDrawableIds.morningIcon
            )
        }
        with(binding.dtAfternoon) {
            setupTimeView(
                this,
                StringIds.afternoon,
                "12:00 - 17:59",
                FlightUiDrawableIds.afternoonIcon
            )
        }
        with(binding.dtNight) {
            setupTimeView(
                this,
                StringIds.night,
                "18:00 - 23:59",
                FlightUiDrawableIds.nightIcon
            )
        }
    }

    /**
     * Null clears every selection; otherwise the single time is toggled. The listener is notified
     * only on this path, so direct calls to setSelectedTimes stay silent.
     */
    private fun setSelectedTime(time: DepartureTime.TimeOfDay?) {
        if (time == null) setSelectedTimes(emptyList()) else setSelectedTimes(
            listOf(time)
        )
        listener?.onTimeSelected(selectedTimes)
    }

    fun setOnTimeSelectListener(listener: DepartureTimesListener) {
        this.listener = listener
    }

    /**
     * An empty list clears selectedTimes and resets each row to ENABLE, except locked ones. A
     * non-empty list toggles each entry in turn, so listOf(NIGHT, NIGHT) leaves NIGHT unselected,
     * and times already selected but absent from the list stay selected.
     */
    fun setSelectedTimes(times: List<DepartureTime.TimeOfDay>) {
        if (times.isEmpty()) {
            selectedTimes.clear()
            enableTime(DepartureTime.TimeOfDay.EARLY_MORNING, binding.dtEarlyMorning)
            enableTime(DepartureTime.TimeOfDay.MORNING, binding.dtMorning)
            enableTime(DepartureTime.TimeOfDay.AFTERNOON, binding.dtAfternoon)
            enableTime(DepartureTime.TimeOfDay.NIGHT, binding.dtNight)

        } else {
            times.forEach {
                when (it) {
                    DepartureTime.TimeOfDay.EARLY_MORNING -> toggleTime(
                        DepartureTime.TimeOfDay.EARLY_MORNING,
                        binding.dtEarlyMorning
                    )

                    DepartureTime.TimeOfDay.MORNING -> toggleTime(
                        DepartureTime.TimeOfDay.MORNING,
                        binding.dtMorning
                    )

                    DepartureTime.TimeOfDay.AFTERNOON -> toggleTime(
                        DepartureTime.TimeOfDay.AFTERNOON,
                        binding.dtAfternoon
                    )

                    DepartureTime.TimeOfDay.NIGHT -> toggleTime(
                        DepartureTime.TimeOfDay.NIGHT,
                        binding.dtNight
                    )

                    else -> {}
                }

            }
        }

    }

    /**
     * Receives the current selection after each row click; it is empty when the only selected row
     * is clicked again.
     */
    interface DepartureTimesListener {
        fun onTimeSelected(time: List<DepartureTime.TimeOfDay>)
    }
}
