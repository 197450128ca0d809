/*
 * Binds the nested scroll layout to the FlightPdpViewModel shared with the activity and forwards
 * scroll movement to setLoading. The same view model instance is used for layout binding and
 * returned from createViewModel.
 */
package app.flightresults

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import app.ui.base.BaseBindingFragment2
import app.nordavio.android.BR
import app.nordavio.databinding3.NestedScrollBinding
import flight.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.vm.FlightPdpViewModel

class CartFragment : BaseBindingFragment2<NestedScrollBinding>() {

    // Shared with the hosting activity
    private val viewModel: FlightPdpViewModel by activityViewModel()

    /**
     * There is no separate top check. Going from 40 to 0 calls setLoading(true) once, through the
     * upward branch, and equal positions call nothing.
     */
    private fun onScrollChanged(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY > oldScrollY) viewModel.setLoading(false)
        if (scrollY < oldScrollY) viewModel.setLoading(true)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createRootView(inflater, R.layout.nested_scroll, container, BR.viewModel, viewModel)

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        // This runs in bindView rather than createView because the binding has to exist before
        // scrollView can be reached.
        binding.scrollView.setOnScrollChangeListener(::onScrollChanged)
    }

    override fun createViewModel(): FlightPdpViewModel = viewModel

    companion object {
        /**
         * Every instance gets an empty Bundle as its arguments.
         */
        fun newInstance(): CartFragment = CartFragment().apply {
            arguments = Bundle()
        }
    }
}
