/*
 * Shows a scrollable calendar of month titles and day cells, and reports date selections to the
 * presenter and to CalendarManager. buildItems flattens the manager's months into one list, asks
 * the presenter for each day's price and stores the result in items. Click callbacks update the
 * manager's selection and then rebuild and resubmit the whole list. While the view is attached,
 * the presenter's stateFlow merges prices into items. setCalendarCurrentState pushes the selection
 * step, the dates and the trip type into the manager and the presenter, so later rebuilds reflect
 * them.
 */
package app.nordavio.common.presentation.widget.date_selector.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarMonthAdapter.CalendarItem
import app.nordavio.common.presentation.widget.date_selector.calendar.model.Month
import calendar.CalendarCurrentStateParam
import calendarmodel.CalendarDay
import com.google.android.flexbox.FlexboxLayoutManager
import app.nordavio.databinding2.RecyclerLayoutBinding
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.flight.fennorex.FennoRexViewModel
import model.TripType

/**
 * The view acts as its own LifecycleOwner. It is STARTED while attached and CREATED once
 * detached, so the price collection in setupRecycler runs only while attached.
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {

    /**
     * The registry is driven by hand: it is INITIALIZED in init, STARTED on attach and CREATED on
     * detach.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle = lifecycleRegistry

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The layout is inflated without a parent and attached to this FrameLayout in init through
     * addView.
     */
    private val binding: RecyclerLayoutBinding = RecyclerLayoutBinding.inflate(inflater, null, false)

    /**
     * Holds the most recent list built by buildItems or priced from stateFlow. applyPrices reads
     * it as its base, and scrollToSelected searches it.
     */
    private val items = arrayListOf<CalendarItem>()
    /**
     * The presenter is resolved once, at construction, through Koin via PresenterHolder.
     */
    private var presenter: FennoRexViewModel = PresenterHolder().getPresenter()
    private var listener: CalendarListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    /**
     * Dropping to CREATED stops the price collection without cancelling lifecycleScope, so it
     * starts again and reloads prices if the view is attached later.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // Clears the presenter's state after the lifecycle drops to CREATED, so the collector in
        // setupRecycler has already stopped.
        presenter.clearState()
    }

    private val layoutManager by lazy {
        FlexboxLayoutManager(context).apply {
            setFlexDirection(0)
            setJustifyContent(0)
        }
    }

    private val manager by lazy { CalendarManager(context) }

    /**
     * The callbacks refer to adapter itself. This works because they run only after the lazy value
     * has been created.
     */
    private val adapter: CalendarMonthAdapter by lazy {
        CalendarMonthAdapter(context, manager, object : CalendarMonthAdapter.DateSelectListener {
            override fun onDateClicked(
                month: Month,
                day: CalendarDay
            ) {
                // Each callback changes the manager's selection first and then rebuilds every item
                // from it. Only a plain date click forwards the date to the presenter.
                manager.selectDay(month, day)
                adapter.updateItems(buildItems())
                notifyDaySelected(month, day)
            }

            override fun onReturnSelected(
                month: Month,
                day: CalendarDay
            ) {
                manager.selectDateForRoundTrip(month, day)
                adapter.updateItems(buildItems())
            }

            override fun onDepartureSelected(
                month: Month,
                day: CalendarDay
            ) {
                manager.selectDate(month, day)
                adapter.updateItems(buildItems())
            }
        })
    }

    /**
     * Property initializers declared above run before this block, but manager and adapter are
     * created lazily on their first use inside setupRecycler.
     */
    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        addView(binding.root)
        initialize()
    }

    private fun notifyDaySelected(
        month: Month,
        day: CalendarDay
    ) {
        // The month index is zero-based here: for example, 0 becomes month 1 in DateDomainModel.
        presenter.onDateSelected(
            DateDomainModel(
                month.ofYear,
                month.monthInfo.index + 1,
                day.dayInMonth,
                0,
                0
            )
        )
    }

    private fun initialize() {
        setupRecycler()
    }

    private fun setupRecycler() {
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setItemViewCacheSize(20)
        binding.recyclerView.adapter = adapter
        // The first list goes through submitItems. Later changes use updateItems.
        adapter.submitItems(buildItems())
        lifecycleScope.launch {
            // The block restarts each time the view reaches STARTED, so loadPrices runs again
            // after every attach. Collection is cancelled when the view drops back to CREATED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                presenter.loadPrices()
                presenter.stateFlow.collect { fennoRexItems ->

                    if (fennoRexItems != null) {
                        // Null emissions are ignored. The priced list replaces items, and toList
                        // gives the adapter a separate copy that the clear and addAll on items
                        // cannot change.
                        val list = presenter.applyPrices(items, fennoRexItems)
                        items.clear()
                        items.addAll(list)
                        adapter.updateItems(list.toList())
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the full list from the manager's current state. For each month it adds a title,
     * followed by that month's day cells, and it replaces items as a side effect.
     */
    fun buildItems(): ArrayList<CalendarItem> {
        val list = arrayListOf<CalendarItem>()
        val today = CalendarManager.getTodayDate(context)
        manager.months.forEachIndexed { _, month ->
            list.add(
                CalendarItem.MonthTitle(
                    month = month,
                    title = "${month.monthInfo.name} ${month.ofYear}"
                )
            )
            // position is the index the cell will take in list. For example, the first month's
            // title is at 0, so its first day gets 1. isWrapBefore is true only for a month's
            // first cell. A null day never counts as today and asks getPriceFor(null).
            manager.getMonthDays(month).forEachIndexed { index, day ->
                val cal = CalendarItem.DayInfo(
                    position = list.lastIndex + 1,
                    month = month,
                    day = day,
                    isWrapBefore = index == 0,
                    isToday = today.let { t ->
                        t.year == month.ofYear &&
                                t.month.monthInfo.index == month.monthInfo.index &&
                                day?.dayInMonth == t.dayInMonth
                    },
                    priceParams = presenter.getPriceFor(
                        day?.let {
                            // The zero-based month index becomes a one-based month, matching
                            // notifyDaySelected.
                            DateDomainModel(
                                month.ofYear,
                                month.monthInfo.index + 1,
                                day.dayInMonth,
                                0,
                                0
                            )
                        }
                    ),
                    currency = presenter.getCurrency(),
                    fetchingCompleted = presenter.hasAvailablePrices()
                )
                list.add(cal)
            }
        }
        items.clear()
        items.addAll(list)
        return list
    }

    // Scrolls to the month title above the manager's selected departure day.
    fun scrollToSelected(departure: CalendarManager.SelectedDate?) {
        // The argument only gates the scroll. The target comes from the manager's departure, and nothing
        // happens if that day is not in items.
        if (departure == null) return
        // The day to find comes from the manager's departureSelection, not from the argument, and
        // nothing happens when that day is not in items.
        val selected = manager.departureSelection ?: return
        val deptPosition: Int =
            items.indexOfFirst {
                it is CalendarItem.DayInfo && it.day?.dayInMonth == selected.dayInMonth &&
                        it.month == selected.month && it.month.ofYear == selected.year
            }
        if (deptPosition == -1) return
        // Searches backward from the departure cell to the nearest month title. For example, with
        // the departure at 40 and its title at 32, the list scrolls to 32. A title at 0 is already
        // at the top, so no scroll is made.
        val monthPosition = items.subList(0, deptPosition + 1).indexOfLast { it is CalendarItem.MonthTitle }
        if (monthPosition != 0)
            binding.recyclerView.scrollToPosition(monthPosition)
    }

    /**
     * The manager's state is set before buildItems runs at the end, so the rebuilt cells reflect
     * the new selection. A null tripMode defaults to ONE_WAY for both the manager and the
     * presenter.
     */
    fun setCalendarCurrentState(currentState: CalendarCurrentStateParam) {
        manager.selectionStep = currentState.currentDateSelectingField
        manager.departureSelection = currentState.departingDate
        manager.setTripType(currentState.tripMode ?: TripType.ONE_WAY)
        presenter.setParams(
            currentState.fennoRexDetailParam,
            currentState.vertical,
            currentState.tripMode ?: TripType.ONE_WAY
        )
        presenter.setCaptionCallback {
            currentState.showFennoRexCaption.invoke()
        }
        manager.setReturn(currentState.returningDate)
        manager.serviceType = currentState.vertical
        adapter.updateItems(buildItems())
    }

    fun setListener(listener: CalendarListener) {
        this.listener = listener
        // The same listener is handed to the manager, which can then report departure and return
        // selections itself.
        manager.listener = listener
    }

    interface CalendarListener {
        fun onDepartingDateSelected(
            departDate: CalendarManager.SelectedDate?,
            isReturnSelected: Boolean = false,
            isUserAction: Boolean = false
        )

        fun onReturningDateSelected(
            returnDate: CalendarManager.SelectedDate?,
            isUserAction: Boolean = false
        )
    }

    /**
     * Lets the view, which Koin does not create, obtain the presenter through Koin injection.
     */
    private class PresenterHolder : KoinComponent {
        /**
         * Renames the JVM getter of the delegated property so it does not clash with the signature
         * of getPresenter().
         */
        @get:JvmName("presenterDelegate")
        private val presenter: FennoRexViewModel by inject()

        fun getPresenter(): FennoRexViewModel {
            return presenter
        }
    }
}
