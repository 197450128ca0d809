/*
 * Keeps the state of a departure/return date picker. It builds the month list for today's year and
 * the year after, lays each month out as grid cells, and records the picked days. Construction
 * runs init → fillMonthInfos → addInitialMonths → buildMonths, and every step reads the single
 * today calendar. Each selection is held twice, as a SelectedDate and as a DateCalendar built from
 * it; departureSelection's setter and setReturn keep each pair in step. The select methods change
 * these selections and notify listener, and getMonthDays reads them, with tripType and
 * selectionStep, to give each cell a DayState.
 */
package app.nordavio.common.presentation.widget.date_selector.calendar

import android.content.Context
import android.os.Parcelable
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.presentation.widget.date_selector.calendar.model.Month
import app.nordavio.common.presentation.widget.date_selector.calendar.model.MonthDayInfo
import app.nordavio.common.presentation.widget.date_selector.calendar.model.MonthInfo
import model.ProductType
import model.TripType
import calendarmodel.CalendarDay
import com.squareup.moshi.JsonClass
import datecalendar.DateCalendar
import datecalendar.DateCalendarFactory
import kotlinx.parcelize.Parcelize
import app.tooltip.isRtl
import app.common.strings.ArrayIds

class CalendarManager(private val context: Context) {
    /**
     * Created once at construction and used as the reference by buildMonths, addInitialMonths and
     * the DISABLE check in getMonthDays.
     */
    private val today = createTempCalendar()
    /**
     * Filled once by initialize with 12 entries whose index runs 0 to 11; buildMonths walks it in
     * that order.
     */
    private val monthInfos = ArrayList<MonthInfo>()
    val months = ArrayList<Month>()
    /**
     * The setter rebuilds departureCalendar from the new value, setting count from year, status
     * from the month index and mode from the day, or clears it on null, so departureCalendar is
     * null exactly when this is.
     */
    var departureSelection: SelectedDate? = null
        set(value) {
            field = value
            if (value == null) {
                departureCalendar = null
                return
            }
            departureCalendar = createTempCalendar().apply {
                count = value.year
                status = value.month.monthInfo.index
                mode = value.dayInMonth
            }
        }
    private var departureCalendar: DateCalendar? = null

    /**
     * Changed only through setReturn, which keeps returnCalendar in step with it.
     */
    private var returnSelection: SelectedDate? = null
    private var returnCalendar: DateCalendar? = null
    private var tripType = TripType.ONE_WAY
    var serviceType: ProductType = ProductType.FLIGHT
    /**
     * Read by getMonthDays to choose ACTIVE or INACTIVE states; selectDate and
     * selectDateForRoundTrip move it between steps, but selectDay never does.
     */
    var selectionStep = SelectionStep.DEPARTURE
    var listener: CalendarView.CalendarListener? = null

