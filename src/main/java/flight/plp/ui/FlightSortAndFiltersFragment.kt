/*
 * Shows a horizontal row of sort and filter chips and relays sort/filter state between a view
 * model and other fragments through fragment results. The header parameter passed to newInstance
 * is stored in the arguments bundle, and the view model is built from it through Koin. Results
 * arriving from the detailed sort-and-filter sheet are fed into the view model. The view model's
 * outputs go three ways: chip lists go to the adapter, a sheet open request shows
 * FlightSortAndFiltersFragment2, and visibility or applied-filter events are posted back as
 * fragment results.
 */
package flight.plp.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.observable.EventObserver
import app.common.observable.SpacingItemDecoration
import app.navigation.ScreenName
import app.passenger.viewmodel.SortAndFiltersViewModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.databinding4.ListBinding
import app.nordavio.flight_plp.presentation.entity.FlightPlpHeaderSortAndFilterParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersParam
import app.ui.base.BaseBindingFragment2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.helpers.showBottomSheet
import app.nordavio.android.BR

class FlightSortAndFiltersFragment : BaseBindingFragment2<ListBinding>() {

    companion object {
        /**
         * Use this factory rather than the constructor, because the view model reads the parameter
         * back from the arguments under the same key.
         */
        fun newInstance(param: FlightPlpHeaderSortAndFilterParam): FlightSortAndFiltersFragment =
                FlightSortAndFiltersFragment().apply {
                    arguments = bundleOf(
                            "EXTRA_PARAMS_KEY" to param,
                    )
                }
    }

    /**
     * The parameter is read lazily, when the view model is first needed, so arguments must be set
     * by then. On API 33 and later the typed getParcelable overload is used, and the older
     * deprecated overload is used below that.
     */
    private val viewModel by viewModel<SortAndFiltersViewModel> {
        parametersOf(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requireArguments().getParcelable(
                            "EXTRA_PARAMS_KEY",
                            FlightPlpHeaderSortAndFilterParam::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    requireArguments().getParcelable(
                            "EXTRA_PARAMS_KEY",
                    )
                }
        )
    }

    /**
     * Created on first use and kept by the fragment instance, so the same adapter is reattached if
     * the view is recreated.
     */
    private val adapter by lazy {
        SortFilterAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so there is one listener per fragment instance, independent of
        // view recreation. A bundle without a parcelable under the data key yields null and is
        // ignored.
        setFragmentResultListener("REQUEST_SORT_AND_FILTERS_CODE") { _, result ->
            val payload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getParcelable("EXTRA_DATA_KEY", FlightSortAndFiltersParam::class.java)
            } else {
                @Suppress("DEPRECATION")
                result.getParcelable("EXTRA_DATA_KEY")
            }
            payload?.let { viewModel.updateSortAndFilters(it) }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            createRootView(inflater, R.layout.fragment_flight_header_sort_and_filter, container, BR.viewModel, viewModel)

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.addItemDecoration(
                SpacingItemDecoration(
                        left = resources.getDimension(R.dimen.dimen04).toInt(),
                        right = resources.getDimension(R.dimen.dimen04).toInt()
                )
        )
        // With no item animator, resubmitted chip lists update without change animations.
        binding.recyclerView.itemAnimator = null
        // The layout manager is horizontal and not reversed, so chips scroll sideways in list
        // order.
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
    }

    override fun createViewModel(): LegacyBaseViewModel = viewModel

    override fun observeViewModel() {
        super.observeViewModel()
        // Forwards each visibility value to whichever listener is registered for the load key on
        // the same fragment manager.
        viewModel.filterVisibilityState.observe(viewLifecycleOwner, EventObserver {
            setFragmentResult(
                    "REQUEST_LOAD_SORT_AND_FILTER_CODE",
                    bundleOf(
                            "LOAD_SORT_AND_FILTER_RESULT_KEY" to it,
                    )
            )
        })
        viewModel.filterPanelState.observe(viewLifecycleOwner, EventObserver {
            adapter.submitList(it)
        })
        // The bottom sheet is attached to the activity's fragment manager; if the fragment is
        // detached and activity is null, nothing is shown.
        viewModel.sortAndFiltersEvent.observe(viewLifecycleOwner, EventObserver {
            val bottomSheet = FlightSortAndFiltersFragment2.newInstance(it)
            activity?.supportFragmentManager?.let { fm ->
                bottomSheet.showBottomSheet(fm, ScreenName.SORT_AND_FILTERS)
            }
        })
        // This posts on a different request key from the one listened to in onCreate, so these
        // outgoing results are not fed back into this fragment's own view model.
        viewModel.appliedSortAndFiltersEvent.observe(viewLifecycleOwner, EventObserver {
            setFragmentResult(
                    "REQUEST_SORT_AND_FILTER_CODE",
                    bundleOf(
                            "RESULT_SORTED_FILTERED_ITEMS_KEY" to it,
                    )
            )
        })
    }
}
