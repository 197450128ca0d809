package app.nordavio.flight_plp.presentation

import analytics.flight.IdRes
import analytics.flight.LayoutRes
import app.resources.ProfileEvent
import app.nordavio.common.presentation.base.LegacyBaseActivity
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.databinding4.FragmentContainerBinding
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.commit
import org.koin.androidx.viewmodel.ext.android.viewModel
import flight.plp.ui.FlightSearchResultFragment
import recentsearch.RecentSearchViewModel

class FlightSearchActivity : LegacyBaseActivity<FragmentContainerBinding>() {
    private val viewModel by viewModel<RecentSearchViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        bindLayout(LayoutRes.fragment_container, ProfileEvent.viewModel, viewModel)

        // A missing extra reads as false and shows results. A null intent gives null, which is not
        // false, so it loads recent searches. A reset from a later screen searches the kept search
        // again.
        if (intent?.getBooleanExtra("IS_RECENT_SEARCH", false) == false && !intent.getBooleanExtra("RESET_SEARCH_KEY", false)) {
            val param = intent?.let {
                // API 33 added the typed overload; older versions need the deprecated untyped
                // call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelableExtra("SEARCH_PARAMS_KEY", FlightSearchParam::class.java)
                else @Suppress("DEPRECATION") it.getParcelableExtra<FlightSearchParam>("SEARCH_PARAMS_KEY")
            }
            showSearchResult(param)
        } else {
            viewModel.loadRecentSearches()
        }
    }

    override fun createViewModel(): LegacyBaseViewModel = viewModel

    /**
     * A null param finishes the activity so it is never left with an empty container.
     */
    private fun showSearchResult(data: FlightSearchParam?) {
        if (supportFragmentManager.findFragmentByTag("SearchResultFragment") != null) return
        data?.also {
            supportFragmentManager.commit {
                add(IdRes.container, FlightSearchResultFragment.newInstance(data), "SearchResultFragment")
            }
        } ?: finish()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.run {
            // A chosen recent search opens results the same way as a passed-in param.
            // A plain observer, so that no kept search (a null param) closes the screen too.
            getResult().observe(this@FlightSearchActivity) { event ->
                if (!event.hasBeenHandled) showSearchResult(event.getContentIfNotHandled())
            }
        }
    }

}