    companion object {
        private fun createTempCalendar(): DateCalendar {
            return DateCalendarFactory.instance.create()
        }

        /**
         * Sets fields only on a createCopy of tempCalendar. Count and status come from year and
         * info.index, and position is read as the first field. Mode is then set to 1 so maxCount
         * can be read as the day count. Finally mode is set back to that first value, and maxCount
         * is read once more for the third field.
         */
        private fun getMonthDayInfo(tempCalendar: DateCalendar, year: Int, info: MonthInfo): MonthDayInfo {
            val monthTempCalendar = tempCalendar.createCopy().apply {
                count = year
                status = info.index
            }

            val firstDayInWeek = monthTempCalendar.position
            monthTempCalendar.mode = 1
            val dayCount = monthTempCalendar.maxCount
            monthTempCalendar.mode = firstDayInWeek

            return MonthDayInfo(firstDayInWeek, dayCount, monthTempCalendar.maxCount)
        }

        /**
         * Appends exactly 12 MonthInfo entries with indexes 0 to 11; if getLabels or getHints
         * return fewer items, the missing name or hint becomes an empty string instead of
         * throwing.
         */
        private fun fillMonthInfos(context: Context, monthInfos: ArrayList<MonthInfo>) {
            val monthNames = createTempCalendar().getLabels(context)
            val monthHints = createTempCalendar().getHints(context)
            for (i in 0..11)
                monthInfos.add(MonthInfo(monthNames.getOrNull(i).orEmpty(), monthHints.getOrNull(i).orEmpty(), i))
        }

        /**
         * For i from 1 to count, this copies a fresh calendar, loads the selected date with
         * setRange and sets index to i. It then reads year, month, day and maxCount back into a
         * SelectedDate. Results whose count is more than one above today's are dropped, so fewer
         * than count dates can come back. A count of 0 or less gives an empty list.
         */
        private fun buildNextDates(context: Context, selectedDate: SelectedDate, count: Int): List<SelectedDate> {
            val monthsNames = ArrayList<MonthInfo>()
            val dates = ArrayList<SelectedDate>()
            val today = createTempCalendar()
            fillMonthInfos(context, monthsNames)
            for (i in 1..count) {
                val tempCalendar = today.createCopy()
                tempCalendar.setRange(selectedDate.year, selectedDate.month.monthInfo.index, selectedDate.dayInMonth)
                tempCalendar.index = i
                val currentYear = tempCalendar.count
                if (!(currentYear > today.count + 1)) {
                    val monthInfo = monthsNames[tempCalendar.getMonth()]
                    val dayInMonth = tempCalendar.total
                    val month = Month(currentYear, monthInfo, getMonthDayInfo(tempCalendar, currentYear, monthInfo))
                    dates.add(SelectedDate(currentYear, month, dayInMonth, tempCalendar.maxCount))
                }
            }
            return dates
        }

        /**
         * Uses negative offsets: for count 2 the loop sets index to -2 and then -1, so results
         * come out oldest first. A result is kept only when isCompatible(today) is false, so the
         * list can be shorter than count.
         */
        private fun buildPreviousDates(context: Context, selectedDate: SelectedDate, count: Int): List<SelectedDate> {
            val monthsNames = ArrayList<MonthInfo>()
            val dates = ArrayList<SelectedDate>()
            val today = createTempCalendar()
            fillMonthInfos(context, monthsNames)
            for (i in 0 until count) {
                val tempCalendar = today.createCopy()
                tempCalendar.setRange(selectedDate.year, selectedDate.month.monthInfo.index, selectedDate.dayInMonth)

                tempCalendar.index = -(count - i)
                if (!tempCalendar.isCompatible(today)) {
                    val currentYear = tempCalendar.count
                    val monthInfo = monthsNames[tempCalendar.getMonth()]
                    val dayInMonth = tempCalendar.total
                    val month = Month(currentYear, monthInfo, getMonthDayInfo(tempCalendar, currentYear, monthInfo))
                    dates.add(SelectedDate(currentYear, month, dayInMonth, tempCalendar.maxCount))
                }
            }
            return dates
        }

        /**
         * Aims for five dates: up to two before selectedDate, the date itself, and up to two
         * after. Example: if both earlier dates are dropped, the list holds 3, so buildNextDates
         * is asked for 2 more after the last entry. It can still end with fewer than five if those
         * are dropped too.
         */
        fun getSurroundingDates(context: Context, selectedDate: SelectedDate): List<SelectedDate> {
            val result = ArrayList<SelectedDate>()
            result.addAll(buildPreviousDates(context, selectedDate, 2))
            result.add(selectedDate)
            result.addAll(buildNextDates(context, selectedDate, 2))
            if (result.size < 5) result.addAll(buildNextDates(context, result[result.lastIndex], 5 - result.size))
            // Runs after the forward top-up, so earlier dates are added only when later ones were
            // also filtered out; inserting at index 0 keeps the list oldest first.
            if (result.size < 5) result.addAll(0, buildPreviousDates(context, result[0], 5 - result.size))

            return result
        }

        /**
         * Builds a SelectedDate from a fresh calendar. The month's day info carries only position,
         * with both counts zero, so getMonthDays on this Month yields only leading null cells.
         * dayInWeek is taken from maxCount, as in the other builders.
         */
        fun getTodayDate(context: Context): SelectedDate {
            val today = DateCalendarFactory.instance.create()

            return SelectedDate(
                year = today.count
                , month = Month(
                    ofYear = today.count
                    , monthInfo = MonthInfo(
                        today.getLabels(context)[today.getMonth()]
                        , today.getHints(context)[today.getMonth()]
                        , today.getMonth()
                    )
                    , daysInfo = MonthDayInfo(today.position, 0, 0)
                )
                , dayInMonth = today.total
                , dayInWeek = today.maxCount
            )
        }
    }

