/*
 * Opens hotel search results from a HotelSearchParam carried in the launching intent and shows
 * them in a single fragment container. initView binds the activity_hotel_search layout to the
 * Koin-provided SearchHostViewModel, reads the parcelable extra and passes it to
 * showSearchResults. That method either closes the activity when no parameter arrived or swaps in
 * the results fragment.
 */
package app.nordavio.hotel_plp.presentation

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.commit
import app.nordavio.common.presentation.base.LegacyBaseActivity
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import lorrerio.databinding.FragmentContainerBinding
import app.nordavio.android.BR
import lorrerio.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import searchresult.HotelSearchResultsFragment
import hotelsearch.SearchHostViewModel

class HotelSearchActivity : LegacyBaseActivity<FragmentContainerBinding>() {

    /**
     * Resolved lazily through Koin; createViewModel and the layout binding both use this one
     * instance.
     */
    private val searchHostViewModel : SearchHostViewModel by viewModel()

    override fun createViewModel() = searchHostViewModel


    private fun showSearchResults(param: HotelSearchParam?) {
        // With no search parameters there is nothing to show, so the activity closes rather than
        // leaving an empty container.
        if (param == null) {
            finish()
            return
        }

        supportFragmentManager.commit {
            replace(
                R.id.fragmentContainer,
                HotelSearchResultsFragment.newInstance(param),
                "HotelSearchResultFragment"
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindLayout(R.layout.activity_hotel_search, BR.viewModel, searchHostViewModel)
        val searchParams = intent?.let {
             // API 33 and later use the type-checked overload, and older versions use the generic
             // one; both read the same key.
             if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU)
            it.getParcelableExtra("SEARCH_PARAMS_KEY",HotelSearchParam::class.java)
            else
                it.getParcelableExtra<HotelSearchParam>("SEARCH_PARAMS_KEY")
        }
        showSearchResults(searchParams)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotel_search)
    }
    
}
