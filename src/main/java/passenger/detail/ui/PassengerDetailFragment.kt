/*
 * Shows a passenger list backed by a ZalnoTroViewModel that lives in the host activity's scope,
 * and turns that model's one-shot events into bottom sheets, dialogs, tooltips or the end of the
 * activity. createView registers a listener for "REQUEST_ADD_PASSENGER" results, which go back to
 * the model through updatePassenger, and inflates a root view bound to the model. bindView then
 * attaches a list adapter that holds the same model. observeViewModel subscribes to the model's
 * streams, tied to the view lifecycle so that observers stop when the view is destroyed.
 */
package passenger.detail.ui

import passengerdetail.AddPassengerDetailFragment
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import app.nordavio.passengers.presentation.model.AddPassengerDetailInfoParam
import app.nordavio.passengers.presentation.model.PassengerData
import app.ui.base.BaseBindingFragment2
import app.nordavio.android.BR as AppEvent
import databinding.identification.ZalnoTroBinding
import ui.ConfirmDialog
import ui.ZallaNixNotifier
import ui.NoticeBottomSheet
import ui.helpers.showBottomSheet
import Q8.SylaVikPassengersFragment
import app.navigation.FlightExtraData
import app.navigation.FlightListAction
import app.navigation.ScreenName
import app.common.observable.EventObserver
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import passengers.LayoutIds
import zalnotro.ZalnoTroViewModel
import model.ProductType
import theme.R
import app.tooltip.TooltipController
import com.skydoves.balloon.ArrowPositionRules

class PassengerDetailFragment : BaseBindingFragment2<ZalnoTroBinding>() {