    enum class SelectionStep {
        DEPARTURE,
        RETURN
    }

    enum class DayState {
        DISABLE,
        DEPARTURE_ONE_WAY,
        DEPARTURE_TWO_WAY_ACTIVE,
        DEPARTURE_TWO_WAY_INACTIVE,
        RETURN_ACTIVE,
        RETURN_INACTIVE,
        BETWEEN,
        DEPARTURE_AND_RETURN_WITH_RETURN_NOT_SELECTED_ACTIVE_DEPARTURE,
        DEPARTURE_AND_RETURN_WITH_RETURN_NOT_SELECTED_ACTIVE_RETURN,
        DEPARTURE_AND_RETURN_WITH_DEPARTURE_ACTIVE,
        DEPARTURE_AND_RETURN_WITH_RETURN_ACTIVE,
        NONE;

        /**
         * True for every state marking a picked departure, a picked return or both on one day;
         * DISABLE, BETWEEN and NONE give false.
         */
        fun isInChosenState(): Boolean {
            return isInOnlyDepartureState() || isInOnlyReturnState() || isInSameDaySelectedDateState()
        }

        fun isInOnlyDepartureState(): Boolean {
            return this == DEPARTURE_ONE_WAY || this == DEPARTURE_TWO_WAY_ACTIVE || this == DEPARTURE_TWO_WAY_INACTIVE
        }

        fun isInOnlyReturnState(): Boolean {
            return this == RETURN_ACTIVE || this == RETURN_INACTIVE
        }

        fun isInSameDaySelectedDateState(): Boolean {
            return this == DEPARTURE_AND_RETURN_WITH_RETURN_NOT_SELECTED_ACTIVE_DEPARTURE
                    || this == DEPARTURE_AND_RETURN_WITH_RETURN_NOT_SELECTED_ACTIVE_RETURN
                    || this == DEPARTURE_AND_RETURN_WITH_RETURN_ACTIVE
                    || this == DEPARTURE_AND_RETURN_WITH_DEPARTURE_ACTIVE
        }
    }

    /**
     * Moshi generates a JSON adapter and Parcelize generates the Parcelable code. Data-class
     * equality compares all four fields, and the hotel checks and getMonthDays rely on it.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class SelectedDate(
        val year: Int,
        val month: Month,
        val dayInMonth: Int,
        val dayInWeek: Int,
    ) : Parcelable {

        /**
         * dayInWeek is 1-based, so it indexes weekDayNames at dayInWeek - 1. Right-to-left layouts
         * get year/month/day with the 0-based month index shifted by one, followed by the weekday.
         * Other layouts get the weekday, the day and the name from monthNames.
         */
        fun describe(context: Context): String {
            val weekdayName = context.resources.getStringArray(ArrayIds.weekDayNames)[dayInWeek - 1]
            val day = DateDomainModel.padTwoDigits(dayInMonth)

            return if (isRtl()) {
                val month = DateDomainModel.padTwoDigits(month.monthInfo.index + 1)
                "$year/$month/$day $weekdayName"
            } else {
                "$weekdayName, $day ${context.resources.getStringArray(ArrayIds.monthNames)[month.monthInfo.index]}"
            }
        }

