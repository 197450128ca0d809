/*
 * A RecyclerView ListAdapter that draws a date-range calendar as month-title rows and day cells,
 * with Flexbox layout params controlling line wrapping. Callers submit CalendarItem lists,
 * getItemViewType picks a holder, and DayViewHolder styles each cell from its
 * CalendarManager.DayState, price data and selection handles. Binding a selected endpoint records
 * handle views, schedules a one-time nudge animation of those handles and, for flights, a one-time
 * tooltip. Touches on the attached RecyclerView feed a GestureDetector for taps and a manual drag
 * tracker that moves the departure or return end, and both report back through DateSelectListener.
 * columnWidth is computed lazily from the attached RecyclerView, so attachment and layout must
 * come before any cell is created.
 */
package app.nordavio.common.presentation.widget.date_selector.calendar

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import resources.ColorIds
import app.common.strings.DimenIds
import app.common.strings.DrawableIds
import app.common.strings.ResourceIdsPrimary
import app.common.strings.ResourceIdsSecondary
import app.common.visibility.setVisible
import app.nordavio.common.presentation.helper.TypefaceSpan
import app.nordavio.common.presentation.widget.date_selector.calendar.model.Month
import app.nordavio.databinding2.PlaceholderScreenBinding
import app.nordavio.databinding2.SimpleTextBinding
import app.tooltip.TooltipController
import app.tooltip.applyTextSize
import app.tooltip.isRtl
import com.google.android.flexbox.FlexboxLayoutManager
import calendarmodel.CalendarDay
import currency.Currency
import model.ProductType
import fennorex.FennoRexDomainModel as DateText
import fennorex.PriceStatus
import utils.hide
import utils.show

/**
 * Keeps no selection of its own. Chosen days come back only through each item's dayState.
 * calendarManager supplies serviceType and selectionStep, and dateSelectListener receives every
 * tap and drag result.
 */
