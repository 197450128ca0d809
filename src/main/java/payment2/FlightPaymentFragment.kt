/*
 * Shows a flight payment bottom sheet whose layout is bound to a payment view model shared with
 * the host activity. newInstance stores the order in the arguments bundle. On first access, the
 * lazy view model delegate reads the order back and hands it to Koin as a creation parameter.
 * createView then binds that view model to the layout's viewModel variable.
 */
package payment2

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import app.nordavio.databinding.IncludedSummaryBinding
import app.nordavio.android.BR as BindingVariables
import order.LayoutIds
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import app.nordavio.payment.FlightPaymentViewModel
import app.nordavio.payment.PaymentOptionsViewModel

class FlightPaymentFragment : LegacyBaseBottomSheetDialogFragment<IncludedSummaryBinding>() {

    /**
     * Resolved lazily on first access, so arguments must already be set, as newInstance does. A
     * missing bundle or key passes a null parameter. Being activity-scoped, any instance the
     * activity already holds is returned and this parameter goes unused.
     */
    private val paymentViewModel: PaymentOptionsViewModel by activityViewModel {
        parametersOf(
            arguments?.let {
                // API 33 and later use the typed getParcelable overload; earlier releases fall
                // back to the deprecated untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("EXTRA_PRICE_BREAK_DOWN_KEY", FlightOrderDetailDomainModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<FlightOrderDetailDomainModel>("EXTRA_PRICE_BREAK_DOWN_KEY")
                }
            }
        )
    }

    override fun getViewModel(): PaymentOptionsViewModel {
        return paymentViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAdjustHeight(false)
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createBindingView(
            inflater = inflater,
            layoutResId = LayoutIds.flight_payment,
            container = container,
            variableId = BindingVariables.viewModel,
            viewModel = paymentViewModel as FlightPaymentViewModel
        )
    }

    companion object {

        /**
         * Writes the order under the same key the view model delegate reads, so the two strings
         * must stay equal.
         */
        fun newInstance(order: FlightOrderDetailDomainModel): FlightPaymentFragment {
            val fragment = FlightPaymentFragment()
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_PRICE_BREAK_DOWN_KEY", order)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {}
}
