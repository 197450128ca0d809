/*
 * Shows the results of a flight search as a list whose data, progress and navigation all come from
 * a view model built from the fragment's arguments. The view model's LiveData drive the adapter,
 * the progress-dependent labels and overlay, and the loading animation, while scrolling slides the
 * header and summary panels and moves the loading animation. User choices come back through
 * fragment results and an activity result launcher, and are handed to the view model. The flags
 * isTop and isAnimating are shared by every loading-animation path, so each show or hide checks
 * them before it acts. The two panel heights are measured on first use and then reused.
 */
package flight.plp.ui

import com.airbnb.lottie.LottieCompositionFactory
import midelor.FlightMideLor
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.animation.WidthAnimator
import app.nordavio.common.domain.model.ZallaNixDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.TypefaceSpan
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.common.presentation.widget.date_selector.calendar.HeaderCalendarView
import app.nordavio.flight_plp.presentation.entity.FlightPlpAppliedSortAndFilterData
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import telnotra.TelnoTraSuggestionScreen
import app.ui.base.BaseBindingFragment2
import commonbinding.ProposalDialogBinding
import app.nordavio.databinding4.FlightCalendarBinding
import ui.helpers.getFormattedString
import ui.helpers.getString2
import ui.helpers.showBottomSheet
import flightplp.R
import app.nordavio.android.BR
import flightlist.ScrollVisibilityListener
import app.navigation.ScreenName
import app.common.observable.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.support.ui.SupportFragment
import ui.ZallaNixNotifier
import app.tooltip.expandCollapseAnimation
import app.passenger.viewmodel.FlightSearchResultViewModel