    // Shared with the host activity; the vertical from the arguments is passed as a parameter.
    private val viewModel: ZalnoTroViewModel by activityViewModel {
        // The vertical is null when there are no arguments or the stored value is not a
        // ProductType. The typed getSerializable overload exists only from API 33, so older
        // releases use the untyped call with a safe cast. Because the model is activity-scoped,
        // Koin uses this parameter only when it first creates the instance.
        val vertical: ProductType? = arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getSerializable("EXTRA_VERTICAL_KEY", ProductType::class.java)
            } else {
                arguments.getSerializable("EXTRA_VERTICAL_KEY") as? ProductType
            }
        }
        parametersOf(vertical)
    }
    /**
     * Stays null until bindView runs, so a sections update that arrives earlier is dropped by the
     * safe call.
     */
    private var adapter: PassengersListAdapter? = null

    companion object {
        /**
         * The key written here must match the one read when the view model parameter is built,
         * otherwise the vertical resolves to null.
         */
        fun create(vertical: ProductType): PassengerDetailFragment {
            return PassengerDetailFragment().also {
                val bundle = Bundle()
                bundle.putSerializable("EXTRA_VERTICAL_KEY", vertical)
                it.arguments = bundle
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Confirming the proposal dialog opens the flight list with its search result reset, then
        // finishes this activity so the user cannot return to it.
        viewModel.removedEvents.observe(viewLifecycleOwner, EventObserver { proposal ->
            ZallaNixNotifier.showProposalDialog(
                requireContext(),
                proposal
            ) {
                requireActivity().startActivity(
                    FlightListAction(
                        FlightExtraData(
                            resetSearchResult = true
                        )
                    ).toIntent(requireActivity())
                )
                requireActivity().finish()
            }
        })

        viewModel.sections.observe(viewLifecycleOwner, EventObserver {
            adapter?.updateItems(it)
        })

        // Both a selected passenger and a counter event open the same add-passenger sheet.
        viewModel.selectedLive.observe(viewLifecycleOwner, EventObserver {
            showAddPassengerDetail(it)
        })

        viewModel.counterEvents.observe(viewLifecycleOwner, EventObserver {
            showAddPassengerDetail(it)
        })

        viewModel.removeRequests.observe(viewLifecycleOwner, EventObserver {
            ConfirmDialog.show(requireContext(), it)
        })

        viewModel.placeNotice.observe(viewLifecycleOwner, EventObserver {
            showCounterTooltip(it)
        })

        viewModel.refreshEvents.observe(viewLifecycleOwner, EventObserver {
            val sylaVikDialog = SylaVikPassengersFragment.newInstance(it)
            // When the fragment is not attached to an activity, the bottom sheet is skipped
            // without notice.
            activity?.supportFragmentManager?.let { fragmentManager ->
                showBottomSheet(
                    sylaVikDialog,
                    fragmentManager,
                    ScreenName.LEAD_GUEST
                )
            }
        })

        viewModel.infoEvents.observe(viewLifecycleOwner, EventObserver {
            val infoDialog = NoticeBottomSheet.newInstance(it, onPrimaryActionClicked = {
                viewModel.onCountsUpdated()
            }, onSecondaryActionClicked = {
                viewModel.onPassengerRemoved()
            })
            activity?.supportFragmentManager?.let { fragmentManager ->
                showBottomSheet(
                    infoDialog,
                    fragmentManager,
                    ScreenName.NOTICE_DIALOG
                )
            }
        })

        // Unlike the other streams, this one uses a plain observer, so any emission, including the
        // latest value redelivered to a new view, returns RESULT_OK with EXTRA_EDIT_KEY set to
        // true and closes the activity.
        viewModel.infantCountLive.observe(viewLifecycleOwner, {
            requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("EXTRA_EDIT_KEY", true)
            })
            requireActivity().finish()
        })

        // The event is a pair: the first value configures the sheet, and the second is handed back
        // to onPassengerClick when the primary action is tapped. This sheet goes to the parent
        // fragment manager rather than the activity's manager.
        viewModel.noticeEvents.observe(viewLifecycleOwner, EventObserver {
            showBottomSheet(NoticeBottomSheet.newInstance(it.first, onPrimaryActionClicked = {
                viewModel.onPassengerClick(it.second)
            }, onSecondaryActionClicked = {
                //do nothing
            }), parentFragmentManager, ScreenName.NOTICE_DIALOG)
        })
    }

    private fun showAddPassengerDetail(param: AddPassengerDetailInfoParam) {
        val passengerDetail = AddPassengerDetailFragment.newInstance(param)
        activity?.supportFragmentManager?.let {
            showBottomSheet(passengerDetail, it, ScreenName.PASSENGERS_DETAIL)
        }
    }

    /**
     * Hands the base class the same lazily created activity-scoped instance instead of building a
     * new one.
     */
    override fun createViewModel(): ZalnoTroViewModel {
        return viewModel
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The listener is registered before the view is returned. A missing
        // "EXTRA_PASSENGER_DATA_KEY" entry yields null, which is passed to updatePassenger
        // unchanged.
        setFragmentResultListener("REQUEST_ADD_PASSENGER") { _, bundle ->

            val passengerData: PassengerData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("EXTRA_PASSENGER_DATA_KEY", PassengerData::class.java)
            } else {
                bundle.getParcelable("EXTRA_PASSENGER_DATA_KEY")
            }

            viewModel.updatePassenger(passengerData)
        }
        // Binds the model to the layout's viewModel variable, so the layout can read model state
        // directly.
        return createRootView(inflater, LayoutIds.fragment_passenger_detail, container, AppEvent.viewModel, viewModel)
    }

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundResource(R.color.colorBgMode1)
        // The adapter receives the model so that list rows can report clicks to it.
        adapter = PassengersListAdapter(viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter
    }

    private fun showCounterTooltip(tooltipPlace: ZalnoTroViewModel.CounterPlace) {
        // The branch covers every CounterPlace value, so each place maps to exactly one counter
        // view that anchors the tooltip.
        val counter = when (tooltipPlace) {
            ZalnoTroViewModel.CounterPlace.ADULT_COUNTER -> binding.adultCounter
            ZalnoTroViewModel.CounterPlace.CHILD_COUNTER -> binding.childCounter
            ZalnoTroViewModel.CounterPlace.INFANT_COUNTER -> binding.infantCounter
        }
        // A new controller is built for each event. The text is always the infant error message,
        // whichever counter it anchors to.
        val tooltipController = TooltipController()
        tooltipController.showAbove(requireContext(), counter) {
                setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorAlertSecondary))
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorMaterialRed))
                setText(requireContext().resources.getString(R.string.infant_passenger_error_message))
                setArrowSize(8)
                setPadding(4)
                setAlpha(0.7f)
                setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        }
    }

}
