/*
 * Shows hotel search results, driven by a view model that is scoped to the activity and built from
 * the HotelSearchParam that newInstance stores in the arguments. bindView wires up back handling,
 * the results adapter, a paging scroll listener, the need-help button and the edit-search result
 * listener. observeViewModel then turns view-model state and events into list updates, bottom
 * sheets, filter chips and a Lottie price animation. An edited search comes back through the
 * fragment result API and is handed to updateSearchParam.
 */
package searchresult

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.WidthAnimator
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.ui.base.BaseBindingFragment2
import com.airbnb.lottie.LottieCompositionFactory
import lorrerio.databinding.LorreRioBinding
import app.hotel.edit.EditSearchFragment
import app.common.observable.EventObserver
import app.common.visibility.setVisible
import ui.helpers.showBottomSheet
import app.nordavio.android.BR
import lorrerio.R
import app.navigation.ScreenName
import ui.NoticeBottomSheet
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import hotel_search.SearchOrigin
import app.hotel.pricefilter.PriceFilterBottomSheet
import sortoptions.SortOptionsBottomSheet
import app.solrozo.SolroZoBottomSheet
import app.support.ui.SupportFragment

class HotelSearchResultsFragment : BaseBindingFragment2<LorreRioBinding>() {
    private var adapter: SearchResultAdapter? = null
    private var needHelpView: WidthAnimator? = null
    /**
     * Because the view model is scoped to the activity, these parameters are only used when it is
     * first created; a later instance of this fragment with other arguments reuses the existing
     * view model.
     */
    private val viewModel: SearchResultViewModel by activityViewModel {
        parametersOf(arguments?.let {
            // API 33 and above use the typed getParcelable, older versions the untyped one; either
            // can yield null, and that null is passed to the view model as is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("EXTRA_DATA_KEY", HotelSearchParam::class.java)
            } else {
                it.getParcelable<HotelSearchParam>("EXTRA_DATA_KEY")
            }
        })
    }

    override fun createViewModel() = viewModel

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createRootView(
            inflater, R.layout.fragment_hotel_search_result, container, BR.viewModel, viewModel
        )
    }

    override fun bindView(view: View, bundle: Bundle?) {
        // Bound to this fragment's lifecycle, the callback consumes only the first back press: it
        // removes itself and resets filters, so the next back press reaches the other handlers.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this.remove()
                    viewModel.resetFilters()
                }
            },
        )
        adapter = SearchResultAdapter(viewModel)
        binding.secondRecycler.adapter = adapter
        addScrollListener()
        setupNeedHelp()
        listenForEditSearch()
    }

    private fun listenForEditSearch() {
        // Tied to viewLifecycleOwner, the listener is dropped with the view; a result only arrives
        // if it is set on parentFragmentManager under this exact key.
        parentFragmentManager.setFragmentResultListener(
            "REQUEST_EDIT_SEARCH_KEY_BOTTOM_SHEET",
            viewLifecycleOwner,
            this::onEditSearchResult
        )
    }

    private fun onEditSearchResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "REQUEST_EDIT_SEARCH_KEY_BOTTOM_SHEET" -> {
                // getInt returns 0 when the key is missing, and 0 is Activity.RESULT_CANCELED, so
                // a missing status is ignored like a cancel; only RESULT_OK (-1) updates the
                // search.
                val status = result.getInt("REQUEST_EDIT_SEARCH_STATUS")
                when (status) {
                    Activity.RESULT_OK -> {
                        val searchResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            result.getParcelable(
                                "EDIT_SEARCH_RESULT_KEY", HotelSearchParam::class.java
                            )
                        } else {
                            result.getParcelable<HotelSearchParam>("EDIT_SEARCH_RESULT_KEY")
                        }
                        // searchResult may be null if the bundle lacks the parcelable, and it is
                        // forwarded without a check.
                        viewModel.updateSearchParam(searchResult)
                    }
                }
            }
        }
    }

    private fun addScrollListener() {
        binding.secondRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The list must use a LinearLayoutManager, or this cast throws.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItems = layoutManager.findLastVisibleItemPosition()

                // Request the next page once the end of the list comes into view
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    // Example: with 20 items, 5 attached children and last visible position 15, 5
                    // + 15 >= 20 triggers a load; this check runs on every scroll callback while
                    // it holds, and findLastVisibleItemPosition returns -1 when nothing is
                    // visible, which skips the load.
                    if (pastVisibleItems >= 0) {
                        viewModel.loadNextPage()
                    }
                }
            }
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.searchEventLive.observe(this, EventObserver { data ->
            val editSearchFragment = EditSearchFragment.newInstance(data, SearchOrigin.PLP)
            activity?.supportFragmentManager?.let {
                showBottomSheet(editSearchFragment, it, ScreenName.EDIT_HOTEL_SEARCH)
            }
        })
        viewModel.resultsEventState.observe(this, Observer {
            // Every emission hands the whole result state to the adapter's submit.
            adapter?.submit(it)
        })
        viewModel.priceSummaryLive.observe(viewLifecycleOwner, EventObserver { animationInfo ->
            val lottieTask =
                LottieCompositionFactory.fromUrl(context, animationInfo.url, animationInfo.localPath)
            lottieTask.addListener { animation ->
                animation?.let { composition ->
                    binding.lottie.setComposition(composition)
                    binding.lottie.setVisible(true)
                    binding.lottie.playAnimation()
                }
            }
            lottieTask.addFailureListener {
                binding.lottie.setVisible(false)
                it.printStackTrace()
            }
        })
        viewModel.navigationState.observe(this, EventObserver {
            // A navigation event empties the results list.
            adapter?.clearItems()
        })

        viewModel.searchProgressLive.observe(this, EventObserver {
            // The sheet receives two callbacks, one forwarding to setLoadingState and the other to
            // resetFilters.
            val bottomSheet = NoticeBottomSheet.newInstance(it, {
                viewModel.setLoadingState()
            }, {
                viewModel.resetFilters()
            })
            showBottomSheet(bottomSheet, parentFragmentManager, ScreenName.NOTICE_DIALOG)
        })

        viewModel.supportLive.observe(viewLifecycleOwner, EventObserver {
            // The event value decides whether the need-help container is shown.
            binding.needHelpContainer.root.setVisible(it)
        })
        viewModel.supportMutable.observe(viewLifecycleOwner, EventObserver { param ->
            val supportFragment = SupportFragment.newInstance(param)
            activity?.supportFragmentManager?.let {
                showBottomSheet(supportFragment, it, ScreenName.SUPPORT_OPTIONS)
            }
        })

        viewModel.filtersLive.observe(viewLifecycleOwner, Observer {
            // Each emission replaces the filter list's adapter with a new FilterAdapter rather
            // than updating the existing one.
            binding.recyclerView.adapter = FilterAdapter(it)
        })
        viewModel.solroZoEventLive.observe(viewLifecycleOwner, EventObserver {
            val starFilter = SolroZoBottomSheet.create()
            showBottomSheet(starFilter, parentFragmentManager, ScreenName.HOTEL_STARS_FILTER)
        })
        viewModel.priceFilterEventLive.observe(viewLifecycleOwner, EventObserver {
            val priceFilter = PriceFilterBottomSheet.create()
            showBottomSheet(priceFilter, parentFragmentManager, ScreenName.HOTEL_PRICE_FILTER)
        })
        viewModel.sortEventLive.observe(viewLifecycleOwner, EventObserver {
            val sorts = SortOptionsBottomSheet.newInstance()
            showBottomSheet(sorts, parentFragmentManager, ScreenName.HOTEL_SORT_OPTIONS)
        })
    }

    private fun setupNeedHelp() {
        // WidthAnimator wraps the same container whose visibility supportLive toggles.
        needHelpView = WidthAnimator(binding.needHelpContainer)
        binding.needHelpContainer.btnNeedHelp.setOnClickListener(this::onNeedHelpClicked)
    }

    /**
     * The clicked view is ignored; opening support is left to the view model, which answers
     * through supportMutable.
     */
    private fun onNeedHelpClicked(view: View) {
        viewModel.openSupport()
    }

    override fun onBindingReady() {
        // Merge paths are enabled once the binding exists, before any composition arrives from
        // priceSummaryLive.
        binding.lottie.enableMergePathsForKitKatAndAbove(true)
    }

    companion object {
        /**
         * The parameter is stored under the same key that the view-model factory reads back.
         */
        fun newInstance(param: HotelSearchParam): HotelSearchResultsFragment {
            return HotelSearchResultsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_DATA_KEY", param)
                }
            }
        }
    }
}
