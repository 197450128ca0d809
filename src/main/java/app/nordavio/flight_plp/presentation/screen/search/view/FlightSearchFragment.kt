/*
 * Hosts a flight search form: it builds its view model from the mode and search parameters in its
 * arguments, passes radio toggles and returned bundles to that view model, and reacts to its
 * events by opening bottom sheets, showing tooltips, rotating the swap icon and drawing recent
 * searches. Each bottom sheet's result comes back through a fragment result key and is unpacked
 * into the view model's matching on...Result method together with an integer status. The
 * origin/destination listener is registered once per view in bindView, while the options and date
 * listeners are registered each time their event fires, just before the sheet opens. A recent
 * search tap goes to the view model, which can answer with recentSearchEvent, which this fragment
 * forwards to listener. Arguments must be written by newInstance so the keys match the ones read
 * when the view model is created.
 */
package app.nordavio.flight_plp.presentation.screen.search.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.widget.date_selector.entity.CalendarDetailParam
import app.nordavio.flight_plp.presentation.entity.FlightOptionsParam
import app.nordavio.flight_plp.presentation.entity.FlightOriginAndDestination
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import app.ui.base.BaseBindingFragment2
import dateselector.CalendarFragment
import recentsearch3.RecentSearchContainerComposable
import app.nordavio.databinding4.LocationSelectorBinding
import ui.helpers.showBottomSheet
import analytics.flight.LayoutRes
import app.navigation.ScreenName
import app.common.observable.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.resources.ProfileEvent
import app.tooltip.TooltipController
import app.tooltip.TooltipController.SearchTooltipErrorData
import app.tooltip.TooltipController.Section
import app.tooltip.applyStyle
import flightsearch.FlightSearchViewModel2

