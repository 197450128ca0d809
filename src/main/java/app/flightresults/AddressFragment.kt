/*
 * Shows a nested scroll layout bound to the activity-scoped FlightPdpViewModel and reports the
 * scroll direction to it through setLoading. createView inflates the layout with that view model
 * as its binding variable. bindView then attaches the scroll listener, which needs the binding
 * that createView produced.
 */
package app.flightresults

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import app.ui.base.BaseBindingFragment2
import app.nordavio.android.BR
import app.nordavio.databinding3.NestedScrollLayoutBinding
import flight.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.vm.FlightPdpViewModel

class AddressFragment : BaseBindingFragment2<NestedScrollLayoutBinding>() {

    // Shared with the hosting activity
    private val viewModel: FlightPdpViewModel by activityViewModel()

    /**
     * Scrolling down sets false, and scrolling up or reaching the top sets true. For example,
     * going from 40 to 0 passes both the second and third checks, so setLoading(true) runs twice.
     * An unchanged scrollY above 0 calls nothing.
     */
    private fun onScrollChanged(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY > oldScrollY) viewModel.setLoading(false)
        if (scrollY < oldScrollY) viewModel.setLoading(true)
        if (scrollY == 0) viewModel.setLoading(true)
    }

    private fun bindScrollListener(): Unit = binding.scrollView.setOnScrollChangeListener(::onScrollChanged)

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createRootView(inflater, R.layout.nested_scroll_layout, container, BR.viewModel, viewModel)

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        bindScrollListener()
    }

    override fun createViewModel(): FlightPdpViewModel = viewModel

    companion object {
        /**
         * Attaches an empty Bundle as arguments, so no setup values are passed.
         */
        fun newInstance(): AddressFragment = AddressFragment().apply {
            arguments = Bundle()
        }
    }
}
