/*
 * Shows a flight search result detail screen. The activity binds its layout to a view model
 * supplied by Koin, then places a FlightProposalsFragment into the layout's fragment container.
 */
package app.nordavio.flight_pdp.presentation

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.nordavio.android.BR
import app.nordavio.flight_pdp.R
import app.ui.base.DataBindingActivity
import app.flightresults.FlightProposalsFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class FlightSearchResultDetailActivity : DataBindingActivity<ViewDataBinding>() {

    override val viewModel: FlightSearchResultDetailActivityViewModel by viewModel()

    override fun initViews(savedInstanceState: Bundle?) {

        // Inflates the layout that holds R.id.fragmentContainer, so it must run before
        // addDetailFragment attaches the fragment there.
        setupBinding(R.layout.activity_flight_search_result_detail, BR.viewModel, viewModel)

        // When the activity is recreated, the fragment manager restores the earlier fragment on
        // its own, so adding one only on a fresh start keeps a second copy from stacking on top.
        if (savedInstanceState == null) {
            addDetailFragment()
        }
    }

    private fun addDetailFragment() {

        val fragment = FlightProposalsFragment.newInstance()

        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, fragment, "SearchResultDetailFragment")
            .commit()
    }

}
