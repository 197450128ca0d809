/*
 * Hosts a calendar date picker in a bottom sheet and reports the picked dates back through the
 * fragment result API. newInstance stores a CalendarDetailParam in the arguments, and the view
 * model delegate reads it back to build CalendarDateSelectorViewModel through Koin. In setupView,
 * taps on the calendar and on the return date box are passed to the view model. Events observed
 * from the view model then post a fragment result under "REQUEST_SELECT_DATE_CODE_KEY", either
 * with the chosen dates or with nulls, or show a tooltip for round trips.
 */
package dateselector

import android.app.Activity.RESULT_OK
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import app.nordavio.common.presentation.helper.TypefaceSpan
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarDateBoxView
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarView
import app.nordavio.common.presentation.widget.date_selector.entity.CalendarDetailParam
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import app.nordavio.android.BR
import app.nordavio.databinding2.AbstractCalendarBinding
import calendarsearch.CalendarSearchParams
import app.flight.fennorex.CalendarDateSelectorViewModel
import app.common.observable.EventObserver
import layouts.LayoutIds
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.common.strings.ResourceIdsPrimary
import app.common.strings.StringIds
import app.tooltip.TooltipController
import app.tooltip.isRtl

class CalendarFragment :
    LegacyBaseBottomSheetDialogFragment<AbstractCalendarBinding>() {
    companion object {
        /**
         * The param goes under "EXTRA_KEY", the same key the view model delegate reads, so the two
         * keys must stay in step.
         */
        fun newInstance(data: CalendarDetailParam): CalendarFragment {
            val calendarFragment = CalendarFragment()
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_KEY", data)
            calendarFragment.arguments = bundle
            return calendarFragment
        }
    }

    /**
     * Built lazily on first access. If the fragment has no arguments, or nothing is stored under
     * the key, null is passed as the Koin parameter.
     */
    val calendarViewModel: CalendarDateSelectorViewModel by viewModel {
        parametersOf(
            arguments?.let {
                // From API 33 the typed getParcelable overload is used, and older versions fall
                // back to the untyped call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("EXTRA_KEY", CalendarDetailParam::class.java)
                } else {
                    it.getParcelable<CalendarDetailParam>("EXTRA_KEY")
                }
            }
        )
    }

    override fun getViewModel(): CalendarDateSelectorViewModel = calendarViewModel

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the calendar layout and binds the view model to the layout variable
        // BR.viewModel.
        return createBindingView(
            inflater,
            LayoutIds.calendar,
            container,
            BR.viewModel,
            calendarViewModel
        )
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Passes departure and return selections, along with their switch and changed flags, to
        // the view model unchanged.
        binding.calendarView.setListener(object : CalendarView.CalendarListener {
            override fun onDepartingDateSelected(date: CalendarManager.SelectedDate?, isSwitch: Boolean, isChanged: Boolean) {
                calendarViewModel.onDateChanged(date, isSwitch, isChanged)
            }

            override fun onReturningDateSelected(date: CalendarManager.SelectedDate?, isChanged: Boolean) {
                calendarViewModel.onReturnDateChanged(date, isChanged)
            }

        })
        // Clearing the return date in its box turns the search into a one-way trip.
        binding.dateBoxReturn.setRemoveDateListener(object : CalendarDateBoxView.RemoveDateListener {
            override fun onRemoveDate() {
                calendarViewModel.selectOneWay(true)
            }
        })

    }

    override fun observeEvents() {
        super.observeEvents()
        // On a finished search, the date and meta parcelables are posted with RESULT_OK as the
        // status.
        calendarViewModel.searchParamsLive.observe(viewLifecycleOwner, EventObserver { result: CalendarSearchParams ->
            val resultIntent = Bundle()
            resultIntent.putParcelable("RESULT_EXTRA_DATE_KEY", result.date)
            resultIntent.putParcelable("RESULT_EXTRA_META_KEY", result.meta)
            resultIntent.putInt("REQUEST_SELECT_DATE_CODE_STATUS", RESULT_OK)
            setFragmentResult("REQUEST_SELECT_DATE_CODE_KEY", resultIntent)
        })
        // Posts under the same request key but with null extras and status 0, which equals
        // Activity.RESULT_CANCELED. A listener must check the status before it reads the extras.
        calendarViewModel.navigateLive.observe(viewLifecycleOwner, EventObserver {
            val result = Bundle()
            result.putParcelable("RESULT_EXTRA_DATE_KEY", null)
            result.putParcelable("RESULT_EXTRA_META_KEY", null)
            result.putInt("REQUEST_SELECT_DATE_CODE_STATUS", 0)
            setFragmentResult("REQUEST_SELECT_DATE_CODE_KEY", result)
        })

        calendarViewModel.roundTripHintEvent.observe(viewLifecycleOwner, EventObserver {
            // A new TooltipController is made for each event and anchored above the return date
            // box.
            TooltipController().showAbove(requireContext(), binding.dateBoxReturn) {
                val text = getString(ResourceIdsPrimary.round_trip_tooltip_message)
                val spannableString = SpannableStringBuilder(text)
                // Sets the tooltip message in the medium font weight.
                spannableString.setSpan(
                    TypefaceSpan(requireContext(), TypefaceSpan.FontWeight.MEDIUM),
                    0,
                    spannableString.length-1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )

                setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        StringIds.text_color_underlined
                    )
                )
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        StringIds.text_view_background_secondary
                    )
                )
                setText(spannableString)
                // The tooltip width is given as a ratio, here half of the reference width that
                // TooltipController uses.
                setWidthRatio(0.5f)
                setPadding(5)
                // The arrow is mirrored for right-to-left layouts: 0.18 of the width from the
                // start in LTR becomes 0.82 in RTL, since 1 − 0.18 = 0.82.
                setArrowPosition(if (isRtl()) 0.82f else 0.18f)


            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set during creation, before createView and setupView run.
        setKeepNavigationBar(false)
    }
}
