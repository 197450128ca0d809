/*
 * An Android fragment that shows payment options using a view model shared with the hosting
 * activity, which is built with the product type stored in the fragment's arguments. When its view
 * is created, it listens on the activity's fragment manager for cash-on-delivery results and
 * passes them to the view model. In observeViewModel it reacts to view-model events: it opens and
 * closes a coupon dialog, shows snackbars, fills the options adapter and opens bottom sheets.
 * Navigation events go to a PaymentNavigator that the host must set, and they are dropped while it
 * is null.
 */
package payment2

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.nordavio.order.presentation.model.PaymentDetailParam
import app.nordavio.order.presentation.params.CashOnDeliveryParam
import app.nordavio.order.presentation.params.CashOnDeliveryResultParam
import app.common.observable.EventObserver
import app.common.strings.ResourceIdsPrimary
import model.StatusType
import app.navigation.ScreenName
import app.nordavio.databinding.ReservationBindingBase
import app.nordavio.payment.PaymentOptionsViewModel
import app.ui.base.BaseBindingFragment2
import ui.PayData
import ui.SnackbarHelper
import app.nordavio.android.BR
import resources.R
import paymentdialog.PaymentDialogView
import atoffice.AtOfficeModalFragment
import pricebreakdown.PriceBreakDownFragment
import ui.helpers.showBottomSheet
import model.ProductType
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class CashOnDeliveryFragment : BaseBindingFragment2<ReservationBindingBase>() {

    /**
     * Implemented by the host and reached through navigatorProperty; it receives both online
     * payment details and cash-on-delivery parameters.
     */
    interface PaymentNavigator {
        fun onPaymentDetail(paymentDetail: PaymentDetailParam)
        fun onCashOnDelivery(cashOnDelivery: CashOnDeliveryParam)
    }

    companion object Args {
        /**
         * Stores the vertical under the same key that the viewModel delegate reads back when it
         * builds its parameters.
         */
        fun newInstance(vertical: ProductType): CashOnDeliveryFragment {
            return CashOnDeliveryFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_VERTICAL_KEY", vertical)
                }
            }
        }
    }

    // Shared with the hosting activity, parameterised by the vertical passed in the arguments
    private val viewModel: PaymentOptionsViewModel by activityViewModel {
        // Passes null to the view model's parameters if there are no arguments or the stored value
        // is not a ProductType.
        parametersOf(
            arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and above the typed overload is used; older versions fall back to
                    // the deprecated call with a safe cast.
                    args.getSerializable("EXTRA_VERTICAL_KEY", ProductType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getSerializable("EXTRA_VERTICAL_KEY") as? ProductType
                }
            }
        )
    }

    /**
     * The host forwards a redirect intent here, and the shared view model handles it.
     */
    fun handleNewIntent(intent: Intent?) = viewModel.handleRedirectIntent(intent)

    override fun createViewModel() = viewModel

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registers on the activity's manager with this fragment as lifecycle owner, so a result
        // sent there under "REQUEST_COD_PAYMENT" reaches this fragment while it is started.
        // Registering again on view recreation replaces the earlier listener for the key.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "REQUEST_COD_PAYMENT",
            this
        ) { _, bundle ->
            val param: CashOnDeliveryResultParam? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("COD_PAYMENT_RESULT", CashOnDeliveryResultParam::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("COD_PAYMENT_RESULT")
            }

            // A bundle without a readable result is ignored.
            param?.let { viewModel.onCashOnDeliveryResult(it) }
        }
        // Binds the view model to the layout's viewModel variable.
        return createRootView(inflater, R.layout.fragment_payment, container, BR.viewModel, viewModel)
    }

    private var adapter: PaymentOptionsAdapter? = null
    private var navigator: PaymentNavigator? = null
    private var paymentHandler: PaymentDialogView? = null

    /**
     * Setting this also decides which navigator the at-office modal receives.
     */
    var navigatorProperty: PaymentNavigator?
        get() = navigator
        set(value) {
            navigator = value
        }

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        adapter = PaymentOptionsAdapter(viewModel)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.openCouponEvent.observe(viewLifecycleOwner) {
            // Each open event builds a new dialog, and the new instance replaces the one that
            // later events dismiss or show errors on.
            paymentHandler = PaymentDialogView(requireContext(), viewModel, viewLifecycleOwner)
            paymentHandler?.show()
        }
        viewModel.dismissCouponEvent.observe(viewLifecycleOwner) {
            paymentHandler?.dismissDialog()
        }
        viewModel.couponRemovedEvent.observe(viewLifecycleOwner) {
            SnackbarHelper.show(
                binding.coordinatorRoot,
                requireContext().getString(ResourceIdsPrimary.message_promotion_successfully_applied),
                status = StatusType.SUCCESS,
                duration = PayData.LENGTH_LONG,
                onClick = {}
            )
        }

        // After a successful apply, the snackbar shows the event's message and the coupon dialog
        // is closed.
        viewModel.couponAppliedEvent.observe(viewLifecycleOwner, EventObserver {
            SnackbarHelper.show(
                binding.coordinatorRoot,
                it.successMessage,
                status = StatusType.SUCCESS,
                duration = PayData.LENGTH_LONG,
                onClick = {}
            )
            paymentHandler?.dismissDialog()
        })

        // A null error clears nothing; it is simply skipped.
        viewModel.couponCodeError.observe(viewLifecycleOwner) {
            if (it != null) {
                paymentHandler?.showError(it)
            }
        }
        // If the adapter has not been created yet, the options are lost and the list gets a null
        // adapter.
        viewModel.paymentOptions.observe(viewLifecycleOwner) {
            adapter?.setOptions(it)
            binding.priceList.adapter = adapter
        }

        viewModel.cashOnDeliveryResult.observe(viewLifecycleOwner, EventObserver { result ->
            result?.let {
                // Opens the cash-on-delivery result sheet under the same screen name used for the
                // office details sheet.
                val dialog = FlightPaymentFragment.newInstance(result)
                activity?.supportFragmentManager?.let { fragmentManager ->
                    dialog.showBottomSheet(fragmentManager, ScreenName.PAYMENT_PRICE_BREAK_DOWN)
                }
            }
        })

        viewModel.officeDetailsState.observe(viewLifecycleOwner, EventObserver { result ->
            result?.let {
                val dialog = PriceBreakDownFragment.newInstance(result)
                activity?.supportFragmentManager?.let { fragmentManager ->
                    dialog.showBottomSheet(fragmentManager, ScreenName.PAYMENT_PRICE_BREAK_DOWN)
                }
            }
        })

        // The pay action reads the current options back from the adapter rather than from the view
        // model.
        viewModel.primaryActionEvent.observe(viewLifecycleOwner, EventObserver { event ->
            if (event == null) return@EventObserver
            // update viewModel selected option
            val paymentOptions = adapter?.getOptions()
            // Only Option rows are passed. Other row types are filtered out, and a missing adapter
            // gives an empty list.
            viewModel.onPayClicked(
                paymentOptions
                    ?.filterIsInstance<PaymentOptionsAdapter.OptionItem.Option>()
                    ?.map { it.option } ?: emptyList()
            )
        })
        viewModel.onlinePaymentState.observe(viewLifecycleOwner, EventObserver {
            navigator?.onPaymentDetail(it)
        })
        viewModel.atOfficeModalEvent.observe(viewLifecycleOwner, EventObserver {
            activity?.supportFragmentManager?.let { it1 ->
                AtOfficeModalFragment.newInstance(it).apply {
                    // Hands this fragment's navigator to the modal so it can navigate on the
                    // host's behalf.
                    navigator = this@CashOnDeliveryFragment.navigator
                }.showBottomSheet(it1, ScreenName.NEW_PAYMENT_OFFICE)
            }
        })

        // Does nothing if no navigator has been set.
        viewModel.cashOnDeliveryEvent.observe(viewLifecycleOwner, EventObserver {
            navigator?.onCashOnDelivery(it)
        })

        // Goes to the same navigator call as onlinePaymentState.
        viewModel.paymentInfoState.observe(viewLifecycleOwner, EventObserver {
            navigator?.onPaymentDetail(it)
        })
    }
}
