/*
 * Shows a payment-result screen driven by an IssueViewModel that Koin builds from the
 * PaymentDetailParam stored in the fragment arguments by newInstance. setupView wires the back
 * button and a ReviewLauncher. observeViewModel turns view-model events into UI: view stubs
 * inflated with flight lists or a hotel summary, Compose payment content in the shared
 * composeView, and bottom sheets for delay statistics, office and cash-on-delivery details. Events
 * are observed with viewLifecycleOwner, so the observers stop with the view rather than with the
 * fragment.
 */
package cashondelivery

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding.ProductCardBinding2
import app.common.observable.EventObserver
import app.hotel.summary.HotelReservationSummaryUiModel
import app.navigation.ScreenName
import app.order.presentation.OfflinePaymentSectionParam
import app.proposal.model.ProposalAdapterData
import app.nordavio.databinding.DualRecyclerBinding
import app.nordavio.databinding.PaymentStatusBindingBase
import app.nordavio.order.presentation.model.PaymentDetailParam
import app.ui.base.BaseBindingFragment
import miberio.MibeRioBottomSheet
import atoffice.AtOfficeModalFragment
import components.IssueCard
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import review.ReviewLauncher
import ui.helpers.showBottomSheet
import resources.BindingVariables
import resources.LayoutIds
import issue.FlightPaymentViewModel
import issue.IssueViewModel
import flightdetails2.FlightDetailsAdapter

class IssueFragment : BaseBindingFragment<PaymentStatusBindingBase>() {

    /**
     * Created in setupView and dropped in onDestroy, so the launcher is only referenced between
     * those two callbacks.
     */
    private var navigationHandler: ReviewLauncher? = null

    override fun getViewModel(): IssueViewModel = viewModel