class CalendarMonthAdapter(
    val context: Context,
    val calendarManager: CalendarManager,
    val dateSelectListener: DateSelectListener,
) : ListAdapter<CalendarMonthAdapter.CalendarItem, CalendarMonthAdapter.CalendarViewHolder>(DateItemDiffCallback()) {

    /**
     * The rows the adapter shows. key joins month and position fields into one string with no
     * separators.
     */
    sealed class CalendarItem {
        abstract val key: String

        data class DayInfo(
            val position: Int,
            val month: Month,
            val day: CalendarDay?,
            val isWrapBefore: Boolean,
            val isToday: Boolean,
            val priceParams: DateText?,
            val currency: Currency?,
            val fetchingCompleted: Boolean
        ) : CalendarItem() {
            /**
             * Month index is shifted to 1-based before position is appended, so a year value Y,
             * index 0 and position 5 give Y followed by "15".
             */
            override val key: String = "" + month.ofYear + (month.monthInfo.index + 1) + position
        }

        class MonthTitle(
            month: Month,
            val title: String
        ) : CalendarItem() {
            /**
             * Title keys use the raw 0-based index and no position, so a title's key is one digit
             * shorter than its month's day keys.
             */
            override val key: String = "" + month.ofYear + month.monthInfo.index
        }

        /**
         * The sealed hierarchy makes this when exhaustive. The returned int is what
         * onCreateViewHolder switches on.
         */
        fun getViewType(): Int {
            return when (this) {
                is MonthTitle -> ViewType.TITLE.type
                is DayInfo -> ViewType.DAY.type
            }
        }
    }
    /**
     * Set in onAttachedToRecyclerView. Read for columnWidth and for every hit test in the touch
     * handlers.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Once true it is never reset, so at most one tooltip is shown for the adapter's lifetime.
     */
    private var tooltipShown = false
    /**
     * One-shot gate for startHandleAnimation. Nothing here resets it, so the handle animation
     * starts only once per adapter.
     */
    private var animationStarted = false
    private var tooltip: TooltipController? = null
    /**
     * Computed on first read and then cached, so later size changes are not picked up. With a
     * 1080px list and 24px padding it is 1080 - 48 = 1032. If the list is missing at that time, it
     * becomes the negative padding total.
     */
    private val columnWidth by lazy {
        (recyclerView?.width ?: 0) - (context.resources.getDimension(DimenIds.calendarHorizontalPadding) * 2).toInt()
    }
    /**
     * Handle views from showHandle, in bind order and capped at two. startHandleAnimation uses the
     * first two and then clears the list.
     */
    private val activeHandles = ArrayList<View>()
    /**
     * A single set reused for every run, so scheduleHandleAnimation can stop whatever is currently
     * playing.
     */
    private val animatorSet: AnimatorSet = AnimatorSet()

    fun submitItems(newItems: List<CalendarItem>) = submitList(newItems)

    /**
     * Same as submitItems. ListAdapter diffs the new list against currentList before it updates
     * rows.
     */
    fun updateItems(newItems: List<CalendarItem>) = submitItems(newItems)

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        // Holders read their item from currentList themselves and get only the position.
        holder.bind(position)
    }

    /**
     * Called on every touch of the list. This is the tooltip's only dismissal path in this
     * adapter, because outside-touch dismissal is turned off.
     */
    private fun dismissTooltip() {
        tooltip?.dismiss()
    }

    /**
     * Flight-only and skipped after the first tooltip. Several bindings may post runnables, but
     * the 1s delayed check lets only the first one that runs show the tooltip. gravity is passed
     * to setArrowPosition.
     */
    private fun scheduleTooltip(anchorView: View, gravity: Float) {
        if (!tooltipShown && calendarManager.serviceType == ProductType.FLIGHT) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (!tooltipShown) showTooltip(anchorView, gravity)
            }, 1000)
        }
    }

    private fun showTooltip(anchorView: View, gravity: Float) {
        tooltip = TooltipController().apply {
            showAbove(context, anchorView) {
                // A medium-weight span covers the text from index 0 to length - 1.
                val text = SpannableStringBuilder(
                    context.resources
                        .getString(
                            ResourceIdsPrimary.dateRangeTooltip
                        )

                ).apply {
                    setSpan(
                        TypefaceSpan(
                            context,
                            TypefaceSpan.FontWeight.MEDIUM
                        ),
                        0,
                        this.length - 1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                setBackgroundColor(ContextCompat.getColor(context, ColorIds.tooltipBackground))
                setTextColor(ContextCompat.getColor(context, ColorIds.tooltipText))
                setText(text)
                setPadding(5)
                setArrowPosition(gravity)
                setWidthRatio(0.5f)
                // Touches outside do not close it. dismissTooltip on the next list touch does.
                setDismissWhenTouchOutside(false)
            }
        }

        // Set after show, which blocks any runnables that are still pending in scheduleTooltip.
        tooltipShown = true
    }

    /**
     * Listeners are removed before end() so the restart in onAnimationEnd does not fire and the
     * loop stops. A fresh attempt is posted 1s later, and startHandleAnimation ignores it once
     * animationStarted is set.
     */
    private fun scheduleHandleAnimation() {
        if (animatorSet.isRunning) {
            animatorSet.removeAllListeners()
            animatorSet.end()
        }
        Handler(Looper.getMainLooper()).postDelayed({
            startHandleAnimation()
        }, 1000)
    }

    /**
     * ofFloat with one value animates from the view's current translationX to the target.
     * Repeating 3 times in REVERSE gives 4 passes of 200ms (800ms), and an even pass count ends
     * where it started.
     */
    private fun createHandleAnimator(view: View, translationX: Float) =
        ObjectAnimator.ofFloat(view, "translationX", translationX).apply {
            duration = 200
            repeatCount = 3
            repeatMode = ObjectAnimator.REVERSE
        }

    /**
     * Needs two recorded handles. The shift is width / 2.5, so a 20px-wide handle moves 8px. In
     * LTR the first handle goes left and the second goes right, so they spread apart, and RTL
     * mirrors the directions.
     */
    private fun startHandleAnimation() {
        if (!animationStarted && activeHandles.size >= 2) {
            animationStarted = true
            val startTopDivider = activeHandles[0]
            val startDivider = activeHandles[1]

            val topDividerTranslationX =
                if (isRtl()) startTopDivider.width / 2.5f else -startTopDivider.width / 2.5f
            val dividerTranslationX =
                if (isRtl()) -startDivider.width / 2.5f else startDivider.width / 2.5f

            animatorSet.playTogether(
                createHandleAnimator(startTopDivider, topDividerTranslationX),
                createHandleAnimator(startDivider, dividerTranslationX)
            )

            // The listener is removed on the first end and the set restarts after 500ms. That
            // second run has no listener, so the nudge plays exactly twice.
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    animatorSet.removeAllListeners()
                    animatorSet.startDelay = 500L
                    animatorSet.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            animatorSet.start()
            // Cleared after starting so later binds record fresh handles. The animationStarted
            // gate still blocks another start.
            activeHandles.clear()
        }
    }

    private enum class ViewType(val type: Int) {
        TITLE(0),
        DAY(1)
    }

    /**
     * bind stores the bind position as the root's tag. The touch handlers read that tag back from
     * findChildViewUnder to index into currentList.
     */
    abstract inner class CalendarViewHolder(
        private val binding: ViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        abstract fun getBinding(): ViewBinding

        open fun bind(position: Int) {
            getBinding().root.setTag(position)
        }
    }

    inner class MonthTitleViewHolder(private val binding: SimpleTextBinding) :
        CalendarViewHolder(binding) {
        override fun getBinding(): SimpleTextBinding = binding

        override fun bind(position: Int) {
            super.bind(position)
            // Throws IllegalArgumentException if the item is of another type. getItemViewType
            // keeps holder type and item type in step.
            require(currentList[position] is CalendarItem.MonthTitle)
            with(getBinding()) {
                with(currentList[position] as CalendarItem.MonthTitle) {
                    textView.setText(this.title)
                }
                // Wrap-before plus flex-grow makes each title start its own Flexbox line and fill
                // it.
                root.layoutParams.run {
                    when (this) {
                        is FlexboxLayoutManager.LayoutParams -> {
                            setWrapBefore(true)
                            setFlexGrow(1f)
                        }
                    }
                }
            }
        }
    }

    inner class DayViewHolder(private val binding: PlaceholderScreenBinding) :
        CalendarViewHolder(binding) {
        override fun getBinding(): PlaceholderScreenBinding = binding

        override fun bind(position: Int) {
            super.bind(position)
            require(currentList[position] is CalendarItem.DayInfo)
            (currentList[position] as CalendarItem.DayInfo).run {
                val layoutParams = getBinding().root.layoutParams
                when (layoutParams) {
                    is FlexboxLayoutManager.LayoutParams -> {
                        // Starts a new Flexbox line at this cell when the item asks for it, which
                        // makes the seven-column grid.
                        layoutParams.setWrapBefore(isWrapBefore)
                    }
                }
                with(this@DayViewHolder.getBinding()) {
                    val day = this@run.day
                    // Runs before the null-day check, so blank padding cells also get their price
                    // views set.
                    bindPrice(this@run)
                    if (day != null) {
                        tvDay.text = day.dayInMonth.toString()
                        if (day.isWeekend()) {
                            tvDay.applyTextSize(ResourceIdsSecondary.weekendDayText)
                        } else {
                            tvDay.applyTextSize(ResourceIdsSecondary.regularDayText)
                        }
                        val state = day.dayState
                        // DISABLE is checked before the chosen states. Chosen days use the
                        // background color as text color, against the selection drawable set
                        // below.
                        when {
                            state == CalendarManager.DayState.DISABLE -> {
                                tvDay.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        ColorIds.dayDisabled
                                    )
                                )
                            }
                            state.isInChosenState() -> {
                                tvDay.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        ColorIds.calendarBackground
                                    )
                                )
                            }
                            else ->
                                tvDay.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        ColorIds.dayText
                                    )
                                )

                        }
                        // Chooses background and handles per state. showHandle also records the
                        // handle for the nudge animation and reschedules it.
                        when (state) {
                            CalendarManager.DayState.DEPARTURE_ONE_WAY -> {
                                layoutRoot.setBackgroundResource(DrawableIds.daySingleSelection)
                                hideHandles()
                            }

                            // Range start shows only the start handle.
                            CalendarManager.DayState.DEPARTURE_TWO_WAY_INACTIVE,
                            CalendarManager.DayState.DEPARTURE_TWO_WAY_ACTIVE -> {
                                layoutRoot.setBackgroundResource(DrawableIds.dayRangeStart)
                                showHandle(vHandleStart)
                                hideView(vHandleEnd)
                            }

                            // Range end shows only the end handle.
                            CalendarManager.DayState.RETURN_INACTIVE,
                            CalendarManager.DayState.RETURN_ACTIVE -> {
                                layoutRoot.setBackgroundResource(DrawableIds.dayRangeEnd)
                                hideView(vHandleStart)
                                showHandle(vHandleEnd)
                            }

                            // Departure and return on the same day show both handles and schedule
                            // the tooltip. The arrow fraction follows the column: dayInWeek 1
                            // gives 0.2 in LTR and 0.8 in RTL, where that column sits on the
                            // right. Day 7 mirrors this, and the other days use 0.5.
                            CalendarManager.DayState.DEPARTURE_AND_RETURN_WITH_DEPARTURE_ACTIVE,
                            CalendarManager.DayState.DEPARTURE_AND_RETURN_WITH_RETURN_NOT_SELECTED_ACTIVE_DEPARTURE,
                            CalendarManager.DayState.DEPARTURE_AND_RETURN_WITH_RETURN_ACTIVE,
                            CalendarManager.DayState.DEPARTURE_AND_RETURN_WITH_RETURN_NOT_SELECTED_ACTIVE_RETURN -> {
                                layoutRoot.setBackgroundResource(DrawableIds.daySingleSelection)
                                showHandle(vHandleStart)
                                showHandle(vHandleEnd)
                                when {
                                    day.dayInWeek == 1 -> {
                                        if (isRtl()) {
                                            scheduleTooltip(root, 0.8f)
                                        } else {
                                            scheduleTooltip(root, 0.2f)
                                        }
                                    }
                                    day.dayInWeek == 7 -> {
                                        if (!isRtl()) {
                                            scheduleTooltip(root, 0.8f)
                                        } else {
                                            scheduleTooltip(root, 0.2f)
                                        }
                                    }
                                    else -> {
                                        scheduleTooltip(root, 0.5f)
                                    }
                                }

                            }

                            // Days inside the range get the in-range drawable and no handles.
                            CalendarManager.DayState.BETWEEN -> {
                                hideHandles()
                                layoutRoot.setBackgroundResource(DrawableIds.dayInRange)
                            }

                            else -> {
                                // Unselected days are reset to a plain background, which clears
                                // any drawable left from a recycled cell.
                                layoutRoot.setBackgroundColor(
                                    ContextCompat.getColor(
                                        context,
                                        ColorIds.calendarBackground
                                    )
                                )
                                hideHandles()
                            }
                        }
                    } else {
                        // A padding cell with no day. Text is blanked and colored like the
                        // background, and the today marker and handles are hidden.
                        tvDay.text = null
                        tvDay.setTextColor(
                            ContextCompat.getColor(
                                context,
                                ColorIds.calendarBackground
                            )
                        )
                        layoutRoot.setBackgroundResource(ColorIds.calendarBackground)
                        tvToday.visibility = View.GONE
                        hideHandles()
                    }

                }
            }
        }

        /**
         * loadingContainer shows only while status is LOADING for a real day. The later
         * assignments decide the final visibility, so the price view stays visible for any
         * non-null day, even while loading.
         */
        private fun bindPrice(dayInfo: CalendarItem.DayInfo) {
            with(getBinding().fennoRexContainer) {
                setVisible(dayInfo.priceParams != null)
            }
            with(getBinding().price) {
                if (dayInfo.priceParams
                        ?.status == PriceStatus.LOADING && dayInfo.day != null
                ) {
                    setVisible(false)
                    getBinding().loadingContainer.startAnimation()
                } else {
                    setVisible(true)
                    getBinding().loadingContainer.stopAnimation()
                }
            }
            getBinding().loadingContainer.visibility =
                if (dayInfo.priceParams?.status == PriceStatus.LOADING && dayInfo.day != null) View.VISIBLE else View.GONE
            getBinding().price.visibility = if (dayInfo.day != null) View.VISIBLE else View.GONE
            dayInfo.run {
                getBinding().price.text =
                    priceParams?.prices?.find { it.currency == currency }?.price?.toInt()?.toString().orEmpty()
                // The no-flight icon appears only when no price text was found, fetching has
                // completed and price params exist.
                getBinding().noFlightIcon.setVisible(
                    priceParams?.prices?.find { it.currency == currency }?.price?.toInt()
                        ?.toString()
                        .orEmpty()
                        .isEmpty() && fetchingCompleted
                            && priceParams != null
                )
                // BEST_PRICE and WORST_PRICE get their own colors. Any other status, or null, uses
                // the default.
                val color = when (dayInfo.priceParams?.status) {
                    PriceStatus.BEST_PRICE -> {
                        ContextCompat.getColor(context, ColorIds.priceBest)
                    }
                    PriceStatus.WORST_PRICE -> {
                        ContextCompat.getColor(context, ColorIds.priceWorst)
                    }
                    else -> ContextCompat.getColor(context, ColorIds.priceDefault)
                }
                getBinding().price.setTextColor(color)
            }
        }

        /**
         * Only the first two calls fill activeHandles. Height is columnWidth / 20, so 1032 gives
         * 51px. Each call reposts the delayed animation.
         */
        private fun showHandle(view: View) {
            if (activeHandles.size < 2) {
                activeHandles.add(view)
            }
            with(view) {
                layoutParams.height = columnWidth / 20
                visibility = View.VISIBLE
                setBackgroundResource(DrawableIds.dragHandle)
            }
            scheduleHandleAnimation()
        }

        private fun hideView(view: View) {
            view.visibility = View.GONE
            // Resource id 0 removes the handle drawable.
            view.setBackgroundResource(0)
        }

        private fun hideHandles() {
            hideView(getBinding().vHandleStart)
            hideView(getBinding().vHandleEnd)
        }
    }

    override fun getItemCount(): Int = currentList.size

    override fun getItemViewType(position: Int): Int {
        return currentList[position].getViewType()
    }

    /**
     * TITLE maps to a title holder, and every other type maps to a day cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
        return when (viewType) {
            ViewType.TITLE.type -> {
                MonthTitleViewHolder(
                    SimpleTextBinding
                        .inflate(LayoutInflater.from(context), parent, false)
                )
            }

            else -> {
                with(
                    PlaceholderScreenBinding
                        .inflate(LayoutInflater.from(context), parent, false)
                ) {
                    // Day cells are square at one seventh of columnWidth with integer division, so
                    // 1032 / 7 gives 147px. This is usually the first read that freezes the lazy
                    // width.
                    with(root.layoutParams) {
                        when (this) {
                            is FlexboxLayoutManager.LayoutParams -> {
                                width = columnWidth / 7
                                height = width

                            }
                        }
                    }
                    DayViewHolder(this)
                }
            }
        }
    }

    /**
     * startDrag, startTouchPoints and cancel are locals captured by the listeners below, so they
     * are shared by all gestures on this RecyclerView. startTouchPoints only ever uses its first
     * entry, which is the drag anchor.
     */
    override fun onAttachedToRecyclerView(rcv: RecyclerView) {
        super.onAttachedToRecyclerView(rcv)
        recyclerView = rcv
        var startDrag = false
        val startTouchPoints = ArrayList<Pair<Float, Float>>()
        var cancel = false
        val gestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(
                    event: MotionEvent?,
                    event2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // Reports the flag that the drag code sets after moving a range end. The touch
                    // listener ignores the detector's return value.
                    return cancel
                }

                // Only fires when no second tap follows. Title rows, padding cells and disabled
                // days are ignored.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    val view = recyclerView?.findChildViewUnder(e.x, e.y)
                    val position = view?.tag as? Int ?: -1
                    if (position != -1) {
                        with(currentList[position] as? CalendarItem.DayInfo) {
                            if (this != null) {
                                this.day?.let {
                                    if (it.dayState == CalendarManager.DayState.DISABLE) return@let
                                    dateSelectListener.onDateClicked(this.month, it)
                                    scheduleHandleAnimation()
                                }
                            }
                        }
                    }
                    return false
                }

                // A quick second tap does not produce a confirmed single tap, so this repeats the
                // same click handling to keep fast taps working.
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    val view = recyclerView?.findChildViewUnder(e.x, e.y)
                    val position = view?.tag as? Int ?: -1
                    if (position != -1) {
                        with(currentList[position] as? CalendarItem.DayInfo) {
                            if (this != null) {
                                this.day?.let {
                                    if (it.dayState == CalendarManager.DayState.DISABLE) return@let
                                    dateSelectListener.onDateClicked(this.month, it)
                                    scheduleHandleAnimation()
                                }
                            }
                        }
                    }
                    return false
                }
            })
        // Every event goes to the gesture detector first, and any touch hides the tooltip.
        recyclerView?.setOnTouchListener { view, motionEvent ->
            gestureDetector.onTouchEvent(motionEvent)
            dismissTooltip()
            when (motionEvent.action) {
                MotionEvent.ACTION_MOVE -> {
                    //drag
                    val fingerPosition = IntArray(2)
                    // The anchor is the first recorded touch point, or the current point if none
                    // is recorded yet.
                    val pair = if (startTouchPoints.isEmpty())
                        motionEvent.x to motionEvent.y
                    else
                        startTouchPoints[0]
                    val touchedView =
                        recyclerView?.findChildViewUnder(
                            pair.first,
                            pair.second
                        )
                    touchedView?.getLocationOnScreen(fingerPosition)

                    val position = touchedView?.tag as? Int ?: -1
                    if (position == -1) return@setOnTouchListener false
                    val dayInfo = currentList[position] as? CalendarItem.DayInfo
                    val day = dayInfo?.day
                    val state = day?.dayState
                    // A drag begins only when the anchor cell is a chosen day. Once started it
                    // stays on until UP or CANCEL.
                    startDrag = if (!startDrag)
                        state?.isInChosenState() ?: false
                    else true

                    if (startTouchPoints.isEmpty())
                        startTouchPoints.add(
                            motionEvent.x to motionEvent.y
                        )
                    if (!startDrag) {
                        return@setOnTouchListener false
                    }

                    // While the finger stays over the anchor cell, the parent may not intercept,
                    // so the list does not scroll and the event is consumed.
                    if (motionEvent.rawX >= fingerPosition[0] &&
                        motionEvent.rawX <= (fingerPosition[0] + (touchedView?.width ?: 0)) &&
                        motionEvent.rawY >= fingerPosition[1] &&
                        motionEvent.rawY <= (fingerPosition[1] + (touchedView?.height ?: 0))
                    ) {
                        recyclerView?.requestDisallowInterceptTouchEvent(true)
                        return@setOnTouchListener true
                    } else {
                        // Outside the anchor cell, the code finds the child under the raw point.
                        // The anchor's state decides which end moves: a departure anchor calls
                        // onDepartureSelected and a return anchor calls onReturnSelected. A
                        // same-day anchor follows calendarManager.selectionStep.
                        recyclerView?.requestDisallowInterceptTouchEvent(false)
                        recyclerView?.children?.forEach { child ->
                            val location = IntArray(2)
                            child.getLocationOnScreen(location)
                            if (motionEvent.rawX >= location[0] &&
                                motionEvent.rawX <= (location[0] + child.width) &&
                                motionEvent.rawY >= location[1] &&
                                motionEvent.rawY <= (location[1] + child.height)
                            ) {
                                val index = child.tag as? Int ?: -1
                                if (index == -1) return@forEach
                                with(currentList[index] as? CalendarItem.DayInfo) {
                                    val month = this?.month
                                    val targetDay = this?.day
                                    if (targetDay != null) {
                                        if (month != null) {
                                            if (targetDay.dayState == CalendarManager.DayState.DISABLE) return@with
                                            when {
                                                state?.isInOnlyDepartureState() == true -> {
                                                    // Clearing the anchor makes the next MOVE use the
                                                    // finger's new cell as the anchor, so the drag
                                                    // continues from the moved end.
                                                    startTouchPoints.clear()
                                                    cancel = true
                                                    dateSelectListener.onDepartureSelected(
                                                        month,
                                                        targetDay
                                                    )
                                                    scheduleHandleAnimation()
                                                }

                                                state?.isInOnlyReturnState() == true -> {
                                                    startTouchPoints.clear()
                                                    cancel = true
                                                    dateSelectListener.onReturnSelected(
                                                        month,
                                                        targetDay
                                                    )
                                                    scheduleHandleAnimation()
                                                }

                                                state?.isInSameDaySelectedDateState() == true -> {
                                                    startTouchPoints.clear()
                                                    cancel = true
                                                    when (calendarManager.selectionStep) {
                                                        CalendarManager.SelectionStep.DEPARTURE -> {
                                                            dateSelectListener.onDepartureSelected(
                                                                month,
                                                                targetDay
                                                            )
                                                        }

                                                        else -> {
                                                            dateSelectListener.onReturnSelected(
                                                                month,
                                                                targetDay
                                                            )
                                                        }
                                                    }
                                                    scheduleHandleAnimation()
                                                }
                                                else -> {
                                                    cancel = false
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // MOVE is always consumed once dragging, even when no cell is under the
                    // finger.
                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_UP -> {
                    // Finger lifted, so drag state and anchor are reset and the event falls
                    // through to the list.
                    startDrag = false
                    startTouchPoints.clear()
                }
                else -> {
                    // DOWN and other actions reset the flag and anchor and are consumed. Only
                    // CANCEL also ends a drag.
                    cancel = false
                    if (motionEvent.action == MotionEvent.ACTION_CANCEL) startDrag = false
                    startTouchPoints.clear()
                    return@setOnTouchListener true
                }
            }
            false
        }
    }

    /**
     * Taps arrive as onDateClicked. Drags arrive as onDepartureSelected or onReturnSelected with
     * the day under the finger.
     */
    interface DateSelectListener {
        fun onDateClicked(month: Month, day: CalendarDay)
        fun onReturnSelected(month: Month, day: CalendarDay)
        fun onDepartureSelected(month: Month, day: CalendarDay)
    }
}