class FlightSearchFragment :
        BaseBindingFragment2<LocationSelectorBinding>() {


    /**
     * Always null, so the host lookup in the resultsEvent observer yields nothing.
     */
    val searchHost: SearchHost?
        get() = null


    /**
     * The factory runs on first access to viewModel, so arguments must be set before then, as
     * newInstance does.
     */
    val viewModel: FlightSearchViewModel2 by viewModel {
        // Falls back to NEW when there are no arguments, no value under the key, or a value that
        // is not a SearchMode.
        val mode = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("EXTRA_MODE_KEY", FlightSearchViewModel2.SearchMode::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("EXTRA_MODE_KEY") as? FlightSearchViewModel2.SearchMode
            }
        } ?: FlightSearchViewModel2.SearchMode.NEW
        // Null when arguments are missing or hold no parcel under the key; the view model receives
        // it as null.
        val param: FlightSearchParam? = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("EXTRA_DATA_KEY", FlightSearchParam::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable("EXTRA_DATA_KEY")
            }
        }
        // The order is mode first, then param, and it must match the order the Koin definition
        // reads its parameters in.
        parametersOf(mode, param)
    }

    override
    fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return createRootView(inflater, LayoutRes.locationSelector, container, ProfileEvent.viewModel, viewModel)
    }

    override
    fun bindView(view: View, savedInstanceState: Bundle?) {

        // Resource id 0 clears the root view's background.
        view.setBackgroundResource(0)

        // Only the radio being checked triggers a call, so the uncheck that comes with the other
        // radio's check is ignored.
        binding.originRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.selectOneWay()
            }
        }
        binding.destinationRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.selectRoundTrip()
            }
        }

        // Bound to viewLifecycleOwner, so the listener is dropped when the view is destroyed and
        // set again on the next bindView.
        parentFragmentManager.setFragmentResultListener(
                "REQUEST_ORIGIN_AND_DESTINATION_CODE",
                viewLifecycleOwner,
                ::onOriginDestinationResult
        )

    }

    /**
     * The when guards against any other key, although only this key is registered with this
     * method.
     */
    private fun onOriginDestinationResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "REQUEST_ORIGIN_AND_DESTINATION_CODE" -> {
                val resultData: FlightOriginAndDestination? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            result.getParcelable("EXTRA_DATA_KEY", FlightOriginAndDestination::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            result.getParcelable("EXTRA_DATA_KEY")
                        }
                // getInt gives 0 when the bundle has no status entry, and that 0 is passed on like
                // any other status.
                val resultStatus: Int =
                        result.getInt("REQUEST_ORIGIN_AND_DESTINATION_STATUS")
                // resultData can be null, for example when the sheet set no parcel, and the view
                // model gets it as is.
                viewModel.onOriginDestinationResult(resultData, resultStatus)
            }
        }
    }

    override
    /**
     * Returns the same lazily created instance as the viewModel property.
     */
    fun createViewModel(): LegacyBaseViewModel {
        return viewModel
    }

    override
    fun observeViewModel() {
        // The base observers are attached first, before the ones for this screen.
        super.observeViewModel()


        viewModel.optionsEvent.observe(viewLifecycleOwner, EventObserver { param ->
            val fragment = SearchFlightOptionsFragment.newInstance(param)

            // Registering again for the same key replaces the earlier listener, so repeated
            // options events leave a single listener in place.
            parentFragmentManager.setFragmentResultListener(
                    "REQUEST_FLIGHT_OPTIONS_KEY",
                    viewLifecycleOwner
            ) { requestKey, result ->
                when (requestKey) {
                    "REQUEST_FLIGHT_OPTIONS_KEY" -> {
                        val options: FlightOptionsParam? =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    result.getParcelable("EXTRA_KEY", FlightOptionsParam::class.java)
                                } else {
                                    @Suppress("DEPRECATION")
                                    result.getParcelable("EXTRA_KEY")
                                }
                        val status = result.getInt("REQUEST_FLIGHT_OPTIONS_STATUS")

                        // options may be null and status defaults to 0 if the sheet left them out.
                        viewModel.onOptionsResult(options , status)
                    }
                }
            }

            fragment.showBottomSheet(
                    parentFragmentManager,
                    ScreenName.FLIGHT_OPTIONS
            )

        })


        viewModel.originDestinationEvent.observe(viewLifecycleOwner, EventObserver { param ->
            SearchOriginAndDestinationBottomSheetDialogFragment.newInstance(param).showBottomSheet(
                    parentFragmentManager,
                    ScreenName.SELECT_ORIGIN_DESTINATION
            )
        })

        // Same pattern as the options sheet: register the result listener, then show the sheet.
        viewModel.calendarEvent.observe(viewLifecycleOwner, EventObserver { param ->
            val fragment = CalendarFragment.newInstance(param)

            parentFragmentManager.setFragmentResultListener(
                    "REQUEST_SELECT_DATE_CODE_KEY",
                    viewLifecycleOwner
            ) { requestKey, result ->
                when (requestKey) {
                    "REQUEST_SELECT_DATE_CODE_KEY" -> {
                        val date: CalendarDetailParam? =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    result.getParcelable("RESULT_EXTRA_DATE_KEY", CalendarDetailParam::class.java)
                                } else {
                                    @Suppress("DEPRECATION")
                                    result.getParcelable("RESULT_EXTRA_DATE_KEY")
                                }
                        val status = result.getInt("REQUEST_SELECT_DATE_CODE_STATUS")

                        viewModel.onDateResult(date , status)
                    }
                }
            }

            fragment.showBottomSheet(
                    parentFragmentManager,
                    ScreenName.SELECT_DATE
            )

        })


        // With no listener set, the selected search is dropped without effect.
        viewModel.recentSearchEvent.observe(viewLifecycleOwner, EventObserver { data ->
            listener?.onSearchSelected(data)
        })


        viewModel.resultsEvent.observe(viewLifecycleOwner, EventObserver {
            // SearchHost declares no members, so only the host is resolved here
            searchHost
        })


        viewModel.highlightedText.observe(viewLifecycleOwner, EventObserver{data ->
            dispatchTooltip(data)
        })

        // Observed with a plain lambda instead of an EventObserver, so each emitted value starts
        // the rotation.
        viewModel.swapEvent.observe(viewLifecycleOwner) {
            startSwapAnimation()
        }


        // Each emission calls setContent again, which replaces the composable with one built from
        // the new list.
        viewModel.recentSearches.observe(viewLifecycleOwner, EventObserver { items ->
            binding.composeView.apply {
                // The composition is disposed when the view tree's lifecycle is destroyed, so it
                // does not outlive the fragment's view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    RecentSearchContainerComposable(items) {
                        // A tap is passed to the view model, which may then emit
                        // recentSearchEvent.
                        viewModel.onRecentSearchClick(it)
                    }
                }
            }
        })

    }

    // ---------------------------------------------------------------------------------------------
    //  Animations
    // ---------------------------------------------------------------------------------------------

    private fun startSwapAnimation() {
        // Rotates from 0 to 180 degrees about the icon's own centre, using pivots at half its
        // width and height.
        val rotate = RotateAnimation(
                0f,
                180f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        ).apply {
            duration = 250
            // Keeps the icon at 180 degrees after the animation ends; the next swap starts again
            // from 0, so two swaps in a row both end at 180 instead of returning to 0.
            fillAfter = true
        }
        binding.originIcon.startAnimation(rotate)
    }

    private fun dispatchTooltip(errorData: SearchTooltipErrorData) {
        // Each known section picks a tooltip anchor and width; any other section shows nothing.
        when (errorData.section) {
            Section.ORIGIN -> {
                showOriginTooltip(errorData)
            }

            Section.DESTINATION -> {
                showDestinationTooltip(errorData)
            }

            Section.DATE -> {
                showDateTooltip(errorData)
            }

            Section.ORIGIN_DESTINATION -> {
                showLocationsTooltip(errorData)
            }

            else -> Unit
        }
    }

    /**
     * Each tooltip builds a new TooltipController, so earlier tooltips are not reused or dismissed
     * here.
     */
    private fun showDateTooltip(errorData: SearchTooltipErrorData) {
        val controller =
                TooltipController()
        // Anchored above originView, with 315 passed through as given, and sized to 0.7 of the
        // width ratio.
        controller.showAbove(
                requireContext(),
                binding.originView,
                315
        ) {
            // context can be null if the fragment is detached, while requireContext above would
            // already have thrown in that case.
            applyStyle(this@FlightSearchFragment.context, errorData)
            setWidthRatio(0.7f)
        }
    }

    private fun showDestinationTooltip(errorData: SearchTooltipErrorData) {
        val controller =
                TooltipController()
        // Anchored below extraView at half the width ratio.
        controller.showBelow(requireContext(), binding.extraView) {
            applyStyle(this@FlightSearchFragment.context, errorData)
            setWidthRatio(0.5f)
        }
    }

    private fun showLocationsTooltip(errorData: SearchTooltipErrorData) {
        val controller =
                TooltipController()
        // Anchored below destinationView at 0.7 of the width ratio.
        controller.showBelow(requireContext(), binding.destinationView) {
            applyStyle(this@FlightSearchFragment.context, errorData)
            setWidthRatio(0.7f)
        }
    }

    private fun showOriginTooltip(errorData: SearchTooltipErrorData) {
        val controller =
                TooltipController()
        // Uses the same anchor as showLocationsTooltip, but at half the width ratio.
        controller.showBelow(requireContext(), binding.destinationView) {
            applyStyle(this@FlightSearchFragment.context, errorData)
            setWidthRatio(0.5f)
        }
    }


    companion object {
        /**
         * Writes the two argument keys that the viewModel factory reads; param may be null, and a
         * null parcel reads back as null.
         */
        fun newInstance(
                searchMode: FlightSearchViewModel2.SearchMode,
                param: FlightSearchParam?,
        ): FlightSearchFragment {
            return FlightSearchFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_MODE_KEY", searchMode)
                    putParcelable("EXTRA_DATA_KEY", param)
                }
            }
        }
    }

    /**
     * Set by the owner to receive recent search selections, and left null when nothing needs them.
     */
    var listener: SearchListenerContract? = null


    interface SearchListenerContract {
        fun onSearchSelected(search: FlightSearchParam)
    }

    interface SearchHost


}
