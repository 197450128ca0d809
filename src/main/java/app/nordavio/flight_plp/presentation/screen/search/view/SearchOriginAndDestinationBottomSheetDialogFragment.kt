/*
 * A bottom sheet that lists airports from FlightSearchViewModel and sends the chosen origin and
 * destination back as a fragment result. The param given to newInstance travels in the arguments
 * under "EXTRA_DATA_KEY" and reaches the view model through Koin's parametersOf, so the arguments
 * must be set before searchViewModel is first read. The view model feeds two streams: airport
 * lists go into the adapter, and the chosen pair is wrapped into a result bundle.
 */
package app.nordavio.flight_plp.presentation.screen.search.view

import flightsearch.FlightSearchViewModel

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager

import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.flight_plp.presentation.entity.SearchFlightOriginAndDestinationParam

import analytics.flight.LayoutRes
import app.nordavio.android.BR
import app.nordavio.databinding4.BottomSheetSearchBinding
import app.common.observable.EventObserver
import app.ui.base.LegacyBaseBottomSheetDialogFragment

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Lets the user pick the origin and destination airports; the pair goes back to the search form
 * under "REQUEST_ORIGIN_AND_DESTINATION_CODE".
 */
class SearchOriginAndDestinationBottomSheetDialogFragment :
    LegacyBaseBottomSheetDialogFragment<BottomSheetSearchBinding>() {

    val searchViewModel: FlightSearchViewModel by viewModel {
        // If there are no arguments or no value under the key, a default-constructed param is
        // used, so the view model always receives one.
        parametersOf(
            arguments?.let {
                // From TIRAMISU on, the typed getParcelable overload is used; older versions fall
                // back to the untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("EXTRA_DATA_KEY", SearchFlightOriginAndDestinationParam::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<SearchFlightOriginAndDestinationParam>("EXTRA_DATA_KEY")
                }
            } ?: SearchFlightOriginAndDestinationParam()
        )
    }

    /**
     * Lazy, so the adapter is built on first use in setupView and shares the same view model
     * instance.
     */
    private val airportAdapter by lazy { AirportListAdapter(searchViewModel) }

    override fun getViewModel(): LegacyBaseViewModel {
        return searchViewModel
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createBindingView(
            inflater,
            LayoutRes.SEARCH_ORIGIN_AND_DESTINATION_BOTTOM_SHEET_DIALOG_FRAGMENT,
            container,
            BR.viewModel,
            searchViewModel
        )
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        binding.resultsList.layoutManager = LinearLayoutManager(requireContext())
        binding.resultsList.adapter = airportAdapter
    }

    override fun observeEvents() {
        super.observeEvents()
        // Tied to viewLifecycleOwner, so both observers are removed when the sheet's view is
        // destroyed.
        searchViewModel._airportsSelectionEvent.observe(viewLifecycleOwner, EventObserver {
            airportAdapter.submitItems(it)
        })
        // The search form dismisses this sheet once it has applied the result.
        searchViewModel._originAndDestinationLiveData.observe(viewLifecycleOwner, EventObserver {
            setFragmentResult(
                "REQUEST_ORIGIN_AND_DESTINATION_CODE", Bundle().apply {
                    // The result carries the chosen pair under the same key used for the
                    // arguments, plus RESULT_OK as the status.
                    putParcelable("EXTRA_DATA_KEY", it)
                    putInt("REQUEST_ORIGIN_AND_DESTINATION_STATUS", Activity.RESULT_OK)
                }
            )
        })
    }

    companion object {
        fun newInstance(param: SearchFlightOriginAndDestinationParam) =
            SearchOriginAndDestinationBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_DATA_KEY", param)
                }
            }
    }
}
