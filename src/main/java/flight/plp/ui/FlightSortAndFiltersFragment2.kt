/*
 * Hosts the flight sort and filter choices in a bottom sheet dialog, driven by a view model that
 * Koin builds from the FlightSortAndFiltersParam passed in. newInstance stores the param under
 * "EXTRA_DATA_KEY", and the view model delegate reads it back from the arguments under the same
 * key. setupView styles the controls, forwards price slider changes to the view model and attaches
 * the two list adapters. observeEvents feeds both lists from view model events and publishes the
 * filter result to the parent through the Fragment Result API.
 */
package flight.plp.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.observable.EventObserver
import app.passenger.viewmodel.FlightSortAndFiltersViewModel
import app.nordavio.android.BR
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.databinding4.FilterBinding
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersParam
import app.tooltip.AppTypefaces
import app.tooltip.FontWeight
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import analytics.flight.LayoutRes
import com.google.android.material.slider.RangeSlider
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FlightSortAndFiltersFragment2 :
    LegacyBaseBottomSheetDialogFragment<FilterBinding>() {

    /**
     * Created on first access; when arguments are missing or lack the key, null is passed to
     * parametersOf instead of a param.
     */
    val sortAndFiltersViewModel: FlightSortAndFiltersViewModel by viewModel() {
        parametersOf(
            arguments?.let {
                // From API 33 the typed getParcelable overload is used, and older devices fall
                // back to the generic one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("EXTRA_DATA_KEY", FlightSortAndFiltersParam::class.java)
                } else {
                    it.getParcelable<FlightSortAndFiltersParam>("EXTRA_DATA_KEY")
                }
            }
        )
    }

    /**
     * Lazy, so the view model is first touched when setupView or observeEvents needs the adapter,
     * not at construction.
     */
    private val sortAdapter: AirlineAdapter by lazy {
        AirlineAdapter(sortAndFiltersViewModel)
    }

    private val filterAdapter: AirportAdapter by lazy {
        AirportAdapter(sortAndFiltersViewModel)
    }

    companion object {
        /**
         * The bundle key here must match the one read by the view model delegate, or the view
         * model receives null.
         */
        fun newInstance(
            param: FlightSortAndFiltersParam
        ): FlightSortAndFiltersFragment2 {
            val fragment = FlightSortAndFiltersFragment2()
            fragment.arguments = Bundle().apply {
                putParcelable("EXTRA_DATA_KEY", param)
            }
            return fragment
        }
    }

    /**
     * The base class gets the same instance that the layout and observers use.
     */
    override fun getViewModel(): LegacyBaseViewModel = sortAndFiltersViewModel

    /**
     * The layout's viewModel variable is bound to sortAndFiltersViewModel, so data-binding
     * expressions in the layout read from it.
     */
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createBindingView(
        inflater,
        LayoutRes.fragment_flight_sort_and_filters,
        container,
        BR.viewModel,
        sortAndFiltersViewModel
    )

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // One regular-weight typeface is loaded once and shared by all five radio buttons and
        // three checkboxes.
        val regular = AppTypefaces.getTypeface(
            context,
            FontWeight.REGULAR
        )
        binding.apply {
            radioFive.typeface = regular
            radioOne.typeface = regular
            radioThree.typeface = regular
            radioTwo.typeface = regular
            radioFour.typeface = regular
            checkBoxOne.typeface = regular
            checkBoxTwo.typeface = regular
            checkBoxThree.typeface = regular

            // Pushes the selected range values to the view model on every change
            rangeSlider.addOnChangeListener(
                RangeSlider.OnChangeListener { slider, _, _ ->
                    val values = slider.values

                    // The changed value and the fromUser flag are ignored, so both thumb values
                    // are sent and programmatic changes reach setPriceRange too.
                    sortAndFiltersViewModel.setPriceRange(values)
                }
            )

            list1.apply {
                // Each list gets its own LinearLayoutManager because a layout manager cannot be
                // attached to two RecyclerViews.
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@FlightSortAndFiltersFragment2.sortAdapter
            }

            list2.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@FlightSortAndFiltersFragment2.filterAdapter
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before createView and setupView run.
        setAdjustHeight(true)
    }

    override fun observeEvents() {
        super.observeEvents()

        // Observers are tied to viewLifecycleOwner, so this must run only while the fragment has a
        // view and stops when it is destroyed.
        sortAndFiltersViewModel.filtersResult.observe(viewLifecycleOwner, EventObserver {
            // The request key and the "EXTRA_DATA_KEY" bundle entry must match what the parent's
            // result listener reads.
            setFragmentResult(
                "REQUEST_SORT_AND_FILTERS_CODE",
                bundleOf(
                    "EXTRA_DATA_KEY" to it
                )
            )
        })

        sortAndFiltersViewModel.airlines.observe(viewLifecycleOwner, EventObserver {
            sortAdapter.setItems(it)
        })

        sortAndFiltersViewModel.airports.observe(viewLifecycleOwner, EventObserver {
            filterAdapter.setItems(it)
        })
    }
}