class FlightSearchResultFragment :
        BaseBindingFragment2<FlightCalendarBinding>() {

    /**
     * Starts true. The show paths set it to true and the hide path sets it to false, so a show
     * runs only after a hide and a hide only after a show.
     */
    private var isTop: Boolean = true

    private var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * Set before each loading-animation run and cleared in its end callback. It blocks a second
     * guarded show or hide while one runs.
     */
    private var isAnimating = false

    /**
     * Measured from the view on the first animation and then reused. The elvis return only covers
     * the null case, not a zero height.
     */
    private var headerHeight: Float? = null
    private var labelsHeight: Float? = null

    /**
     * Created in setupNeedHelp during bindView. Until then the safe calls in the scroll listener
     * do nothing.
     */
    private var needHelpController: WidthAnimator? = null

    /**
     * The FlightSearchParam is read from the arguments under the same key that newInstance writes.
     * It is passed to the Koin factory and is null when there are no arguments or no entry.
     */
    private val viewModel: FlightSearchResultViewModel by viewModel {
        parametersOf(
            arguments?.let {
                when {
                    // API 33 added the class-typed getParcelable. Older devices use the untyped,
                    // deprecated form.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                        it.getParcelable("EXTRA_DATA_KEY", FlightSearchParam::class.java)

                    else ->
                        @Suppress("DEPRECATION")
                        it.getParcelable<FlightSearchParam>("EXTRA_DATA_KEY")
                }
            }
        )
    }

    /**
     * Built on first use in setupResultsList. It shares the fragment's view model so that items
     * can call back into it.
     */
    private val resultAdapter by lazy {
        SearchResultAdapter(viewModel)
    }

    /**
     * Hands the base class the same instance the fragment observes.
     */
    override fun createViewModel(): LegacyBaseViewModel = viewModel

    /**
     * Slides the header by animating its bottom margin. With a measured height of 120, hiding runs
     * the margin from 0 to -120 and showing runs it from -120 back to 0.
     */
    private fun animateTopPanel(hide: Boolean) {
        if (headerHeight == null) headerHeight = binding.headerCalendar.height.toFloat()
        val top = headerHeight ?: return
        val valueAnimator = if (hide) {
            ValueAnimator.ofFloat(0f, -top)
        } else {
            ValueAnimator.ofFloat(-top, 0f)
        }

        valueAnimator?.addUpdateListener {
            onTopPanelAnimationUpdate(valueAnimator)
        }
        valueAnimator?.start()
    }

    /**
     * Only ConstraintLayout params get the new margin. The params are set back on the view so that
     * a new layout happens. The float is cut toward zero, so -59.7 becomes -59.
     */
    private fun onTopPanelAnimationUpdate(valueAnimator: ValueAnimator) {
        binding.headerCalendar.layoutParams.let { layoutParams ->
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.setMargins(0, 0, 0, (valueAnimator.animatedValue as Float).toInt())
            }
            binding.headerCalendar.layoutParams = layoutParams
        }
    }

    /**
     * Works like animateTopPanel, but it drives the top margin of the summary container by that
     * container's first measured height.
     */
    private fun animateBottomPanel(hide: Boolean) {
        if (labelsHeight == null) labelsHeight = binding.summaryContainer.height.toFloat()
        val bottom = labelsHeight ?: return
        val valueAnimator = if (hide) {
            ValueAnimator.ofFloat(0f, -bottom)
        } else {
            ValueAnimator.ofFloat(-bottom, 0f)
        }

        valueAnimator?.addUpdateListener {
            onBottomPanelAnimationUpdate(valueAnimator)
        }
        valueAnimator?.start()
    }

    /**
     * Only RelativeLayout params get the margin. Setting them back on the view triggers the
     * relayout.
     */
    private fun onBottomPanelAnimationUpdate(valueAnimator: ValueAnimator) {
        binding.summaryContainer.layoutParams.let { layoutParams ->
            (layoutParams as? RelativeLayout.LayoutParams)?.let { params ->
                params.setMargins(0, (valueAnimator.animatedValue as Float).toInt(), 0, 0)
            }
            binding.summaryContainer.layoutParams = layoutParams
        }
    }

    /**
     * Does nothing if the animation is already shown or running. Both flags are set before the 200
     * ms animation starts, so repeated scroll callbacks in that time are ignored.
     */
    private fun showLottieAnimation() {
        if (isTop) return
        if (isAnimating) return
        isTop = true
        isAnimating = true
        binding.loadingAnimation.expandCollapseAnimation(
            resources.getDimension(R.dimen.lottie_height).toInt(),
            0,
            200L
        ) {
            isAnimating = false
        }
    }

    /**
     * Reached from onScrollOffsetChanged, which has already checked !isTop and !isAnimating.
     */
    private fun checkLottieShow() {
        // Acts only while the search runs; a null value counts as false.
        if (viewModel.isSearching.value == true && !isTop) {
            showLottieAnimation()
        }
    }

    /**
     * Only the two end values act. At 100 the final show runs if hidden, and at 0 the hide runs if
     * shown. A value such as 50 changes nothing here.
     */
    private fun onSearchProgressChanged(it: Int) {
        when {
            it == 100 && !isTop -> {
                showLottieFinal()
            }

            it == 0 && isTop -> {
                hideLottieAnimation()
            }

        }
    }

    /**
     * The mirror of showLottieAnimation, except that isAnimating stays true for another 500 ms
     * after the 200 ms animation ends. A scroll-driven show can therefore start no sooner than
     * about 700 ms after a hide begins.
     */
    private fun hideLottieAnimation() {
        if (!isTop) return
        if (isAnimating) return
        isTop = false
        isAnimating = true
        binding.loadingAnimation.expandCollapseAnimation(
            0,
            resources.getDimension(R.dimen.lottie_height).toInt(),
            200L
        ) {
            Handler(Looper.getMainLooper()).postDelayed({
                isAnimating = false
            }, 500L)
        }
    }

    /**
     * Reached from onScrollReset. It hides only while a search is running and the animation is
     * shown.
     */
    private fun checkLottieHide() {
        if (viewModel.isSearching.value == true && isTop) {
            hideLottieAnimation()
        }
    }

    /**
     * Has no isTop or isAnimating guard, so when progress reaches 100 it runs even while another
     * loading animation is in progress.
     */
    private fun showLottieFinal() {
        isTop = true
        isAnimating = true
        binding.loadingAnimation.expandCollapseAnimation(
            resources.getDimension(R.dimen.lottie_height).toInt(),
            0,
            200L
        ) {
            isAnimating = false
        }
    }

    /**
     * Adds a one-shot layout listener that removes itself on its first callback. On the next
     * layout of the list it reports the last fully visible row to the view model. That position is
     * RecyclerView.NO_POSITION (-1) when no row fits completely.
     */
    private fun setupResultScrollRestore() {
        binding.recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)

                (binding.recyclerView.layoutManager as? LinearLayoutManager)?.let { manager ->
                    val position = manager.findLastCompletelyVisibleItemPosition()
                    viewModel.updateSelectedIndex(position)
                }
            }

        })

    }

    /**
     * The WidthAnimator is given the toolbar binding, and the scroll listener expands or collapses
     * it. A tap on the help button goes to the view model.
     */
    private fun setupNeedHelp() {
        needHelpController = WidthAnimator(binding.toolbarBinding)
        binding.toolbarBinding.btnNeedHelp.setOnClickListener {
            viewModel.onSupportClick()
        }
    }

    /**
     * Any progress other than 100 shows the price container again and resets its height to wrap
     * content. This undoes the GONE state and fixed height that updateProgressMask leaves after a
     * finished search.
     */
    private fun updateLabelsVisibility(it: Int) {
        if (it != 100) {
            binding.priceContainer.visibility = View.VISIBLE
            binding.priceContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * At 100 the overlay grows over 500 ms to the price container's height. After 3.5 s the
     * container collapses over 250 ms, but only if progress is still 100. Any other value sets the
     * overlay height to 0.
     */
    private fun updateProgressMask(it: Int) {
        if (it == 100) {

            binding.overlayView
                .expandCollapseAnimation(
                    0, binding.priceContainer.height, 500
                )

            // Progress is checked again when the delay ends, so a search that restarted within the
            // 3.5 s keeps the price container visible.
            val callback = {
                if (viewModel.progress.value == 100) {
                    // The height is taken before the collapse and written back once the view is
                    // GONE, so the layout keeps its real size for a later display.
                    val value = binding.priceContainer.height
                    binding.priceContainer.expandCollapseAnimation(value, 0, 250) {
                        binding.priceContainer.visibility = View.GONE
                        binding.priceContainer.layoutParams.height = value
                    }
                }
            }

            Handler(Looper.getMainLooper()).removeCallbacks { callback() }
            Handler(Looper.getMainLooper()).postDelayed({ callback() }, 3500)
        } else {
            binding.overlayView.layoutParams.height = 0
        }
    }

    /**
     * With the item animator set to null, replaced or refreshed rows change without animation.
     * setOnScrollListener holds one listener, so a second call would replace this one.
     */
    private fun setupResultsList() {
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = resultAdapter
        @Suppress("DEPRECATION")
        binding.recyclerView.setOnScrollListener(object : ScrollVisibilityListener() {

            // Only when the animation is shown and not mid-run. checkLottieHide then also requires
            // a running search.
            override fun onScrollReset() {
                if (isTop) {
                    if (!isAnimating)
                        checkLottieHide()
                }
            }

            // Header, labels and the need-help view come back.
            override fun onShow() {
                animateBottomPanel(false)
                animateTopPanel(false)
                needHelpController?.collapse()
            }

            // Header, labels and the need-help view move away.
            override fun onHide() {
                animateBottomPanel(true)
                animateTopPanel(true)
                needHelpController?.expand()
            }

            // A nonzero offset brings the loading animation back during a search. Every call,
            // including offset 0, also arms another one-shot layout listener.
            override fun onScrollOffsetChanged(offset: Int) {
                if (offset != 0) {
                    if (!isTop) {
                        if (!isAnimating) {
                            checkLottieShow()
                        }
                    }
                }
                setupResultScrollRestore()
            }

        })
    }


    /**
     * Returns early when the fragment is detached. At 100 the three labels turn to stringUpper15
     * after 250 ms, but only if progress is still 100 then. Any other value sets duration to
     * stringUpper02 and price and stops to stringLower16 right away.
     */
    private fun updateLabelColors(progress: Int) {
        val localContext = context ?: return

        if (progress == 100) {
            Handler(Looper.getMainLooper())
                    .postDelayed({
                        val value = viewModel.progress.value
                        if (value != 100) return@postDelayed
                        binding.durationLabel.setTextColor(
                                ContextCompat.getColor(
                                        localContext,
                                        common.R.color.stringUpper15
                                )
                        )
                        binding.priceLabel.setTextColor(
                                ContextCompat.getColor(
                                        localContext,
                                        common.R.color.stringUpper15
                                )
                        )
                        binding.stopsLabel.setTextColor(
                                ContextCompat.getColor(
                                        localContext,
                                        common.R.color.stringUpper15
                                )
                        )
                    }, 250)

        } else {
            binding.durationLabel.setTextColor(
                    ContextCompat.getColor(
                            localContext,
                            common.R.color.stringUpper02
                    )
            )
            binding.priceLabel.setTextColor(
                    ContextCompat.getColor(
                            localContext,
                            common.R.color.stringLower16
                    )
            )
            binding.stopsLabel.setTextColor(
                    ContextCompat.getColor(
                            localContext,
                            common.R.color.stringLower16
                    )
            )

        }

    }

    /**
     * No dialog is shown when the fragment has no context.
     */
    private fun showProposalDetails(proposal: ZallaNixDomainModel) {
        ProposalDetailsDialog.showProposalDialog(context ?: return, proposal)
    }

    /**
     * The Activity Result API does not allow a fragment to register once it is past creation, so
     * the launcher is registered here. Results are wrapped and passed to the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            viewModel.onActivityResult(
                LegacyBaseViewModel.ActivityResult(result.resultCode, result.data, result.resultCode)
            )
        }

        // Shows or hides the sort and filter container. A missing entry reads as false, which
        // hides it.
        setFragmentResultListener("REQUEST_LOAD_SORT_AND_FILTER_CODE") { _, bundle ->
            binding.fragmentContainer.isVisible = bundle.getBoolean("LOAD_SORT_AND_FILTER_RESULT_KEY")
        }

        // Receive the selected sort or filter options.
        setFragmentResultListener("REQUEST_SORT_AND_FILTER_CODE") { _, bundle ->
            val sorted = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                    bundle.getParcelable(
                        "RESULT_SORTED_FILTERED_ITEMS_KEY",
                        FlightPlpAppliedSortAndFilterData::class.java
                    )

                else ->
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<FlightPlpAppliedSortAndFilterData>("RESULT_SORTED_FILTERED_ITEMS_KEY")
            }
            // A missing or unreadable entry yields null, and then no sort or filter is applied.
            if (sorted != null) {
                viewModel.applySortAndFilter(sorted)
            }
        }
    }


    /**
     * Inflates the result layout and binds the view model as its data-binding variable.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?,
                                                                              savedInstanceState: Bundle?
    ): View = createRootView(
        inflater,
        R.layout.fragment_flight_search_result,
        container,
        BR.viewModel,
        viewModel
    )

    /**
     * Date picks in the header calendar go to the view model. The help button and the results list
     * are set up after that.
     */
    override fun bindView(view: View, savedInstanceState: Bundle?) {
        binding.headerCalendar.apply {
            setDateSelectListener(object : HeaderCalendarView.DateSelectListener {
                override fun onDateSelected(dateDetail: CalendarManager.SelectedDate) {
                    viewModel.onDateSelected(dateDetail)
                }
            })
        }
        setupNeedHelp()
        setupResultsList()
    }

    /**
     * Lets the loading animation view render merge paths.
     */
    override fun onBindingReady() {
        binding.loadingAnimation.enableMergePathsForKitKatAndAbove(true)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each event registers the edit-search result listener on the activity's fragment manager
        // before the sheet is shown. A new registration replaces the earlier listener for that
        // key, and it is removed when the view is destroyed.
        viewModel.searchParamEvent.observe(viewLifecycleOwner, EventObserver {
            val bottomSheet = EditSearchFragment.newInstance(it)
            // Without an activity, neither the listener nor the sheet is set up.
            val fragmentManager = activity?.supportFragmentManager ?: return@EventObserver
            fragmentManager.setFragmentResultListener(
                "REQUEST_EDIT_SEARCH_KEY",
                viewLifecycleOwner
            ) { requestKey, bundle ->
                when (requestKey) {
                    "REQUEST_EDIT_SEARCH_KEY" -> {
                        // The search parameter may be null. getInt returns 0 when the status entry
                        // is missing, and both values go to the view model unchecked.
                        val data = when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                                bundle.getParcelable(
                                    "EXTRA_DATA_KEY",
                                    FlightSearchParam::class.java
                                )

                            else ->
                                @Suppress("DEPRECATION")
                                bundle.getParcelable<FlightSearchParam>("EXTRA_DATA_KEY")
                        }
                        val status = bundle.getInt("REQUEST_EDIT_SEARCH_KEY_STATUS")
                        viewModel.onEditSearchResult(data, status)
                    }
                }
            }

            bottomSheet.showBottomSheet(
                fragmentManager,
                ScreenName.EDIT_SEARCH
            )
        })
        // Replaces the whole list and then reports the visible position after the next layout.
        viewModel.proposals.observe(viewLifecycleOwner, EventObserver {
            resultAdapter.replaceItems(it)
            setupResultScrollRestore()
        })
        // Redraws only the given item and then reports the visible position again.
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver {
            resultAdapter.refreshItem(it)
            setupResultScrollRestore()
        })
        // Removes a single item without rebuilding the list.
        viewModel.filterEvent.observe(viewLifecycleOwner, EventObserver {
            resultAdapter.removeItem(it)
        })
        // Empties the list at once. The scroll to the first row is posted 500 ms later, on the
        // main thread.
        viewModel.sortEvent.observe(viewLifecycleOwner, EventObserver {
            resultAdapter.clearItems()
            Handler(Looper.getMainLooper())
                .postDelayed(
                    {
                        binding.recyclerView.scrollToPosition(0)
                    }, 500)
        })
        // On confirmation the search is reset and a refresh is logged with the view model's
        // current parameter and source.
        viewModel.searchExpired.observe(viewLifecycleOwner, EventObserver {
            ZallaNixNotifier.showConfirmDialog(requireContext()) {
                viewModel.resetSearchInternal()
                FlightMideLor.logSearchRefresh(viewModel.searchParam, viewModel.searchSource)
            }
        })
        viewModel.searchInProgressEvent.observe(viewLifecycleOwner, EventObserver {
            InfoDialog.show(requireContext(), it)
        })
        // The four handlers run in this order for every value, including the latest value that
        // LiveData delivers to the observer of a new view.
        viewModel.progress.observe(viewLifecycleOwner, Observer { progress ->
            updateLabelsVisibility(progress)
            updateProgressMask(progress)
            updateLabelColors(progress)
            onSearchProgressChanged(progress)
        })
        // The composition is loaded from the event's url and cached content key. A null result is ignored,
        // and failures are only printed.
        viewModel.defaultLoadingAnimation.observe(viewLifecycleOwner, EventObserver {
            val task = LottieCompositionFactory.fromUrl(context, it.url, it.cachedContent)
            task.addListener { composition ->
                if (composition != null) {
                    binding.loadingAnimation.setComposition(composition)
                    binding.loadingAnimation.playAnimation()
                }
            }
            task.addFailureListener { error ->
                error.printStackTrace()
            }
        })
        // An exception thrown while starting this load is printed, not rethrown. No listener is
        // attached to the returned task.
        viewModel.loadingAnimation.observe(viewLifecycleOwner, EventObserver {
            try {
                LottieCompositionFactory.fromUrl(context, it.url, it.cachedContent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        })
        // Replaces the content of fragment_container in the parent fragment manager. The commit is
        // allowed after state is saved, but such a change can be lost if the state is later
        // restored.
        viewModel.sortFilterHeader.observe(viewLifecycleOwner, EventObserver {
            parentFragmentManager.beginTransaction()
                    .replace(
                            R.id.fragment_container,
                            FlightSortAndFiltersFragment.newInstance(it),
                    )
                    .commitAllowingStateLoss()
        })
        // Shows or hides the whole toolbar from a boolean event.
        viewModel.supportEvents.observe(viewLifecycleOwner, EventObserver {
            binding.toolbarBinding.root.visibility = if (it) View.VISIBLE else View.GONE
        })
        // Each value opens a new details dialog. No earlier dialog is dismissed here.
        viewModel.selectedProposal.observe(viewLifecycleOwner, Observer { proposal ->
            showProposalDetails(proposal)
        })
        // Unlike the EventObserver ones, this observer also receives the latest value again when a
        // new view observes it; that replayed value is skipped. The launcher is set in onCreate.
        var skipReplayedPdp = viewModel.navigateToPdp.value != null
        // The flag is read when the observer is registered, so only a value that was already
        // present is skipped, and only once.
        viewModel.navigateToPdp.observe(viewLifecycleOwner, Observer {
            if (skipReplayedPdp) {
                skipReplayedPdp = false
                return@Observer
            }
            // Builds the intent from the action with the activity. The result returns through the
            // launcher to the view model's onActivityResult.
            launcher?.launch(it.action.toIntent(requireActivity()))
        })
        // The sheet goes on the activity's fragment manager. Without an activity, nothing is
        // shown.
        viewModel.supportScreenState.observe(viewLifecycleOwner, EventObserver {
            val supportFragment = SupportFragment.newInstance(it)
            supportFragment.showBottomSheet(
                activity?.supportFragmentManager ?: return@EventObserver,
                ScreenName.SUPPORT_OPTIONS
            )
        })
        // Each event replaces the Compose content. The composition is disposed when the view
        // tree's lifecycle is destroyed, and the content is empty when enable is false.
        viewModel.sortFilterEvents.observe(viewLifecycleOwner, EventObserver {
            binding.composeView.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    if (it.enable) {
                        TelnoTraSuggestionScreen(
                            suggestedOriginDestinations = it,
                            onViewResult = viewModel::searchSuggestedFlight
                        )
                    }
                }
            }
        })
    }

    /**
     * Builds the description from the price comment, the leaving group's flight numbers with
     * duplicates removed and joined by commas, and the airline name. A bold span covers the first
     * place where the airline name appears in the formatted text. Numbers A1, A1, A2 become
     * "A1,A2".
     */
    private object ProposalDetailsDialog {
        fun showProposalDialog(
                context: Context,
                proposal: ZallaNixDomainModel
        ) {
            val layoutInflater = LayoutInflater.from(context)
            val f1Name = proposal.leavingFlightGroup.airlineName
            val text = context.getFormattedString(
                    common.R.string.flight_details_title,
                    proposal.priceComment,
                    proposal.leavingFlightGroup.flightDetails.map { it.flightNumber }.toSet().joinToString(","),
                    f1Name
                )
            val spannableString = SpannableStringBuilder()
            spannableString.append(text)
            spannableString.setSpan(TypefaceSpan(
                    context,
                    TypefaceSpan.FontWeight.BOLD
            ),
                    spannableString.indexOf(f1Name),
                    spannableString.indexOf(f1Name) + f1Name.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The dialog closes on a back press, on a tap outside it, or on its button.
            Dialog(context, common.R.style.DialogTheme).let { dialog ->
                val dialogBinding = ProposalDialogBinding.inflate(layoutInflater).also {
                    dialog.setContentView(it.root)
                }
                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)
                dialogBinding.title.text =
                        context.getString2(common.R.string.flight_loaded_title)
                dialogBinding.description.text = spannableString
                dialogBinding.button.text =
                        context.getString2(common.R.string.ok_text)
                dialogBinding.button.setOnClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            }

        }
    }

    companion object {

        /**
         * Stores the search parameter under the key that the viewModel delegate reads, so the view
         * model gets it on first access.
         */
        fun newInstance(data: FlightSearchParam): FlightSearchResultFragment {
            val fragment = FlightSearchResultFragment()
            val args = Bundle()
            args.putParcelable("EXTRA_DATA_KEY", data)
            fragment.arguments = args
            return fragment
        }

    }

}
