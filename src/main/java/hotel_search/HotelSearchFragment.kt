/*
 * Hosts a hotel search form whose layout is data-bound to HotelSearchViewModel, and routes each
 * picker's result back into that view model. newInstance stores the mode, origin and search
 * parameters in the arguments bundle, and the Koin-built view model reads them from there when it
 * is first created. When the view model emits a one-shot event for dates, travelers or
 * destination, the fragment opens the matching bottom sheet and registers a result listener on the
 * parent fragment manager, then passes the parsed payload and status code back to the view model.
 * A submit event is forwarded to the parent as a fragment result, and error events show a tooltip
 * under the date or destination field.
 */
package hotel_search

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import app.nordavio.common.presentation.widget.date_selector.entity.CalendarDetailParam
import app.nordavio.common.presentation.widget.date_selector.entity.DateMetaParam
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.nordavio.hotel_common.presentation.entity.HotelTravelersCount
import app.ui.base.BaseBindingFragment2
import dateselector.CalendarFragment
import app.binding.IconButtonsBindingBase
import app.destination.DestinationSearchFragment
import ui.helpers.showBottomSheet
import app.navigation.ScreenName
import app.common.observable.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.nordavio.android.BR
import res.R
import app.tooltip.TooltipController
import app.tooltip.applyStyle
import app.nordavio.hotel_search.HotelSearchViewModel

class HotelSearchFragment : BaseBindingFragment2<IconButtonsBindingBase>() {

    companion object {
        /**
         * The three bundle keys must match the ones read in the viewModel block. editMode and
         * searchParam may be null; they are stored as null and read back as null.
         */
        fun newInstance(
            searchMode: SearchMode, editMode: SearchOrigin?, searchParam: HotelSearchParam?
        ) = HotelSearchFragment().apply {
            arguments = Bundle().apply {
                putParcelable("SEARCH_PARAM_KEY", searchParam)
                putSerializable("SEARCH_MODE_KEY", searchMode)
                putSerializable("EDIT_HOTEL_EDIT_MODE_KEY", editMode)
            }
        }
    }


