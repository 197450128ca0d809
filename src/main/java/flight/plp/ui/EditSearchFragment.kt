/*
 * Hosts the flight search screen in edit mode inside a bottom sheet and reports the outcome to its
 * parent under the result key REQUEST_EDIT_SEARCH_KEY. newInstance stores the current search under
 * EXTRA_DATA_KEY. setupView reads it back, hands it to a child FlightSearchFragment and commits
 * that child into the container. A chosen search returns status -1 with its data, while any event
 * from the PassengerViewModel returns status 0 with no data.
 */
package flight.plp.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import app.common.observable.EventObserver
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import app.passenger.viewmodel.PassengerViewModel
import app.nordavio.databinding4.BaseFragmentContainerBinding
import app.nordavio.flight_plp.presentation.screen.search.view.FlightSearchFragment
import flightsearch.FlightSearchViewModel2
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.nordavio.android.BR
import analytics.flight.LayoutRes

class EditSearchFragment : LegacyBaseBottomSheetDialogFragment<BaseFragmentContainerBinding>() {
    private val searchViewModel by viewModel<PassengerViewModel>()

    override fun getViewModel() = searchViewModel

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // The class-typed getParcelable overload exists only from API 33 (TIRAMISU); older
        // releases use the untyped call. arg stays null when no arguments were set.
        val arg =
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable("EXTRA_DATA_KEY", FlightSearchParam::class.java)
                else it.getParcelable<FlightSearchParam>("EXTRA_DATA_KEY")
            }
        val fragment =
            FlightSearchFragment.newInstance(FlightSearchViewModel2.SearchMode.EDIT, arg).apply {
                // The listener is assigned inside apply, before the transaction commits, so it is
                // in place by the time the child is attached.
                listener = object : FlightSearchFragment.SearchListenerContract {
                    override fun onSearchSelected(data: FlightSearchParam) {
                        // status -1 reports a chosen search
                        val bundle = Bundle()
                        bundle.putParcelable("EXTRA_DATA_KEY", data)
                        bundle.putInt("REQUEST_EDIT_SEARCH_KEY_STATUS", -1)
                        // Qualified with this@EditSearchFragment because inside apply the receiver
                        // is the child fragment. The result must come from this fragment so that
                        // its parent's listener receives it.
                        this@EditSearchFragment.setFragmentResult("REQUEST_EDIT_SEARCH_KEY", bundle)
                    }
                }
            }
        // replace removes any fragment already in the container, so a repeated setupView leaves a
        // single child instead of stacking them.
        childFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, fragment)
            .commit()
    }

    override fun observeEvents() {
        super.observeEvents()
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        searchViewModel.getEvent().observe(viewLifecycleOwner, EventObserver {
            // status 0 is sent without search data
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_DATA_KEY", null)
            bundle.putInt("REQUEST_EDIT_SEARCH_KEY_STATUS", 0)
            setFragmentResult("REQUEST_EDIT_SEARCH_KEY", bundle)
        })
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createBindingView(
        inflater,
        LayoutRes.FLIGHT_EDIT_SEARCH_BOTTOM_SHEET_DIALOG_FRAGMENT,
        container,
        BR.viewModel,
        searchViewModel
    )

    companion object {
        // Pairs with setupView, which reads the same EXTRA_DATA_KEY back.
        fun newInstance(data: FlightSearchParam): EditSearchFragment =
            EditSearchFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("EXTRA_DATA_KEY", data)
                arguments = bundle
            }
    }
}