    /**
     * The property getter would otherwise compile to a JVM method getViewModel() with the same
     * signature as the override above, so it gets another JVM name.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: IssueViewModel by viewModel {
        // The parameter is null when the fragment has no arguments or the key is absent, and the
        // view model receives that null.
        parametersOf(
            arguments?.let {
                // API 33 added the class-typed getParcelable overload; older releases only have
                // the untyped, now deprecated, form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(EXTRA_PAYMENT_DETAIL_KEY, PaymentDetailParam::class.java)
                } else {
                    it.getParcelable<PaymentDetailParam>(EXTRA_PAYMENT_DETAIL_KEY)
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        navigationHandler = null
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout and sets the view model as its viewModel binding variable.
        return createBindingView(
            inflater,
            LayoutIds.fragment_issue,
            container,
            BindingVariables.viewModel,
            viewModel
        )
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // The callback is tied to this fragment's lifecycle and starts enabled, so it intercepts
        // back presses until it removes itself.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Once reviewed is true, the callback removes itself before calling onContinue, so
                // the next back press reaches the default handling. While reviewed is false, every
                // press only calls onContinue.
                if (viewModel.reviewed) remove()
                viewModel.onContinue()
            }
        })
        // Uses viewLifecycleOwner, which exists only once the view is created.
        navigationHandler = ReviewLauncher(requireActivity(), viewModel, viewLifecycleOwner)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Observed directly rather than through EventObserver as the other streams are. EmptyEvent
        // deliberately changes nothing.
        viewModel.infoMessage
            .observe(viewLifecycleOwner) { screenEvent ->
                when (screenEvent) {
                    is IssueViewModel.ScreenEvent.DepartureReturnEvent -> showFlightLists(
                        screenEvent.departureData,
                        screenEvent.returnData,
                    )

                    is IssueViewModel.ScreenEvent.HotelSummaryEvent -> showHotelSummary(
                        screenEvent.hotelReservationSummaryViewModel
                    )

                    is IssueViewModel.ScreenEvent.EmptyEvent -> {}
                }
            }

        (viewModel as? FlightPaymentViewModel)
            ?.delayStatsData
            ?.observe(viewLifecycleOwner, EventObserver { stats ->
                val bottomSheet = MibeRioBottomSheet.newInstance(stats)
                // If the fragment is detached from its activity, the event is consumed and no
                // sheet appears.
                activity?.supportFragmentManager?.let { fragmentManager ->
                    bottomSheet.showBottomSheet(
                        fragmentManager, ScreenName.FLIGHT_DELAY_STATISTICS
                    )
                }
            })

        (viewModel as? FlightPaymentViewModel)
            ?.orderEvent
            ?.observe(viewLifecycleOwner, EventObserver { paymentStatusDataUiModel ->


                binding.composeView.apply {
                    // Disposes the composition when the view's lifecycle is destroyed, not when
                    // the fragment is.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    // This composeView is also filled by showPaymentSection, and whichever
                    // setContent runs last replaces the other's content.
                    setContent {

                        // A null paymentSection leaves the compose content empty.
                        paymentStatusDataUiModel.paymentSection?.let {

                            IssueCard(
                                title = it.title,
                                description = it.description,
                                icon = it.icon,
                                isSuccessful=it.isSuccessful,
                            )

                        }


                    }
                }

            })

        // The event carries both the section data and the click callbacks for showPaymentSection.
        viewModel.addressAction.observe(viewLifecycleOwner, EventObserver { param ->
            showPaymentSection(param)
        })

        // Opens the office modal with the event payload, only while the fragment is attached to an
        // activity.
        viewModel.officeAction.observe(viewLifecycleOwner, EventObserver {
            val bottomSheet = AtOfficeModalFragment.newInstance(it)
            activity?.supportFragmentManager?.let { fragmentManager ->
                bottomSheet.showBottomSheet(
                    fragmentManager,
                    ScreenName.NEW_PAYMENT_OFFICE
                )
            }
        })

        // Opens the cash-on-delivery detail sheet with the event payload, under the same
        // attachment condition.
        viewModel.addressPick.observe(viewLifecycleOwner, EventObserver {
            val bottomSheet = CashOnDeliveryDetailBottomSheetDialogFragment.newInstance(it)
            activity?.supportFragmentManager?.let { fragmentManager ->
                bottomSheet.showBottomSheet(
                    fragmentManager,
                    ScreenName.CASH_ON_DELIVERY_DETAIL
                )
            }

        })
    }

    private fun showFlightLists(
        departureData: ProposalAdapterData,
        returnData: ProposalAdapterData?
    ) {
        // The listener is registered before inflate so it runs for this inflation. After inflation
        // the proxy's viewStub is null, so a repeated event skips both calls and the first lists
        // stay.
        binding.firstStub.viewStub?.setOnInflateListener { _, inflated ->
            val stubBinding = DualRecyclerBinding.bind(inflated)
            // With nested scrolling disabled, both lists scroll with the outer container instead
            // of on their own.
            stubBinding.firstList.isNestedScrollingEnabled = false
            stubBinding.secondList.isNestedScrollingEnabled = false
            val firstAdapter = FlightDetailsAdapter(departureData)
            stubBinding.firstList.adapter = firstAdapter
            // A one-way trip has no returnData, so the second list is hidden rather than left
            // empty.
            if (returnData == null) {
                stubBinding.secondList.visibility = View.GONE
            } else {
                val secondAdapter = FlightDetailsAdapter(returnData)
                stubBinding.secondList.adapter = secondAdapter
            }
        }
        binding.firstStub.viewStub?.inflate()
    }

    private fun showHotelSummary(
        hotelReservationSummaryViewModel: HotelReservationSummaryUiModel,
    ) {
        // Uses the same register-then-inflate pattern as showFlightLists, and also takes effect
        // only once.
        val stub: ViewStub? = binding.secondStub.viewStub
        stub?.setOnInflateListener { _, view ->
            val binding = ProductCardBinding2.bind(view)
            binding.setViewModel(hotelReservationSummaryViewModel)
            // Forces the binding to apply the model now instead of on the next frame.
            binding.executePendingBindings()
        }
        stub?.inflate()
    }

    private fun showPaymentSection(param: OfflinePaymentSectionParam) {
        binding.composeView.apply {
            // Every missing value falls back to a neutral default. For example, a null payable
            // gives the title "", the amount 0.0 and the currency "".
            val paymentSection = param.paymentStatusDomainModel.paymentSection

            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                composables.paymentSection(
                    paymentTypeTitle = paymentSection?.title ?: "",
                    paymentDescription = paymentSection?.description ?: "",
                    paymentTypeIconUrl = paymentSection?.icon ?: "",
                    payableTitle = paymentSection?.payable?.label ?: "",
                    payableAmount = paymentSection?.payable?.amount ?: 0.0,
                    payableCurrency = paymentSection?.payable?.currency ?: "",
                    changeMethodLabel = paymentSection?.changeMethodSection?.phoneNumber ?: "",
                    addressLabel = paymentSection?.addressSection?.label ?: "",
                    addressIconUrl = paymentSection?.addressSection?.icon ?: "",
                    onRequestChangeMethod = param.requestChangeMethod,
                    onAddressClick = param.showAddress
                )
            }
        }
    }

    companion object {
        /**
         * Used both by newInstance and by the view-model factory, so the two must read and write
         * the same key.
         */
        private const val EXTRA_PAYMENT_DETAIL_KEY = "EXTRA_PAYMENT_DETAIL_KEY"

        fun newInstance(
            paymentDetailParam: PaymentDetailParam
        ) = IssueFragment().apply {
            // The argument bundle is set before the fragment is attached, which is what the lazy
            // view-model factory reads.
            arguments = Bundle().apply {
                putParcelable(EXTRA_PAYMENT_DETAIL_KEY, paymentDetailParam)
            }
        }
    }
}