    /**
     * Runs lazily on first access. The parameters are positional, so the order mode, origin, param
     * must match what the Koin definition expects. Mode falls back to SearchMode.NEW when
     * arguments are absent or the key holds no SearchMode.
     */
    private val viewModel by viewModel<HotelSearchViewModel> {
        parametersOf(
            arguments?.let {
                // On API 33 and later the typed getter is used; older releases use the untyped
                // getter plus a safe cast, which yields null on a type mismatch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("SEARCH_MODE_KEY", SearchMode::class.java)
                } else {
                    it.getSerializable("SEARCH_MODE_KEY") as? SearchMode
                }
            } ?: SearchMode.NEW,
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("EDIT_HOTEL_EDIT_MODE_KEY", SearchOrigin::class.java)
                } else {
                    it.getSerializable("EDIT_HOTEL_EDIT_MODE_KEY") as? SearchOrigin
                }
            },
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("SEARCH_PARAM_KEY", HotelSearchParam::class.java)
                } else {
                    it.getParcelable<HotelSearchParam>("SEARCH_PARAM_KEY")
                }
            }
        )
    }


    /**
     * Returns the same lazily created instance, so the base class and the layout binding share one
     * view model.
     */
    override fun createViewModel() = viewModel


    /**
     * The view model is passed as the layout's BR.viewModel variable, so the layout reads its
     * state directly.
     */
    override fun createView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = createRootView(
        inflater, R.layout.fragment_hotel_search, container, BR.viewModel, viewModel
    )

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        view?.setBackgroundResource(0)
        // Listening on parentFragmentManager matches the manager given to showBottomSheet for the
        // pickers. Tying the listener to viewLifecycleOwner removes it when the view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "REQUEST_SELECT_DATE_CODE_KEY", viewLifecycleOwner
        ) { requestKey, result ->
            when (requestKey) {
                "REQUEST_SELECT_DATE_CODE_KEY" -> {
                    // Null when the result bundle has no date entry; the view model receives that
                    // null as is.
                    val selectedDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.getParcelable("RESULT_EXTRA_DATE_KEY", CalendarDetailParam::class.java)
                    } else {
                        result.getParcelable<CalendarDetailParam>("RESULT_EXTRA_DATE_KEY")
                    }
                    val meta = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.getParcelable("RESULT_EXTRA_META_KEY", DateMetaParam::class.java)
                    } else {
                        result.getParcelable<DateMetaParam>("RESULT_EXTRA_META_KEY")
                    }
                    // Bundle.getInt returns 0 when the status key is absent, so a result without a
                    // status reaches the view model as 0.
                    val resultCode = result.getInt("REQUEST_SELECT_DATE_CODE_STATUS")
                    viewModel.onDatesResult(selectedDate, meta, resultCode)
                }
            }
        }
        // This is the only destination listener in the file; the destinationSearchLive handler
        // below relies on it being registered here.
        parentFragmentManager.setFragmentResultListener(
            "REQUEST_HOTEL_DESTINATION_KEY", viewLifecycleOwner
        ) { requestKey, result ->
            when (requestKey) {
                "REQUEST_HOTEL_DESTINATION_KEY" -> {
                    val selectedItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.getParcelable("EXTRA_RESULT_KEY", DestinationSearchDomainModel::class.java)
                    } else {
                        result.getParcelable<DestinationSearchDomainModel>("EXTRA_RESULT_KEY")
                    }
                    val resultCode = result.getInt("REQUEST_HOTEL_DESTINATION_STATUS")
                    viewModel.onDestinationResult(selectedItem, resultCode)
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Registering again for the same key replaces the listener set in bindView. The body is
        // identical, so dates are handled the same way either way.
        viewModel.datesSelectLive.observe(viewLifecycleOwner, EventObserver { data ->
            parentFragmentManager.setFragmentResultListener(
                "REQUEST_SELECT_DATE_CODE_KEY", viewLifecycleOwner
            ) { requestKey, result ->
                when (requestKey) {
                    "REQUEST_SELECT_DATE_CODE_KEY" -> {
                        val selectedDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            result.getParcelable("RESULT_EXTRA_DATE_KEY", CalendarDetailParam::class.java)
                        } else {
                            result.getParcelable<CalendarDetailParam>("RESULT_EXTRA_DATE_KEY")
                        }
                        val meta = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            result.getParcelable("RESULT_EXTRA_META_KEY", DateMetaParam::class.java)
                        } else {
                            result.getParcelable<DateMetaParam>("RESULT_EXTRA_META_KEY")
                        }
                        val resultCode = result.getInt("REQUEST_SELECT_DATE_CODE_STATUS")
                        viewModel.onDatesResult(selectedDate, meta, resultCode)
                    }
                }
            }
            // The listener is registered before the sheet is shown, so a result set by the sheet
            // finds a listener already in place.
            CalendarFragment.newInstance(data).showBottomSheet(
                parentFragmentManager,
                ScreenName.SELECT_DATE
            )
        })

        // The travelers listener is registered only here, just before its dialog opens, unlike the
        // date and destination listeners set in bindView.
        viewModel.travelersLive.observe(viewLifecycleOwner, EventObserver { options ->
            parentFragmentManager.setFragmentResultListener(
                "REQUEST_HOTEL_OPTIONS_KEY", viewLifecycleOwner
            ) { requestKey, result ->
                when (requestKey) {
                    "REQUEST_HOTEL_OPTIONS_KEY" -> {
                        val travelersCount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            result.getParcelable("EXTRA_KEY", HotelTravelersCount::class.java)
                        } else {
                            result.getParcelable<HotelTravelersCount>("EXTRA_KEY")
                        }
                        // A missing status key yields 0, as with the date status.
                        val resultCode = result.getInt("REQUEST_HOTEL_OPTIONS_STATUS")
                        viewModel.onTravelersResult(travelersCount, resultCode)
                    }
                }
            }

            // The options carried by the event are handed to the dialog so it opens with the
            // current counts.
            TravelersCountDialogFragment.newInstance(options)
                .showBottomSheet(parentFragmentManager, ScreenName.HOTEL_OPTIONS)
        })

        viewModel.destinationSearchLive.observe(viewLifecycleOwner, EventObserver {
            DestinationSearchFragment.newInstance(it)
                .showBottomSheet(parentFragmentManager, ScreenName.SELECT_HOTEL_DESTINATION)
        })

        // Observed with the fragment itself as lifecycle owner, not viewLifecycleOwner. Each
        // submit sends the emitted value to this fragment's parent under REQUEST_EDIT_SEARCH_KEY,
        // with a status that is always RESULT_OK.
        viewModel.submitEvent.observe(this, EventObserver {
            setFragmentResult(
                "REQUEST_EDIT_SEARCH_KEY", Bundle().apply {
                    putParcelable("EDIT_SEARCH_RESULT_KEY", it)
                    putInt("REQUEST_EDIT_SEARCH_STATUS", Activity.RESULT_OK)
                }
            )

        })

        // Each error event is consumed once through EventObserver and turned into a tooltip.
        viewModel.errorLive.observe(viewLifecycleOwner, EventObserver {
            showTooltip(it)
        })
    }

    private fun showTooltip(data: TooltipController.SearchTooltipErrorData) {
        // Any section other than DESTINATION or DATE shows nothing.
        when (data.section) {
            TooltipController.Section.DESTINATION -> showDestinationTooltip(data)
            TooltipController.Section.DATE -> showDateTooltip(data)
            else -> {}
        }
    }

    /**
     * A new TooltipController is created on each call. requireContext throws if the fragment is
     * not attached, so this must run while the view is alive.
     */
    private fun showDateTooltip(data: TooltipController.SearchTooltipErrorData) {
        val tooltipController = TooltipController()
        val context = requireContext()

        // The style lambda runs against the tooltip being built, which is why the fragment's
        // context is qualified with this@HotelSearchFragment.
        tooltipController.showBelow(
            context = context,
            anchorView = binding.date
        ) {
            applyStyle(this@HotelSearchFragment.context, data)
            this.setArrowPosition(0.7f)
        }

    }

    /**
     * Same flow as showDateTooltip, but the tooltip is anchored to binding.inputTo and its arrow
     * is set to 0.5 instead of 0.7.
     */
    private fun showDestinationTooltip(data: TooltipController.SearchTooltipErrorData) {
        val tooltipController = TooltipController()
        val context = requireContext()

        tooltipController.showBelow(
            context = context,
            anchorView = binding.inputTo
        ) {
            applyStyle(this@HotelSearchFragment.context, data)
            this.setArrowPosition(0.5f)
        }

    }

}