        /**
         * Converts the 0-based month index to a 1-based month; the last two arguments are fixed at
         * zero.
         */
        fun toDomainModel() = DateDomainModel(
            year,
            month.monthInfo.index + 1,
            dayInMonth,
            0,
            0
        )
    }

    /**
     * Declared after every property, so today and monthInfos already exist when initialize reads
     * them; placed above them, it would run against uninitialized fields.
     */
    init {
        initialize()
    }

    private fun createCalendar(month: Month, day: CalendarDay): DateCalendar {
        return createTempCalendar().apply {
            count = month.ofYear
            status = month.monthInfo.index.toInt()
            mode = day.dayInMonth
        }
    }

    /**
     * Returns all twelve months for any other year. For today's year it skips months before
     * today's month; for example, if getMonth() gives 4, indexes 0 to 3 are skipped.
     */
    private fun buildMonths(year: Int): List<Month> {
        val result = ArrayList<Month>()
        monthInfos.forEach { info ->
            if (year == today.count && info.index < today.getMonth()) return@forEach

            result.add(Month(year, info, getMonthDayInfo(today, year, info)))
        }
        return result
    }

    /**
     * Only hotel bookings compare dates; any other product type gets false.
     */
    private fun isHotelReturnDate(selectedDate: SelectedDate): Boolean {
        return serviceType == ProductType.HOTEL && selectedDate == returnSelection
    }

    private fun isHotelDepartureDate(selectedDate: SelectedDate): Boolean {
        return serviceType == ProductType.HOTEL && selectedDate == departureSelection
    }

    private fun isRoundTrip(): Boolean {
        return tripType == TripType.ROUND_TRIP
    }

    private fun isDepartureStep(): Boolean {
        return selectionStep == SelectionStep.DEPARTURE
    }

    /**
     * After clearing, both listener callbacks are called with false, departure first.
     */
    private fun clearReturnDate() {
        setReturn(null)
        listener?.onDepartingDateSelected(departureSelection, false)
        listener?.onReturningDateSelected(returnSelection, false)
    }

    private fun initialize() {
        fillMonthInfos(context, monthInfos)
        addInitialMonths()
    }

    /**
     * Covers today's year and the next one, so months holds at most 24 entries and starts at
     * today's month.
     */
    private fun addInitialMonths() {
        for (year in today.count until today.count + 2) months.addAll(buildMonths(year))
    }

    private fun setOneWay() {
        tripType = TripType.ONE_WAY
    }

    private fun setRoundTrip() {
        tripType = TripType.ROUND_TRIP
    }

    /**
     * Leading slots before firstDayInWeek get null, and each day of the month gets one
     * CalendarDay. Trailing slots are skipped, so the list is usually shorter than 42. Example:
     * firstDayInWeek 3 and dayCount 30 give nulls at i 0 and 1, days 1 to 30 at i 2 to 31, and 32
     * entries in all.
     */
    fun getMonthDays(month: Month): ArrayList<CalendarDay?> {
        val result = ArrayList<CalendarDay?>()

        // A month grid of 6 weeks by 7 days
        for (i in 0 until 42) {

            if (i < month.daysInfo.firstDayInWeek - 1) {
                result.add(null)
            } else if (i <= month.daysInfo.dayCount + month.daysInfo.firstDayInWeek - 2) {
                // Maps slot i to a 1-based day; with firstDayInWeek 3, slot 2 becomes day 1.
                val dayInMonth = i - month.daysInfo.firstDayInWeek + 2
                var dayState = DayState.NONE

                // Days earlier than today's day in today's month start out disabled; the later
                // checks can still overwrite this state.
                if (
                    today.count == month.ofYear
                    && today.getMonth() == month.monthInfo.index
                    && today.total > dayInMonth
                ) dayState = DayState.DISABLE

                val calendar = createTempCalendar().apply {
                    count = month.ofYear
                    status = month.monthInfo.index.toInt()
                    mode = dayInMonth
                }

                val departureCalendar = departureCalendar
                val returnCalendar = returnCalendar

                // A cell is marked BETWEEN when isSame against the departure calendar and
                // isCompatible against the return calendar both hold; the departure and return
                // checks below take precedence on their own days.
                if (
                    calendar.isSame(departureCalendar)
                    && calendar.isCompatible(returnCalendar)
                ) {
                    dayState = DayState.BETWEEN
                }

                // On the departure day of a round trip, the state depends on selectionStep and
                // becomes a same-day state while no return is set; one-way trips get
                // DEPARTURE_ONE_WAY.
                if (
                    departureSelection != null
                    && departureSelection!!.year == month.ofYear
                    && departureSelection!!.month.monthInfo.index == month.monthInfo.index
                    && departureSelection!!.dayInMonth == dayInMonth
                ) {
                    dayState = if (isRoundTrip()) {
                        if (isDepartureStep()) {
                            if (returnCalendar == null) DayState.DEPARTURE_AND_RETURN_WITH_RETURN_NOT_SELECTED_ACTIVE_DEPARTURE
                            else DayState.DEPARTURE_TWO_WAY_ACTIVE
                        } else {
                            if (returnCalendar == null) DayState.DEPARTURE_AND_RETURN_WITH_RETURN_NOT_SELECTED_ACTIVE_RETURN
                            else DayState.DEPARTURE_TWO_WAY_INACTIVE
                        }
                    } else {
                        DayState.DEPARTURE_ONE_WAY
                    }
                }

                // Runs last, so the return day's state overrides every earlier one. When departure
                // and return are equal SelectedDates, a same-day state is chosen by step.
                // Otherwise the return is INACTIVE during the departure step and ACTIVE during the
                // return step.
                if (
                    returnSelection != null
                    && returnSelection!!.year == month.ofYear
                    && returnSelection!!.month.monthInfo.index == month.monthInfo.index
                    && returnSelection!!.dayInMonth == dayInMonth
                ) {
                    dayState = if (departureSelection == returnSelection) {
                        if (returnSelection == null) {
                            if (isDepartureStep()) DayState.DEPARTURE_AND_RETURN_WITH_RETURN_NOT_SELECTED_ACTIVE_DEPARTURE
                            else DayState.DEPARTURE_AND_RETURN_WITH_RETURN_NOT_SELECTED_ACTIVE_RETURN
                        } else {
                            if (isDepartureStep()) DayState.DEPARTURE_AND_RETURN_WITH_DEPARTURE_ACTIVE
                            else DayState.DEPARTURE_AND_RETURN_WITH_RETURN_ACTIVE
                        }
                    } else {
                        if (isDepartureStep()) DayState.RETURN_INACTIVE
                        else DayState.RETURN_ACTIVE
                    }
                }

                // dayInWeek comes from the slot's column, 1 to 7, not from a calendar lookup.
                val day = CalendarDay(
                    dayInWeek = i % 7 + 1,
                    dayInMonth = dayInMonth,
                    dayState = dayState
                )

                result.add(day)
            } else {
                continue
            }
        }

        return result
    }

    /**
     * Any value other than ONE_WAY switches to round trip.
     */
    fun setTripType(mode: TripType) {
        if (mode == TripType.ONE_WAY) setOneWay() else setRoundTrip()
    }

    /**
     * The only place returnSelection changes. It rebuilds returnCalendar the same way
     * departureSelection's setter does, or clears it on null.
     */
    fun setReturn(selectedDate: SelectedDate?) {
        this.returnSelection = selectedDate
        if (selectedDate == null) {
            this.returnCalendar = null
            return
        }
        this.returnCalendar = createTempCalendar().apply {
            count = selectedDate.year
            status = selectedDate.month.monthInfo.index
            mode = selectedDate.dayInMonth
        }
    }

    /**
     * In a round trip with a return set, tapping a day that isSame the return calendar swaps
     * roles. The old return becomes the departure, the tapped day becomes the return, and the step
     * moves to RETURN. Otherwise the tapped day becomes the departure, but a hotel booking ignores
     * a tap that equals the current return.
     */
    fun selectDate(
        month: Month,
        day: CalendarDay
    ) {
        if (isRoundTrip()) {
            val calendar = createCalendar(month, day)

            if (returnSelection != null && calendar.isSame(returnCalendar)) {
                // Must come before setReturn, which overwrites returnSelection.
                departureSelection = returnSelection
                setReturn(SelectedDate(month.ofYear, month, day.dayInMonth, day.dayInWeek))
                selectionStep = SelectionStep.RETURN

                listener?.onDepartingDateSelected(departureSelection, true)
                listener?.onReturningDateSelected(returnSelection, true)
                return
            }
        }

        val selectedDate = SelectedDate(month.ofYear, month, day.dayInMonth, day.dayInWeek)
        if (isHotelReturnDate(selectedDate)) return

        departureSelection = selectedDate
        listener?.onDepartingDateSelected(departureSelection, true)
    }

    /**
     * If the tapped day isCompatible with the departure calendar, the old departure becomes the
     * return, the tapped day becomes the departure, and the step resets to DEPARTURE. Otherwise
     * the tapped day becomes the return, unless a hotel tap equals the departure.
     */
    fun selectDateForRoundTrip(
        month: Month,
        day: CalendarDay
    ) {
        val calendar = createCalendar(month, day)

        if (calendar.isCompatible(departureCalendar)) {
            // Runs before departureSelection is reassigned, so the previous departure is what
            // moves into the return.
            setReturn(departureSelection)
            departureSelection =
                SelectedDate(month.ofYear, month, day.dayInMonth, day.dayInWeek)
            selectionStep = SelectionStep.DEPARTURE
            listener?.onReturningDateSelected(returnSelection, true)
            listener?.onDepartingDateSelected(departureSelection, true)
            return
        }


        val selectedDate = SelectedDate(month.ofYear, month, day.dayInMonth, day.dayInWeek)
        if (isHotelDepartureDate(selectedDate)) return

        setReturn(selectedDate)
        listener?.onReturningDateSelected(returnSelection, true)
    }

    /**
     * One-way trips just replace the departure. In a round trip that already has a return, the
     * return is cleared and the tapped day starts a new departure.
     */
    fun selectDay(
        month: Month,
        day: CalendarDay
    ) {
        if (tripType == TripType.ONE_WAY) {
            departureSelection =
                SelectedDate(month.ofYear, month, day.dayInMonth, day.dayInWeek)
            listener?.onDepartingDateSelected(departureSelection)
        } else if (returnSelection != null) {
            setReturn(null)
            departureSelection =
                SelectedDate(month.ofYear, month, day.dayInMonth, day.dayInWeek)
            listener?.onDepartingDateSelected(departureSelection, false, true)
        } else {
            val calendar = createCalendar(month, day)

            // Reached only when no return is set. In the return step, a tap that isCompatible with
            // the departure replaces it and re-notifies with the return cleared. Otherwise the tap
            // becomes the return, unless a hotel tap equals the departure.
            if (departureSelection != null && !isDepartureStep()) {
                if (returnSelection == null || !isDepartureStep()) {
                    if (calendar.isCompatible(departureCalendar)) {
                        departureSelection =
                            SelectedDate(month.ofYear, month, day.dayInMonth, day.dayInWeek)
                        clearReturnDate()
                        return
                    }

                    val selectedDate = SelectedDate(month.ofYear, month, day.dayInMonth, day.dayInWeek)
                    if (isHotelDepartureDate(selectedDate)) return

                    setReturn(selectedDate)
                    listener?.onReturningDateSelected(returnSelection)
                }
            } else if (returnSelection != null && calendar.isSame(returnCalendar)) {
                departureSelection =
                    SelectedDate(month.ofYear, month, day.dayInMonth, day.dayInWeek)
                clearReturnDate()
            } else {
                // In the departure step, or before any departure is picked, the tapped day becomes
                // the departure.
                departureSelection =
                    SelectedDate(month.ofYear, month, day.dayInMonth, day.dayInWeek)
                listener?.onDepartingDateSelected(departureSelection)
            }
        }
    }
}
