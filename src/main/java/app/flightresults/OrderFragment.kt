/*
 * Shows two flight detail lists and reports scroll direction to the activity-scoped
 * FlightPdpViewModel. proposalLiveData fills recyclerView and summaryLiveData fills returnList,
 * and every emission builds a new FlightDetailsAdapter. bindView sets the background and the
 * scroll listener, and observeViewModel then keeps both lists in step with the view model.
 */
package app.flightresults

import flightdetails2.FlightDetailsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import app.ui.base.BaseBindingFragment2
import app.nordavio.android.BR
import app.nordavio.databinding3.ScrollableListBinding
import flight.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import theme.R as ThemeR
import app.vm.FlightPdpViewModel

class OrderFragment : BaseBindingFragment2<ScrollableListBinding>() {

    // Shared with the hosting activity
    private val viewModel: FlightPdpViewModel by activityViewModel()

    /**
     * Downward scrolling sets false, and upward scrolling or arriving at 0 sets true. A move from
     * 40 to 0 sets true twice.
     */
    private fun onScrollChanged(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY > oldScrollY) viewModel.setLoading(false)
        if (scrollY < oldScrollY) viewModel.setLoading(true)
        if (scrollY == 0) viewModel.setLoading(true)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createRootView(inflater, R.layout.scrollable_list, container, BR.viewModel, viewModel)

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        // The background is applied from code on the root view each time the view is bound.
        binding.root.setBackgroundResource(ThemeR.color.background)
        binding.scrollView.setOnScrollChangeListener(::onScrollChanged)
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
     * are registered again for each new view.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        // A null proposal only clears the adapter. recyclerView keeps its current visibility,
        // unlike returnList below.
        viewModel.proposalLiveData.observe(viewLifecycleOwner) { data ->
            binding.recyclerView.adapter = data?.let { FlightDetailsAdapter(it) }
        }
        viewModel.summaryLiveData.observe(viewLifecycleOwner) {
            // A null summary removes the adapter and hides the return list. Each non-null emission
            // gets a new adapter and shows the list.
            binding.returnList.adapter = it?.let { FlightDetailsAdapter(it) }
            binding.returnList.visibility = if (it == null) View.GONE else View.VISIBLE
        }
    }

    override fun createViewModel(): FlightPdpViewModel = viewModel

    companion object {
        /**
         * The factory always supplies an empty Bundle as arguments.
         */
        fun newInstance(): OrderFragment = OrderFragment().apply {
            arguments = Bundle()
        }
    }
}
